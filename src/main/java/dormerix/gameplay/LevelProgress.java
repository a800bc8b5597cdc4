package dormerix.gameplay;

/**
 * A level's saved progress.
 */
public final class LevelProgress {
    /**
     * Best stars earned; LevelEndScreen only ever raises it.
     */
    public int value;
}
