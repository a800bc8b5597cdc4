package dormerix.gameplay;

/**
 * A spot for a topping on the tray: its offset from the tray's centre, and which of the
 * topping's two images it shows.
 */
public final class Topping {
    public final int x;
    public final int y;
    public final boolean front;

    /**
     * All fields are final, so a spot cannot change once made.
     */
    public Topping(int x, int y, boolean front) {
        this.x = x;
        this.y = y;
        this.front = front;
    }
}
