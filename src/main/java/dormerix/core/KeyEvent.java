package dormerix.core;

/**
 * A key pressed or released; key is the java.awt.event.KeyEvent key code.
 */
public final class KeyEvent {
    public final boolean pressed;
    public final int key;

    /**
     * Built on the event thread and only read afterwards.
     */
    public KeyEvent(boolean pressed, int key) {
        this.pressed = pressed;
        this.key = key;
    }
}
