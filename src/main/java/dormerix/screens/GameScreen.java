package dormerix.screens;

import dormerix.core.Application;
import dormerix.core.KeyEvent;
import dormerix.core.MathUtil;
import dormerix.core.TextRenderer;
import dormerix.core.TouchEvent;
import dormerix.gameplay.GameTable;
import dormerix.gameplay.TableSlot;
import dormerix.graphics.Renderer;
import dormerix.ui.Screen;

/**
 * The level's screen, over the table: the menu bar with the score, and the tip banner while a
 * tip shows. A tap acts on the cell under it; the arrow keys move the selection, and Enter or
 * Space acts on the selected cell.
 */
public final class GameScreen extends Screen {
    /**
     * The score on screen: it counts up toward GameTable.score, 50 points a second, and lands
     * exactly on it.
     */
    public static float displayedScore = 0;

    public GameScreen() {
        // The count is static, so each new level starts it again from 0.
        displayedScore = 0;
    }

    public void update(int milliseconds) {
        // 0.05 points a millisecond is 50 a second, so a 16 ms frame moves it 0.8. It falls the
        // same way if the score drops.
        displayedScore = MathUtil.approach(displayedScore, GameTable.score, 0.05f * milliseconds);
    }

    public void draw() {
        // Anchor 20 is top and left: the bar sits in the screen's corner.
        Renderer.drawImage(GameTable.menuBarImage, 0, 0, 20);
        // Anchor 3 centres the score in the bar; the cast drops the fraction.
        TextRenderer.drawString(Application.texts.translate(String.valueOf((int) displayedScore)),
                Application.screenWidth / 2, GameTable.menuBarImage.getHeight() / 2, 3);
        if (GameTable.tipShown) {
            // Anchor 17 is centred and top, so the banner hangs just below the bar.
            Renderer.drawImage(GameTable.tipImages[GameTable.lastTipIndex], Application.screenWidth / 2,
                    GameTable.menuBarImage.getHeight(), 17);
        }
    }

    public void handleTouch(TouchEvent event) {
        // Only the release acts, so a tap, which is a press and then a release, acts once.
        if (event.type == 1) {
            GameTable.onTouch(event.x, event.y);
        }
    }

    public void handleKey(KeyEvent event) {
        // Releases are dropped.
        if (!event.pressed) {
            return;
        }
        switch (event.key) {
            case java.awt.event.KeyEvent.VK_UP:
                TableSlot.selected.moveToward(TableSlot.DIR_UP);
                break;
            case java.awt.event.KeyEvent.VK_RIGHT:
                TableSlot.selected.moveToward(TableSlot.DIR_RIGHT);
                break;
            case java.awt.event.KeyEvent.VK_DOWN:
                TableSlot.selected.moveToward(TableSlot.DIR_DOWN);
                break;
            case java.awt.event.KeyEvent.VK_LEFT:
                TableSlot.selected.moveToward(TableSlot.DIR_LEFT);
                break;
            case java.awt.event.KeyEvent.VK_ENTER:
            case java.awt.event.KeyEvent.VK_SPACE:
                // Enter and Space act like a tap on the selected cell.
                GameTable.handleRelease();
                break;
            default:
                break;
        }
    }
}
