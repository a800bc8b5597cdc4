/*
 * Checks Career's saved record: its defaults when nothing or too little was saved, a full save and
 * reload, and the clamped weight sum. Each test gets its own record folder from GameTest, so no
 * test sees another's save.
 */
package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

class CareerTest extends GameTest {
    /**
     * A fresh career: rank 1, no coins, level 0, oven types 0 and -1, and no progress on any
     * level.
     */
    static void assertDefaults() {
        assertEquals(1, Career.getRank());
        assertEquals(0, Career.coins);
        assertEquals(0, Career.currentLevel);
        assertArrayEquals(new int[] {0, -1}, Career.ovenTypes);
        for (LevelProgress progress : Career.progress) {
            assertEquals(0, progress.value);
        }
    }

    @Test
    void withNothingSavedTheCareerStartsAtItsDefaults() {
        Career.load();
        assertDefaults();
    }

    @Test
    void aSavedCareerIsReadBack() {
        Career.load();
        Career.setRank(3);
        Career.coins = 120;
        Career.progress[4].value = 2;
        Career.ovenTypes[1] = 1;
        Career.currentLevel = 2;
        Career.save();

        Career.resetCareer();
        Career.load();
        assertEquals(3, Career.getRank());
        assertEquals(120, Career.coins);
        assertEquals(2, Career.progress[4].value);
        assertArrayEquals(new int[] {0, 1}, Career.ovenTypes);
        assertEquals(2, Career.currentLevel);
    }

    @Test
    void aCutShortRecordLeavesTheDefaults() throws IOException {
        // A record of just two ints, cut short; loading it must leave every default in place.
        try (DataOutputStream out = new DataOutputStream(
                new FileOutputStream(records.resolve("UserCareer").toFile()))) {
            out.writeInt(5);
            out.writeInt(7);
        }
        Career.load();
        assertDefaults();
    }

    @Test
    void theWeightSumIsClampedToTheTable() {
        // An index below the table gives 0, one past its end gives the whole sum, 6, and index 2
        // gives 4.
        assertEquals(0, Career.getWeightSumUpTo(-1));
        assertEquals(4, Career.getWeightSumUpTo(2));
        assertEquals(6, Career.getWeightSumUpTo(10));
    }
}
