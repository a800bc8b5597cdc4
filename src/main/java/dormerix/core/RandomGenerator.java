package dormerix.core;

import java.util.Random;

/**
 * The game's one random generator; RandomSource is its second name, so the seed that GameEngine
 * sets is the one that the orders draw from.
 */
public class RandomGenerator {
    private static Random random;

    public static void init() {
        random = new Random();
    }

    public static void seed(int seed) {
        // init must run first. The same seed repeats the same draws.
        random.setSeed(seed);
    }

    /**
     * @return a number from 0 to bound - 1
     */
    public static int nextInt(int bound) {
        // A bound of 0 or below throws IllegalArgumentException.
        return random.nextInt(bound);
    }
}
