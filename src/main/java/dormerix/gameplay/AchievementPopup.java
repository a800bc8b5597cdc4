/*
 * Shows one achievement at a time as a popup and queues any that arrive while one is on screen.
 * show either starts a popup at once or appends to the queue. update, called each frame, draws the
 * current popup and after 2000 ms moves on to the next queued ID or goes idle. All state is
 * static, and startTime doubles as the busy flag: zero means nothing is showing. load must run
 * before the first popup is drawn, because drawing reads the image's size.
 */
package dormerix.gameplay;

import java.util.Vector;

public final class AchievementPopup {
    /**
     * FIFO of IDs waiting behind the current popup; duplicates are kept and shown twice.
     */
    private static Vector pendingAchievements = new Vector();
    private static long startTime = 0;
    private static dormerix.graphics.Image image = null;
    private static String name = "";
    private static float popupY = 0;

    public static void load() {
        startTime = 0;

        image = dormerix.graphics.ImageLoader.load("/menu/achievement_popup.png");

        if (dormerix.core.Application.screenWidth > dormerix.core.Application.screenHeight) {
            popupY = 130.0f;
        } else {
            popupY = 680.0f;
        }
    }

    public static void update() {
        if (startTime > 0) {
            long currentTime = dormerix.core.Application.getTime();
            // After 2000 ms the next queued ID takes over at once, so achievements shown back to
            // back each get 2000 ms.
            if (currentTime - startTime > 2000) {
                if (pendingAchievements.size() > 0) {
                    int achievementID = ((PendingAchievement) pendingAchievements.elementAt(0)).id;
                    pendingAchievements.removeElementAt(0);
                    startShowing(achievementID);
                } else {
                    startTime = 0;
                }
                return;
            }
            // From here currentTime is elapsed ms since the start, at most 2000 because of the
            // check above.
            currentTime -= startTime;

            float alpha = 0.0f;
            if (currentTime <= 300) {
                alpha = currentTime / 300.0f;
            } else if (currentTime <= 2500) {
                alpha = 1.0f;
            } else if (currentTime <= 2800) {
                alpha = 1.0f - (currentTime - 2500) / 300.0f;
            } else if (currentTime <= 3000) {
                alpha = 0.0f;
            }
            
            // Only the full-opacity case draws, which with the 2000 ms cutoff means elapsed 300 to
            // 2000 ms; at 300, 300 / 300.0f gives exactly 1.0f.
            if (alpha == 1.0f) {
                // Landscape uses the bottom-centre point of the screen and puts the name half an
                // image height above it; portrait uses the left edge at mid-height and puts the
                // name half an image width in.
                if (dormerix.core.Application.screenWidth > dormerix.core.Application.screenHeight) {
                    dormerix.graphics.Renderer.drawImage(image, dormerix.core.Application.screenWidth / 2, dormerix.core.Application.screenHeight, 33);
                    dormerix.core.TextRenderer.drawString(name, dormerix.core.Application.screenWidth / 2, dormerix.core.Application.screenHeight - (image.getHeight() / 2), 3, 0);
                } else {
                    dormerix.graphics.Renderer.drawImage(image, 0, dormerix.core.Application.screenHeight / 2, 6);
                    dormerix.core.TextRenderer.drawString(name, image.getWidth() / 2, dormerix.core.Application.screenHeight / 2, 3);
                }
            }
        }
    }

    public static void show(int achievementID) {
        // A positive startTime means a popup is on screen, so the ID waits its turn.
        if (startTime > 0) {
            PendingAchievement pending = new PendingAchievement();
            pending.id = achievementID;
            pendingAchievements.addElement(pending);
        } else {
            startShowing(achievementID);
        }
    }

    private static void startShowing(int achievementID) {
        startTime = dormerix.core.Application.getTime();
        // Look up the achievement's display name
        if (achievementID < 100) {
            // IDs of 100 or more skip the lookup and keep the previous popup's name; smaller IDs
            // build a key such as TID_ACHI_NAME_7.
            name = dormerix.core.Application.texts.get(dormerix.system.Constants.ACHIEVEMENT_TEXTS, "TID_ACHI_NAME_" + achievementID);
        }
    }
}
