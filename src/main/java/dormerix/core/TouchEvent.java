package dormerix.core;

/**
 * A touch on the screen: type 0 is a press, 1 a release and 2 a drag; x and y are in screen
 * pixels.
 */
public final class TouchEvent {
    public final int type;
    public final int x;
    public final int y;

    /**
     * x and y are canvas pixels, and the canvas is the screen image's size.
     */
    public TouchEvent(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
