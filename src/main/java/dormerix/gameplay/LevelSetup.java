package dormerix.gameplay;

/**
 * Sets up the levels' orders before the first order is taken.
 */
public final class LevelSetup {

    public static void init() {
        // Fills Career.levels; level 1 comes out with thresholds 33, 39 and 48.
        Career.initLevels();
    }
}
