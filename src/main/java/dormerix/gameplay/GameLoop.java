/*
 * Holds the static state of one game session. layout fixes the scale and horizontal offset and
 * passes the offsets to Viewport. startGame loads assets, builds the table in dependency order and
 * marks the session active. tick advances time and GameTable and runs the end-of-level bonus
 * countdown that opens LevelEndScreen.
 */
package dormerix.gameplay;

import dormerix.core.Application;
import dormerix.core.Log;
import dormerix.graphics.Renderer;
import dormerix.screens.LevelEndScreen;
import dormerix.ui.Screen;

public final class GameLoop {

    // Public static fields
    public static boolean active = false;
    public static int level = 1;
    public static boolean paused = false;

    // Private static fields
    private static float scale = 1.0f;
    private static float offsetX = 0.0f;
    private static float offsetY = 0.0f;
    private static boolean bonusActive = false;
    private static int deltaTime = 0;
    private static int elapsed = 0;
    private static int frameCount = 0;
    private static int bonusTime = 0;
    private static int bonusLevel = 0;

    public static void layout() {
        float scaleX = Application.screenWidth / 480.0f;
        float scaleY = Application.screenHeight / 800.0f;

        if (scaleX < scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }

        scale = 0.75f;
        // With scale 0.75 a 480-wide layout is 360 px wide, so on a 480 px screen offsetX = (480 -
        // 360) / 2 = 60.
        offsetX = (Application.screenWidth - (scale * 480.0f)) / 2.0f;
        offsetY = 0.0f;

        Viewport.offsetX = offsetX;
        Viewport.offsetY = offsetY;
    }

    public static void startGame() {
        Log.print(16, "Load2 Start");

        Viewport.init();

        elapsed = 0;
        active = true;

        // Ingredient images must load before GameTable.init, because TableSlot constructors read
        // the Ingredients cell size; GameTable.init in turn must come before GameTable.reset,
        // which uses the tray that init creates.
        Ingredients.loadImages();
        OrderRound.loadAssets();
        GameTable.init();

        paused = false;
        frameCount = 0;

        Application.resetClock();
        LevelSetup.init();
        GameTable.reset();

        bonusActive = false;
        bonusTime = 0;
        bonusLevel = 0;

        Application.resetClock();
        Application.finishLoading();
    }

    public static int getStatus() {
        return 1;
    }

    public static void tick(int ticks) {
        if (!active) {
            return;
        }

        if (paused) {
            return;
        }

        deltaTime = ticks;
        elapsed += deltaTime;
        frameCount++;

        GameTable.tick(ticks);

        // After the countdown bonusTime stays 0, and startBonus will not rearm while bonusActive
        // stays true, so the screen switch happens once; with 16 ms ticks it fires on the 63rd
        // tick.
        if (active && bonusActive && bonusTime > 0) {
            bonusTime -= ticks;
            if (bonusTime <= 0) {
                bonusTime = 0;

                if (bonusLevel > 0) {
                    Screen.setCurrent(null);
                    Screen.setNext(null);
                    Screen.setCurrent(new LevelEndScreen());
                }
            }
        }
    }

    public static void draw() {
        if (!active) {
            return;
        }

        Renderer.fillScreen(4136708);
    }

    public static void render() {
        GameTable.draw();
    }

    public static void startBonus() {
        if (!bonusActive) {
            bonusActive = true;
            bonusTime = 1000;
            bonusLevel = 1;
        }
    }
}
