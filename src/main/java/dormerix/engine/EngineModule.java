package dormerix.engine;

import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;

/**
 * The game as the start drives it: initialize, reset, loadResource once a frame until loading
 * is over, start, then each frame updateTime and render, with the input handed on as it comes.
 */
public abstract class EngineModule {

    /**
     * Application does not read the int results.
     */
    public abstract int initialize();

    public abstract int reset();

    /**
     * Called once a frame with ResourceLoader.DEFAULT until the engine calls finishLoading.
     */
    public abstract int loadResource(String name);

    public abstract int start();

    public abstract void updateTime(long milliseconds);

    public abstract void render();

    public abstract void handleTouch(TouchEvent event);

    public abstract void handleKey(KeyEvent event);
}
