package dormerix.gameplay;

import dormerix.core.Application;
import dormerix.graphics.Renderer;

/**
 * The area the game draws on: the screen image, and the offsets that GameLoop.layout sets.
 */
public final class Viewport {
    public static float offsetX = 0.0f;
    public static float offsetY = 0.0f;

    public static void init() {
        // Takes Application's size, so it has to follow open; Renderer cannot draw before it.
        Renderer.init(Application.screenWidth, Application.screenHeight);
    }
}
