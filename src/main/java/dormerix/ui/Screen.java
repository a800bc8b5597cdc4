package dormerix.ui;

import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;

/**
 * A screen of the game; one is current at a time, and the start updates and draws it each frame.
 */
public abstract class Screen {
    private static Screen current;
    private static Screen next;

    /**
     * The screen takes over at the next frame; null cancels a screen set to come.
     */
    public static void setNext(Screen screen) {
        // A second call before the next current() replaces the first.
        next = screen;
    }

    /**
     * The screen takes over at once; null clears the current one.
     */
    public static void setCurrent(Screen screen) {
        current = screen;
    }

    /**
     * @return the current screen, after a screen set to come has taken over
     */
    public static Screen current() {
        // The swap happens when the screen is read, so an input handed on before the frame can be
        // the first to see a new screen.
        if (next != null) {
            current = next;
            next = null;
        }
        // null until some screen is set.
        return current;
    }

    public void update(int milliseconds) {
    }

    public void draw() {
    }

    public void handleTouch(TouchEvent event) {
    }

    public void handleKey(KeyEvent event) {
    }
}
