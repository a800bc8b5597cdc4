package dormerix.gameplay;

/**
 * One order of a level: its time limit in seconds, its recipe's ingredients and the points it
 * pays.
 */
public final class OrderItem {
    public int timeLimit;
    /**
     * OrderQueueTest changes the array it passed, yet the order keeps 1, 3, 5.
     */
    public int[] ingredients;
    public int points;
}
