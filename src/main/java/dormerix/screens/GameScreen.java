package dormerix.screens;

import dormerix.core.Application;
import dormerix.core.MathUtil;
import dormerix.core.TextRenderer;
import dormerix.gameplay.GameTable;
import dormerix.graphics.Renderer;
import dormerix.ui.Screen;

/**
 * The level's screen, over the table: the menu bar with the score, and the tip banner while a
 * tip shows.
 */
public final class GameScreen extends Screen {
    /**
     * The score on screen: it counts up toward GameTable.score, 50 points a second, and lands
     * exactly on it.
     */
    public static float displayedScore = 0;

    public GameScreen() {
        displayedScore = 0;
    }

    public void update(int milliseconds) {
        displayedScore = MathUtil.approach(displayedScore, GameTable.score, 0.05f * milliseconds);
    }

    public void draw() {
        Renderer.drawImage(GameTable.menuBarImage, 0, 0, 20);
        TextRenderer.drawString(Application.texts.translate(String.valueOf((int) displayedScore)),
                Application.screenWidth / 2, GameTable.menuBarImage.getHeight() / 2, 3);
        if (GameTable.tipShown) {
            Renderer.drawImage(GameTable.tipImages[GameTable.lastTipIndex], Application.screenWidth / 2,
                    GameTable.menuBarImage.getHeight(), 17);
        }
    }
}
