package dormerix.gameplay;

import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test keeps the career record in a folder of its own.
 */
abstract class GameTest {
    @TempDir
    Path records;

    @BeforeEach
    void keepRecordsApart() {
        // Set before each test; RecordStore reads it at every open.
        System.setProperty("dormerix.records", records.toString());
    }
}
