package dormerix.gameplay;

/**
 * An achievement waiting for its banner.
 */
public final class PendingAchievement {
    /**
     * The id is the only state kept while the banner waits.
     */
    public int id;
}
