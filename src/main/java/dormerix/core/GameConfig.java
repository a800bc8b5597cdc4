package dormerix.core;

/**
 * The second name of Application's screen size and texts: both names read the same values.
 */
public final class GameConfig extends Application {
}
