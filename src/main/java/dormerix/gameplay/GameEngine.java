/*
 * Adapts the gameplay package to the engine's module lifecycle. initialize prepares the popup and
 * the random generator, loadResource brings the game up one stage per call, start hands over to
 * the game screen, and the per-frame calls forward time and drawing to GameLoop. The input
 * handlers do nothing until GameLoop.active is set, which startGame does in the last load stage.
 */
package dormerix.gameplay;

import dormerix.core.Application;
import dormerix.core.KeyEvent;
import dormerix.core.Log;
import dormerix.core.TouchEvent;
import dormerix.screens.GameScreen;
import dormerix.ui.Screen;

import java.io.DataInputStream;
import java.io.InputStream;

public final class GameEngine
extends dormerix.engine.EngineModule {

    private DataInputStream input = null;
    private int loadStage = 0;

    public final int initialize() {
        AchievementPopup.load();
        dormerix.core.RandomGenerator.init();
        // currentTimeMillis is non-negative, so the seed falls in 0..999.
        dormerix.core.RandomGenerator.seed((int) (System.currentTimeMillis() % 1000));
        return GameLoop.getStatus();
    }

    /**
     * Putting the stage back to 0 makes later loadResource calls reopen the stream and rerun
     * layout and startGame.
     */
    public final int reset() {
        this.input = null;
        this.loadStage = 0;
        return 1;
    }

    public final int loadResource(String name) {
        try {
            // Stages run 0 to 3, one per call, and each sets the next stage only after its work,
            // so a thrown exception leaves the stage unchanged and the same step runs again on the
            // next call. From stage 4 on, calls do nothing and return 1.
            if (this.loadStage == 0) {
                InputStream stream = dormerix.system.ResourceLoader.open(name);
				if (stream == null) {
                    stream = dormerix.system.ResourceLoader.openDefault();
                }

				// Neither stream opened: the stage still advances so later calls go on, but this
				// call reports 0.
				if (stream == null) {
                    this.loadStage = 1;
                    return 0;
                }

				this.input = new DataInputStream(stream);
                this.loadStage = 1;
			} else if (this.loadStage == 1) {
                this.loadStage = 2;
            } else if (this.loadStage == 2) {
                // The stream is never read from; layout and start only need the screen size.
                GameLoop.layout();
                this.loadStage = 3;
            } else if (this.loadStage == 3) {
                GameLoop.startGame();
                this.loadStage = 4;
                if (this.input != null) {
                    this.input.close();
                }
            }
        } catch (Exception exc) {
			Log.print(16, "Engine " + name + " loading error!!!");
            return 0;
        }
        return 1;
    }

    public final int start() {
        Screen.setNext(new GameScreen());
        Application.resetClock();
        return 1;
    }

    public final void updateTime(long milliseconds) {
        GameLoop.tick((int) milliseconds);
    }

    public final void render() {
        GameLoop.draw();
        GameLoop.render();
    }

    public final void handleTouch(TouchEvent event) {
        if (!GameLoop.active) {
            return;
        }

        try {
            if (event.type == 1) {
                Application.getTime();
            } else if (event.type == 2) {
                Application.getTime();
            }
        } catch (Exception e) {
            Log.print(8, "Warning: Exception when processing touch commands");
            e.printStackTrace();
        }
    }

    public final void handleKey(KeyEvent keyEvent) {
        if (!GameLoop.active) {
            return;
        }
    }
}
