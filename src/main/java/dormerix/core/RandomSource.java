package dormerix.core;

/**
 * The second name of RandomGenerator: both names draw from the same generator.
 */
public final class RandomSource extends RandomGenerator {
}
