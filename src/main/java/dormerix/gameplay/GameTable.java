/*
 * Builds and runs the kitchen board: twelve ingredient slots on a four-row grid, two ovens and a
 * pizza tray, all TableSlot objects linked into a navigation graph. A touch selects one element
 * and handleRelease acts on the current selection: a filled tray sends the order to a free oven, a
 * ready oven pays out earnings and tip, and an ingredient slot adds to the tray. tick drives
 * OrderRound and the ovens each frame, times the tip display, triggers GameLoop's bonus once all
 * orders are done and paid out, and animates the tutorial arrow. On level 1 a tutorial walks
 * through steps 0 to 3 and accepts only touches on tutorialTarget.
 */
package dormerix.gameplay;

public final class GameTable {

    // Public static fields
    public static boolean tutorialActive = false;
    public static int tutorialStep = 0;
    public static int score = 0;
    public static Oven[] ovens = new Oven[2];
    public static dormerix.graphics.Image menuBarImage;
    public static dormerix.graphics.Image bonusImage;
    public static dormerix.graphics.Image[] tipImages = new dormerix.graphics.Image[4];
    /**
     * Tip amounts indexed by an oven's tipIndex; tipImages holds the matching pictures in the same
     * order.
     */
    public static int[] tipValues = {20, 15, 10, 5};
    /**
     * Index of the current order in the level's order list.
     */
    public static int stepIndex;
    public static boolean tipShown = false;
    /**
     * Index into tipValues of the last tip paid, -1 until one is.
     */
    public static int lastTipIndex = -1;

    // Private static fields
    private static dormerix.graphics.Image tableImage;
    private static dormerix.graphics.Image interiorImage;
    private static dormerix.graphics.Image arrowImage;
    private static TableSlot tutorialTarget = null;
    private static TableSlot[] slots = new TableSlot[12];
    private static PizzaTray tray;
    /**
     * arrowBob is sin(bobTime / 300), so the tutorial arrow bobs with a period of about 1885 ms.
     */
    private static float arrowBob = 0;
    private static int bobTime = 0;
    private static int roundScore = 0;
    /**
     * Milliseconds the tip has been on show; tick hides it after 2000.
     */
    private static int holdTime = 0;
    /**
     * Set once the last order has been passed; remainingSteps then reports 0.
     */
    private static boolean stepsDone = false;
    private static int menuBarY;
    private static int tableHeight;
    private static int columnWidth;
    private static int rowHeight;

    public static void init() {
        Oven.loadOvenImages();
        PizzaTray.loadTrayImages();

        tableImage = dormerix.graphics.ImageLoader.load("/gameplay/table.png");
        interiorImage = dormerix.graphics.ImageLoader.load("/gameplay/interior_bg.png");
        menuBarImage = dormerix.graphics.ImageLoader.load("/gameplay/menu_bar.png");
        bonusImage = dormerix.graphics.ImageLoader.load("/gameplay/bonus.png");
        tipImages[0] = dormerix.graphics.ImageLoader.load("/gameplay/tip_20.png");
        tipImages[1] = dormerix.graphics.ImageLoader.load("/gameplay/tip_15.png");
        tipImages[2] = dormerix.graphics.ImageLoader.load("/gameplay/tip_10.png");
        tipImages[3] = dormerix.graphics.ImageLoader.load("/gameplay/tip_5.png");
        arrowImage = dormerix.graphics.ImageLoader.load("/gameplay/tutorial_arrow.png");

        menuBarY = menuBarImage.getHeight();
        tableHeight = tableImage.getHeight();
        rowHeight = tableHeight / 4;
        columnWidth = dormerix.core.Application.screenWidth / 4;
        // Centres an oven-sized area vertically in the interior strip below the menu bar.
        OrderRound.baseY = menuBarY + (interiorImage.getHeight() - Oven.ovenSize) / 2;

        // Example: a 480x800 screen with a 400 px table gives rowHeight 100 and columnWidth 120,
        // column centres 60, 180, 300, 420 and row centres 450, 550, 650, 750; rows 1 and 2 use
        // only the left two columns.
        int col1X = columnWidth / 2;
        int col2X = columnWidth + columnWidth / 2;
        int col3X = columnWidth * 2 + columnWidth / 2;
        int col4X = columnWidth * 3 + columnWidth / 2;
        int row1Y = dormerix.core.Application.screenHeight - (rowHeight * 4) + rowHeight / 2;
        int row2Y = row1Y + rowHeight;
        int row3Y = row1Y + rowHeight * 2;
        int row4Y = row1Y + rowHeight * 3;

        // The third argument is the ingredient index; only 0 to 11 appear, so ingredient 12 never
        // gets a table slot.
        slots[0] = new TableSlot(col1X, row1Y, 5);
        slots[1] = new TableSlot(col2X, row1Y, 1);
        slots[2] = new TableSlot(col1X, row2Y, 4);
        slots[3] = new TableSlot(col2X, row2Y, 3);
        slots[4] = new TableSlot(col1X, row3Y, 6);
        slots[5] = new TableSlot(col2X, row3Y, 10);
        slots[6] = new TableSlot(col3X, row3Y, 0);
        slots[7] = new TableSlot(col4X, row3Y, 11);
        slots[8] = new TableSlot(col1X, row4Y, 7);
        slots[9] = new TableSlot(col2X, row4Y, 2);
        slots[10] = new TableSlot(col3X, row4Y, 9);
        slots[11] = new TableSlot(col4X, row4Y, 8);

        // Ovens sit on the first and third column borders, centred half an oven above the table
        // top; their types come from Career.
        ovens[0] = new Oven(columnWidth, dormerix.core.Application.screenHeight - tableHeight - Oven.ovenSize / 2, Career.ovenTypes[0]);
        ovens[1] = new Oven(columnWidth * 3, dormerix.core.Application.screenHeight - tableHeight - Oven.ovenSize / 2, Career.ovenTypes[1]);

        // The tray sits at x = 3 * columnWidth, halfway between rows 1 and 2, beside the
        // two-column top rows; with the example sizes that is (360, 500).
        tray = new PizzaTray(columnWidth * 3, row1Y + rowHeight / 2);

        // Neighbor order is left, right, up, down; links wrap across edges and through the ovens
        // and tray, so changing a slot's position means fixing every link that points at it.
        slots[0].setNeighbors(tray, slots[1], ovens[0], slots[2]);
        slots[1].setNeighbors(slots[0], tray, ovens[0], slots[3]);
        slots[2].setNeighbors(tray, slots[3], slots[0], slots[4]);
        slots[3].setNeighbors(slots[2], tray, slots[1], slots[5]);
        slots[4].setNeighbors(slots[7], slots[5], slots[2], slots[8]);
        slots[5].setNeighbors(slots[4], slots[6], slots[3], slots[9]);
        slots[6].setNeighbors(slots[5], slots[7], tray, slots[10]);
        slots[7].setNeighbors(slots[6], slots[4], tray, slots[11]);
        slots[8].setNeighbors(slots[11], slots[9], slots[4], ovens[0]);
        slots[9].setNeighbors(slots[8], slots[10], slots[5], ovens[0]);
        slots[10].setNeighbors(slots[9], slots[11], slots[6], ovens[1]);
        slots[11].setNeighbors(slots[10], slots[8], slots[7], ovens[1]);
        ovens[0].setNeighbors(ovens[1], ovens[1], slots[9], slots[1]);
        ovens[1].setNeighbors(ovens[0], ovens[0], slots[10], tray);
        tray.setNeighbors(slots[1], slots[0], ovens[1], slots[6]);

        // The game opens with slot 1 selected, the same slot the tutorial points at first.
        slots[1].setSelected(true);

        stepsDone = false;
        score = 0;
        roundScore = 0;
        bobTime = 0;
        tutorialActive = false;

        // GameLoop.level must be set before init, since both slot unlocking and the tutorial
        // depend on it.
        if (GameLoop.level == 1) {
            tutorialActive = true;
            tutorialStep = 0;
            tutorialTarget = slots[1];
        }
    }

    public static boolean onTouch(int x, int y) {
        int i;

        // Hit testing goes tray, then ovens, then slots; the first hit is selected and acted on at
        // once. Locked slots never report a hit.
        if (tray.contains(x, y)) {
            tray.setSelected(true);
            handleRelease();
            return true;
        }

        i = 0;
        while (i < ovens.length) {
            if (ovens[i].contains(x, y)) {
                ovens[i].setSelected(true);
                handleRelease();
                return true;
            }
            i++;
        }

        i = 0;
        while (i < slots.length) {
            if (slots[i].contains(x, y)) {
                slots[i].setSelected(true);
                handleRelease();
                return true;
            }
            i++;
        }

        return false;
    }

    public static int remainingSteps() {
        if (!stepsDone) {
            // Example: 5 orders with stepIndex 2 leaves 3.
            return Career.levels[GameLoop.level - 1].orders.size() - stepIndex;
        }
        return 0;
    }

    public static void advanceStep() {
        tray.clearToppings();

        // On the last order stepIndex stays put and stepsDone is set instead, so stepIndex never
        // runs past the list.
        if (stepIndex + 1 < Career.levels[GameLoop.level - 1].orders.size()) {
            stepIndex++;
        } else {
            stepsDone = true;
        }
    }

    public static void handleRelease() {
        if (TableSlot.selected != null) {
            // The tray only counts when it holds items, the order is complete and it has finished
            // sliding in; otherwise the checks below match no oven or slot and nothing happens.
            if (TableSlot.selected == tray && tray.hasItems(tutorialActive)
                    && OrderRound.isOrderComplete()
                    && OrderRound.slideDone) {

                int i = 0;
                boolean noFreeOven = true;

                // Takes the lowest-index oven that is unlocked and empty, copies the order's
                // coins, tip and customer into it, then scores the order and moves to the next
                // one.
                while (i < ovens.length) {
                    if (!ovens[i].unlocked || ovens[i].state != Oven.STATE_EMPTY) {
                        i++;
                        continue;
                    }

                    noFreeOven = false;

                    ovens[i].startPreparing();
                    ovens[i].earnings = OrderRound.coins;
                    ovens[i].tipIndex = OrderRound.suggestTip();
                    ovens[i].servedIndex = OrderRound.customerIndex;

                    OrderRound.markSuccess();
                    advanceStep();

                    if (tutorialActive && tutorialStep == 1) {
                        tutorialStep = 2;
                        tutorialTarget = null;
                    }
                    break;
                }

                // Every oven is busy: make them flash
                if (noFreeOven) {
                    for (i = 0; i < ovens.length; i++) {
                        ovens[i].startFlash();
                    }
                }
                // The tray case returns whether or not an oven was free.
                return;
            }

            for (int i = 0; i < ovens.length; i++) {
                if (TableSlot.selected == ovens[i]) {
                    // A ready oven pays its stored earnings and any tip; a served oven is cleared
                    // without payment; any other state falls through with no effect.
                    if (ovens[i].state == Oven.STATE_READY) {
                        score += ovens[i].earnings;
                        ovens[i].showEarnings();

                        // A negative tip index means no tip; otherwise it indexes tipValues, so
                        // it must stay in 0..3.
                        if (ovens[i].tipIndex >= 0) {
                            int tipIndex = ovens[i].tipIndex;
                            roundScore += tipValues[tipIndex];
                            score += tipValues[tipIndex];
                            tipShown = true;
                            // Restarts the 2000 ms tip display even if an earlier tip is still
                            // showing.
                            holdTime = 0;
                            lastTipIndex = tipIndex;
                        }

                        ovens[i].resetOven();

                        if (tutorialActive && tutorialStep == 2) {
                            tutorialStep = 3;
                            tutorialTarget = slots[1];
                        }
                        return;
                    } else if (ovens[i].state == Oven.STATE_SERVED) {
                        ovens[i].resetOven();
                        return;
                    }
                }
            }

            // Ingredients are accepted only once the order has slid in and its current slot state
            // is 0; during the tutorial only tutorialTarget is accepted.
            if (OrderRound.slideDone && OrderRound.slotStates[OrderRound.currentSlot] == 0) {
                if (tutorialActive && tutorialTarget != TableSlot.selected) {
                    return;
                }

                for (int i = 0; i < slots.length; i++) {
                    if (TableSlot.selected == slots[i]) {
                        if (!tutorialActive || tutorialStep == 0 || tutorialStep == 3) {
                            // A matching ingredient goes onto the tray, but pickIngredient is told
                            // about every pick, matching or not.
                            if (OrderRound.currentIngredient() == slots[i].ingredientIndex) {
                                tray.addItem(slots[i].ingredientIndex);
                            }
                            OrderRound.pickIngredient(slots[i].ingredientIndex);
                        }

                        // Tutorial progression: picking the target slot points to the tray (step
                        // 1), the tray to an oven (step 2, target set in tick), the ready oven
                        // back to slot 1 (step 3), and a pick at step 3 ends the tutorial.
                        if (tutorialActive) {
                            if (tutorialStep == 0) {
                                tutorialStep = 1;
                                tutorialTarget = tray;
                            } else if (tutorialStep == 3) {
                                tutorialStep = 0;
                                tutorialActive = false;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Needs init to have created the tray; stepsDone is cleared by init, not here.
     */
    public static void reset() {
        stepIndex = 0;
        score = 0;
        roundScore = 0;

        OrderRound.reset();
        tray.clearToppings();
    }

    public static void tick(int deltaTime) {
        if (OrderRound.waiting) {
            // Between orders a new one starts only while steps remain.
            if (!stepsDone) {
                OrderRound.startNextOrder();
            }
        } else if (OrderRound.mistakes >= 3 || OrderRound.mistakes >= OrderRound.slotCount) {
            OrderRound.markFailure();
            advanceStep();
        }

        OrderRound.update(deltaTime);

        ovens[0].updateBake(deltaTime);
        ovens[1].updateBake(deltaTime);

        // The bonus waits until every order is done, both ovens are emptied and the on-screen
        // score has caught up; after that this calls startBonus every frame, which it ignores once
        // the bonus is active.
        if (stepsDone && ovens[0].state == Oven.STATE_EMPTY && ovens[1].state == Oven.STATE_EMPTY
                && score == (int) dormerix.screens.GameScreen.displayedScore) {
            GameLoop.startBonus();
        }

        if (tipShown) {
            holdTime += deltaTime;
            if (holdTime > 2000) {
                holdTime = 0;
                tipShown = false;
            }
        }

        if (tutorialActive) {
            bobTime += deltaTime;
            arrowBob = (float) Math.sin(bobTime / 300.0f);

            // handleRelease fills the lowest-index free oven, so in the tutorial the arrow waits
            // for ovens[0] to become ready.
            if (tutorialStep == 2 && tutorialTarget == null && ovens[0].state == Oven.STATE_READY) {
                tutorialTarget = ovens[0];
            }
        }
    }

    public static void draw() {
        // Draw order sets the layering: interior, ovens, order, table, slots, tray, then the
        // tutorial arrow on top.
        if (interiorImage != null) {
            dormerix.graphics.Renderer.drawImage(interiorImage, 0, menuBarY, 20);
        }

        for (int i = 0; i < ovens.length; i++) {
            ovens[i].draw();
        }

        OrderRound.drawOrder();

        if (tableImage != null) {
            dormerix.graphics.Renderer.drawImage(tableImage, 0, dormerix.core.Application.screenHeight, 36);
        }

        for (int i = 0; i < slots.length; i++) {
            slots[i].draw();
        }

        tray.draw();

        if (tutorialActive && tutorialTarget != null) {
            // The arrow sits between half the target's height and zero above its centre; for
            // height 80 it moves from -40 (bob 1) to 0 (bob -1).
            int arrowOffset = (int) (-(tutorialTarget.height / 4) - (tutorialTarget.height / 4) * arrowBob);
            dormerix.graphics.Renderer.drawImage(arrowImage, tutorialTarget.x, tutorialTarget.y + arrowOffset, 33);
        }
    }
}
