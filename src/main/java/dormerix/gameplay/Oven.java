/*
 * An oven slot on the table that bakes for a time set by its type, then waits as ready; it also
 * shows a rising earnings label and a timed flashing outline. loadOvenImages must run before any
 * Oven is built, because the constructor and draw read the shared static images. Callers start a
 * bake with startPreparing, call updateBake each tick to advance the state and the animations, and
 * empty the oven with resetOven. servedIndex picks the small customer portrait drawn on the oven,
 * and OrderRound reads it to avoid choosing that customer again.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;

public final class Oven extends TableSlot {
    /**
     * Within this class, only startPreparing, updateBake and resetOven change state, and
     * updateBake only moves BAKING to READY.
     */
    static final int STATE_EMPTY = 0;

    static final int STATE_BAKING = 1;
    static final int STATE_READY = 2;
    static final int STATE_SERVED = 3;

    /**
     * Bake duration for each oven type, in updateBake delta units: type 0 takes 10000 and type 3
     * takes 4000.
     */
    public static int[] bakeTimes = {
            10000,
            8000,
            6000,
            4000
    };

    private static Image[] ovenFrames;
    private static Image ovenSelectFrame;
    private static Image ovenSelectRedFrame;

    public static int ovenSize;
    private static int ovenWidth;

    public int state = STATE_EMPTY;
    public int earnings = 0;
    /**
     * -1 when no customer is attached; otherwise an index into OrderRound.customerSmallFrames.
     */
    public int servedIndex = -1;
    public int tipIndex = 0;

    private int bakeProgress;
    /**
     * Index into bakeTimes and ovenFrames; a negative type marks a locked oven, which draw skips
     * entirely.
     */
    private int ovenType = 0;
    private boolean showingEarnings = false;
    private float earningsOffset;
    private String earningsText;
    private boolean flashing = false;
    private int flashTimer = 0;

    private static Image[] prepareFrames;
    private static Image doneFrame;
    private static Image readyFrame;
    private static int prepareOffset;

    /**
     * Loads oven images.
     */
    public static void loadOvenImages() {
        prepareFrames = new Image[4];
        for (int i = 0; i < prepareFrames.length; i++) {
            prepareFrames[i] = ImageLoader.load("/gameplay/prepare_" + (i + 1) + ".png");
        }
        doneFrame = ImageLoader.load("/gameplay/done.png");
        readyFrame = ImageLoader.load("/gameplay/ready.png");

        ovenFrames = new Image[4];
        for (int i = 0; i < ovenFrames.length; i++) {
            ovenFrames[i] = ImageLoader.load("/gameplay/oven_" + (i + 1) + ".png");
        }
        prepareOffset = (int) (0.13636364f * ovenFrames[0].getHeight());
        ovenSelectFrame = ImageLoader.load("/gameplay/oven_select.png");
        ovenSelectRedFrame = ImageLoader.load("/gameplay/oven_select_red.png");
        ovenSize = ovenFrames[0].getHeight();
        ovenWidth = ovenFrames[0].getWidth();
    }

    /**
     * Creates an oven slot.
     */
    public Oven(int x, int y, int type) {
        super(x, y, -1);
        super.linked = true;
        // The slot size comes from the first oven image, so loadOvenImages must already have run.
        super.width = ovenFrames[0].getWidth();
        super.height = ovenFrames[0].getHeight();
        ovenType = type;
        if (type < 0) {
            unlocked = false;
        } else {
            unlocked = true;
        }
        resetOven();
    }

    /**
     * Shows earnings animation.
     */
    public final void showEarnings() {
        showingEarnings = true;
        earningsOffset = 0.0f;
        // The label text is built once from the current earnings, so later changes to earnings do
        // not show until the next call.
        earningsText = GameConfig.texts.translate("+" + earnings + "$");
    }

    /**
     * Starts flashing outline.
     */
    public final void startFlash() {
        flashing = true;
        flashTimer = 0;
    }

    /**
     * Starts preparation.
     */
    public final void startPreparing() {
        state = STATE_BAKING;
    }

    /**
     * Resets oven state.
     */
    public final void resetOven() {
        state = STATE_EMPTY;
        earnings = 0;
        bakeProgress = 0;
        tipIndex = 0;
        servedIndex = -1;
    }

    /**
     * Updates bake progress and animations.
     */
    public final void updateBake(int delta) {
        if (state == STATE_BAKING) {
            bakeProgress += delta;
            // Progress restarts from 0 on becoming ready.
            if (bakeProgress >= bakeTimes[ovenType]) {
                bakeProgress = 0;
                state = STATE_READY;
            }
        } else if (state == STATE_READY) {
            bakeProgress += delta;
        } else if (state == STATE_SERVED) {
            bakeProgress += delta;
        }

        if (showingEarnings) {
            // The label rises one oven height per 1000 delta, scaled by screenHeight / 800, and
            // hides once it has risen a full oven height.
            earningsOffset += ovenSize * delta * 0.001f * (GameConfig.screenHeight / 800.0f);
            if (earningsOffset >= ovenSize) {
                earningsOffset = 0.0f;
                showingEarnings = false;
            }
        }

        if (flashing) {
            flashTimer += delta;
            // The outline flashes for 1000 delta, then stops.
            if (flashTimer >= 1000) {
                flashTimer = 0;
                flashing = false;
            }
        }
    }

    /**
     * Draws the oven frame and state.
     */
    public final void draw() {
        if (unlocked) {
            // The oven art and the baking overlays are lifted by a quarter of the oven height.
            int offset = -(ovenSize / 4);
            if (flashing) {
                // The red outline shows while sin(flashTimer * 0.03) is non-negative, so it blinks
                // on and off roughly every 105 delta.
                double flashAmount = Math.sin(flashTimer * 0.03f);
                if (flashAmount >= 0.0) {
                    Painter.draw(ovenSelectRedFrame, super.x, super.y, 3);
                }
            }
            if (chosen) {
                Painter.draw(ovenSelectFrame, super.x, super.y, 3);
            }
            if (ovenType >= 0 && ovenType <= 3) {
                Painter.draw(ovenFrames[ovenType], super.x, super.y + offset, 17);
            }
            if (state != STATE_EMPTY) {
                if (state == STATE_BAKING) {
                    Painter.draw(doneFrame, super.x, super.y + prepareOffset + offset, 33);
                    // sin gives -1..1, so (sin + 1) * 1.5 runs from 0 to 3 and picks one of the
                    // four prepare frames, cycling as bakeProgress grows; at progress 0 the ratio
                    // is 1.5, which gives frame 1.
                    float progressRatio = (float) (Math.sin(bakeProgress * 0.01f) + 1.0) * 1.5f;
                    int frame = Math.min(4, Math.max(0, (int) progressRatio));
                    System.out.println(frame + ", " + progressRatio);
                    System.out.println((prepareFrames[0] != null ? "true" : "false")
                            + (prepareFrames[1] != null ? "true" : "false")
                            + (prepareFrames[2] != null ? "true" : "false")
                            + (prepareFrames[3] != null ? "true" : "false"));
                    Painter.draw(prepareFrames[frame], super.x, super.y + prepareOffset + offset, 33);
                } else if (state == STATE_READY) {
                    Painter.draw(doneFrame, super.x, super.y + prepareOffset + offset, 33);
                    Painter.draw(readyFrame, super.x + ovenWidth / 2, super.y, 10);
                } else if (state == STATE_SERVED) {
                }
            }
            // The served customer's small portrait sits half an oven width to the left of the
            // oven's position.
            if (servedIndex >= 0) {
                Painter.draw(OrderRound.customerSmallFrames[servedIndex], super.x - width / 2, super.y, 6);
            }
            if (showingEarnings) {
                TextRenderer.draw(earningsText, super.x, (int) (super.y - earningsOffset), 3, 0);
            }
        }
    }
}
