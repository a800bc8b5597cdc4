package dormerix.gameplay;

import dormerix.core.Application;
import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;

/**
 * Starts and runs the game the way Application.main does, with a steady 16 ms frame.
 */
final class Play {

    static void start(int level) {
        Application.open(new String[] {String.valueOf(level)});
        // Four frames of 0 ms get through loading with no game time; main loops until loaded
        // instead.
        for (int stage = 0; stage < 4; stage++) {
            Application.frame(0);
        }
    }

    static void run(int milliseconds) {
        // Rounds up to whole frames: 10100 ms runs 632 frames, which is 10112 ms.
        for (int time = 0; time < milliseconds; time += 16) {
            Application.frame(16);
        }
    }

    static void untilSlidIn() {
        // Capped at 1000 frames so that a slide that never ends cannot hang a test.
        for (int frame = 0; frame < 1000 && !OrderRound.slideDone; frame++) {
            Application.frame(16);
        }
    }

    /**
     * A tap as the window hands it on: a press, then a release.
     */
    static void tap(int x, int y) {
        // No drag; GameScreen acts on the release.
        Application.touch(new TouchEvent(0, x, y));
        Application.touch(new TouchEvent(1, x, y));
    }

    static void press(int key) {
        Application.key(new KeyEvent(true, key));
        Application.key(new KeyEvent(false, key));
    }

    static int pixel(int x, int y) {
        // getRGB returns ARGB; the mask drops the alpha.
        return dormerix.graphics.Renderer.screen.getRGB(x, y) & 0xffffff;
    }
}
