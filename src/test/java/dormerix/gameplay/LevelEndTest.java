package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.screens.LevelEndScreen;
import dormerix.ui.Screen;
import org.junit.jupiter.api.Test;

/**
 * Level 1: orders of lettuce; lettuce and tomato; lettuce and cucumber; lettuce and tomato. Its
 * thresholds are 33, 39 and 48; an order pays 5 a right ingredient, and 5 more as a tip when it
 * is flawless and served within half its time.
 */
class LevelEndTest extends GameTest {
    /**
     * Cell centres as {x, y} on the 480 x 800 screen.
     */
    static final int[] LETTUCE = {180, 450};
    static final int[] TOMATO = {180, 550};
    static final int[] CUCUMBER = {60, 450};
    static final int[] TRAY = {360, 500};
    static final int[] OVEN = {120, 330};

    static void tap(int[] cell) {
        Play.tap(cell[0], cell[1]);
    }

    /**
     * Picks the cells, serves the tray and collects the order from the oven once it is baked.
     */
    static void serve(int[]... cells) {
        for (int[] cell : cells) {
            tap(cell);
        }
        tap(TRAY);
        // Waits up to 1000 frames of 16 ms for state 2, baked.
        for (int frame = 0; frame < 1000 && GameTable.ovens[0].state != 2; frame++) {
            Play.run(16);
        }
        tap(OVEN);
    }

    /**
     * Serves the tutorial's order, 10 with its tip, and ends the tutorial on the second order.
     */
    static void startLevelOne() {
        Play.start(1);
        Play.untilSlidIn();
        serve(LETTUCE);
        // The second order's lettuce ends the tutorial.
        tap(LETTUCE);
    }

    static void assertLevelEnd(int score, int best) {
        // Two seconds are enough for the level end screen to come.
        Play.run(2000);
        assertTrue(Screen.current() instanceof LevelEndScreen);
        assertEquals(score, GameTable.score);
        assertEquals(best, Career.progress[0].value);
    }

    @Test
    void theLevelEndGivesAStarForEachThresholdReachedBelowAndBetween() {
        startLevelOne();
        // Nothing more is served, so only the tutorial's 10 counts, below 33.
        Play.run(70000);
        assertLevelEnd(10, 0);

        startLevelOne();
        // Lettuce is already picked, so tomato completes the order. 10 + 15 + 5 (one right, no
        // tip) + 15 = 45, which reaches two thresholds.
        serve(TOMATO);
        serve(LETTUCE, TOMATO);
        serve(LETTUCE, TOMATO);
        assertLevelEnd(45, 2);
    }

    @Test
    void aboveTheLastThresholdThreeStarsAreSavedAndAWorseReplayKeepsThem() {
        startLevelOne();
        serve(TOMATO);
        // All flawless: 10 + 15 + 15 + 15 = 55, which reaches all three thresholds.
        serve(LETTUCE, CUCUMBER);
        serve(LETTUCE, TOMATO);
        // The level has not ended a second after the last collect.
        Play.run(1000);
        assertFalse(Screen.current() instanceof LevelEndScreen);
        assertLevelEnd(55, 3);

        // Reloading proves the three stars were saved.
        Career.resetCareer();
        Career.load();
        assertEquals(3, Career.progress[0].value);

        startLevelOne();
        Play.run(70000);
        // A score of 10 earns none, and the best stays 3 in memory and in the record.
        assertLevelEnd(10, 3);
        Career.load();
        assertEquals(3, Career.progress[0].value);
    }
}
