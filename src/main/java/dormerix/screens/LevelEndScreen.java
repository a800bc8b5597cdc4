package dormerix.screens;

import dormerix.core.Application;
import dormerix.core.TextRenderer;
import dormerix.gameplay.Career;
import dormerix.gameplay.GameLoop;
import dormerix.gameplay.GameTable;
import dormerix.gameplay.LevelProgress;
import dormerix.ui.Screen;

/**
 * The screen at a level's end. It takes the level's result when it is created: a star for each
 * of the level's thresholds that the score reaches, kept in the career as the level's best and
 * saved. It shows the level, the score, the stars earned and the best stars over the table.
 */
public final class LevelEndScreen extends Screen {
    private final int stars;
    private final int best;

    /**
     * The result is taken once. draw does not count it again, and the save happens here.
     */
    public LevelEndScreen() {
        int earned = 0;
        // level counts from 1. With thresholds 33, 39 and 48, a score of 45 earns 2 stars.
        for (int threshold : Career.levels[GameLoop.level - 1].thresholds) {
            if (GameTable.score >= threshold) {
                earned++;
            }
        }
        LevelProgress progress = Career.progress[GameLoop.level - 1];
        // The best only rises, so a worse replay keeps it.
        progress.value = Math.max(progress.value, earned);
        // Saved every time, even when the best is unchanged.
        Career.save();
        this.stars = earned;
        this.best = progress.value;
    }

    public void draw() {
        int x = Application.screenWidth / 2;
        int y = Application.screenHeight / 2;
        TextRenderer.drawString(Application.texts.translate("Level " + GameLoop.level), x, y - 60, 3);
        TextRenderer.drawString(Application.texts.translate("Score " + GameTable.score), x, y - 20, 3);
        TextRenderer.drawString(Application.texts.translate("Stars " + stars + " of 3"), x, y + 20, 3);
        TextRenderer.drawString(Application.texts.translate("Best " + best + " of 3"), x, y + 60, 3);
    }
}
