/*
 * Runs one customer order at a time as shared static state: startNextOrder fills up to six recipe
 * slots from the current level's order list and sets the time budget, pickIngredient grades each
 * answer against the current slot, and update moves the panel through slide-in, countdown, result
 * popup and slide-out. markSuccess and markFailure end an order. reset runs at the end of either
 * exit slide and sets waiting, so update does nothing until the next startNextOrder. loadAssets
 * loads the images that drawOrder renders every frame from these same fields.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.core.MathUtil;
import dormerix.core.RandomSource;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;

public final class OrderRound {
    /**
     * Index of the recipe slot that the next pick is graded against; it only moves forward, and
     * only onto a slot that holds an ingredient.
     */
    public static int currentSlot = 0;
    /**
     * Answer state per slot: 0 not yet answered, 1 picked correctly, 2 picked wrongly.
     */
    public static int[] slotStates = new int[6];
    /**
     * Expected ingredient for each slot, or -1 for an unused slot; the -1 marks where the recipe
     * ends, both for advancing currentSlot and for drawing.
     */
    private static int[] slotIngredients = new int[6];
    /**
     * Recipe length taken from the order, which can exceed the six slots that are kept.
     */
    public static int slotCount = 0;
    /**
     * Time budget for the order, compared against elapsed, which is summed from update deltas.
     */
    private static int timeLimit = 0;
    private static int elapsed = 0;
    /**
     * Reward still on offer: it starts at the order's points and loses the expected ingredient's
     * value on each wrong pick, never dropping below zero.
     */
    public static int coins = 0;
    public static int mistakes = 0;
    public static int customerIndex = 0;
    /**
     * Customer mood from 0 to 2, raised by wrong picks and by time passing; it selects portrait
     * set A, B or C.
     */
    private static int patience = 0;

    private static Image[] customerFramesA;
    private static Image[] customerFramesB;
    private static Image[] customerFramesC;
    public static Image[] customerSmallFrames;

    private static Image clientBackground;
    private static Image recipeBackground;
    private static Image arrowImage;
    private static Image timeIcon;
    private static Image timeBar;
    private static Image timeBarEmpty;
    private static Image coinImage;
    private static Image ingredientSelectedBg;
    private static Image ingredientCorrect;
    private static Image ingredientWrong;
    private static Image failPopup;
    private static Image goodPopup;

    private static int customerWidth;
    private static int clientWidth;
    private static int clientHeight;

    public static float baseY;
    /**
     * Horizontal center of the panel: it starts off-screen to the right, stops at mid-screen, and
     * after a failure leaves to the left.
     */
    private static float slideX;
    /**
     * Downward shift applied to the whole panel while it slides out after a success.
     */
    private static float slideOffset;

    /**
     * True while the order is live and picks are accepted; it is cleared when a result is shown.
     */
    public static boolean slideDone;
    public static boolean waiting;

    /**
     * Chooses the exit animation and the popup once the order ends.
     */
    private static boolean successful;
    private static boolean showingResult;
    /**
     * Time the popup has been shown, in update delta units.
     */
    private static int resultTimer = 0;

    /**
     * Resets round state.
     */
    public static void reset() {
        for (int i = 0; i < slotStates.length; i++) {
            slotIngredients[i] = -1;
            slotStates[i] = 0;
        }
        slideDone = false;
        waiting = true;
        successful = false;
        showingResult = false;
        // At 1.6 screen widths the panel starts fully off-screen to the right, ready for the
        // slide-in in update.
        slideX = (int) (1.6f * GameConfig.screenWidth);
        slideOffset = 0.0f;
        // customerIndex is left alone so that the next order can avoid repeating the last
        // customer.
        currentSlot = 0;
        elapsed = 0;
        coins = 0;
        mistakes = 0;
        slotCount = 0;
        patience = 0;
    }

    /**
     * Loads default assets.
     */
    public static void loadAssets() {
        // Calling reset first fills the slot arrays with -1 before anything reads them.
        reset();
        clientBackground = ImageLoader.load("/gameplay/client_bg.png");
        recipeBackground = ImageLoader.load("/gameplay/recipe_bg.png");
        arrowImage = ImageLoader.load("/gameplay/arrow.png");
        timeIcon = ImageLoader.load("/gameplay/time_ico.png");
        timeBar = ImageLoader.load("/gameplay/time_bar.png");
        timeBarEmpty = ImageLoader.load("/gameplay/time_bar_empty.png");
        coinImage = ImageLoader.load("/gameplay/coin.png");
        ImageLoader.load("/gameplay/ingredient_bg.png");
        ingredientSelectedBg = ImageLoader.load("/gameplay/ingredient_bg_s.png");
        ingredientCorrect = ImageLoader.load("/gameplay/ingr_yes.png");
        ingredientWrong = ImageLoader.load("/gameplay/ingr_no.png");

        customerFramesA = new Image[5];
        customerFramesB = new Image[5];
        customerFramesC = new Image[5];
        customerSmallFrames = new Image[5];
        failPopup = ImageLoader.load("/gameplay/fail_popup.png");
        goodPopup = ImageLoader.load("/gameplay/good_popup.png");
        for (int j = 0; j < customerFramesA.length; j++) {
            customerFramesA[j] = ImageLoader.load("/gameplay/customer_" + (j + 1) + "_a.png");
            customerFramesB[j] = ImageLoader.load("/gameplay/customer_" + (j + 1) + "_b.png");
            customerFramesC[j] = ImageLoader.load("/gameplay/customer_" + (j + 1) + "_c.png");
            customerSmallFrames[j] = ImageLoader.load("/gameplay/customer_" + (j + 1) + "_small.png");
        }
        // Layout uses the first portrait's width for every customer.
        customerWidth = customerFramesA[0].getWidth();
        clientWidth = clientBackground.getWidth();
        clientHeight = clientBackground.getHeight();
    }

    /**
     * Starts the next order step.
     */
    public static void startNextOrder() {
        reset();
        int level = GameLoop.level;
        // The order is entry GameTable.stepIndex of the current level's list; levels are numbered
        // from 1, hence level - 1.
        OrderItem item = (OrderItem) Career.levels[level - 1].orders.elementAt(GameTable.stepIndex);
        coins = item.points;
        // For an order limit of 8 and a weight sum of 4, timeLimit is (8 + 4) * 1000 = 12000.
        timeLimit = (item.timeLimit + Career.getCurrentWeightSum()) * 1000;
        slotCount = item.ingredients.length;
        // Only the first six ingredients are copied; slots past the recipe keep the -1 that reset
        // set.
        for (int i = 0; i < slotCount; i++) {
            if (i < slotIngredients.length) {
                slotIngredients[i] = item.ingredients[i];
            }
        }
        int next;
        // Keeps picking a new customer until it differs from the previous customer and from the
        // customers shown on both ovens. There are five portraits and at most three are excluded,
        // so the loop always ends.
        do {
            next = RandomSource.nextInt(5);
        } while (next == customerIndex
                || next == GameTable.ovens[0].servedIndex
                || next == GameTable.ovens[1].servedIndex);
        // reset never clears customerIndex, so the value kept here is the one the next order's
        // loop avoids.
        customerIndex = next;
        // Clearing waiting lets update begin the slide-in, because reset has already set elapsed
        // to 0 and slideDone to false.
        waiting = false;
    }

    /**
     * Handles ingredient selection.
     */
    public static void pickIngredient(int index) {
        // A pick counts only once the panel has arrived and only while the current slot is
        // unanswered, so further picks on a finished last slot are ignored.
        if (slideDone && slotStates[currentSlot] == 0) {
            if (slotIngredients[currentSlot] == index) {
                slotStates[currentSlot] = 1;
            } else {
                mistakes++;
                slotStates[currentSlot] = 2;
                // The penalty is the value of the expected ingredient, not of the one picked; for
                // example, 30 coins minus a value of 40 gives -10, which is clamped to 0.
                coins -= Ingredients.pointValues[slotIngredients[currentSlot]];
                if (coins < 0) {
                    coins = 0;
                }
                if (patience < 2) {
                    patience++;
                }
            }
            // Advances only when the next slot holds an ingredient; the bound of 5 keeps
            // currentSlot + 1 inside the six slots. With a three-item recipe, slot 3 holds -1, so
            // currentSlot stays at 2 once that slot is answered, and isOrderComplete relies on
            // this.
            if (currentSlot < 5 && slotIngredients[currentSlot + 1] >= 0) {
                currentSlot++;
            }
        }
    }

    /**
     * Returns the index of the tip value closest to a fifth of the coins,
     * or -1 after a mistake or when more than half the time has passed.
     */
    public static int suggestTip() {
        // timeLimit / 2 is integer division, so with a limit of 12000 no tip is suggested once
        // elapsed exceeds 6000.
        if (mistakes != 0 || elapsed > timeLimit / 2) {
            return -1;
        }
        int suggested = coins / 5;
        int bestIndex = 0;
        int bestDelta = 0;
        for (int i = 0; i < GameTable.tipValues.length; i++) {
            // The first value seeds bestDelta, and later values win only with a strictly smaller
            // gap, so ties keep the lower index. For example, 100 coins suggests 20, and tip
            // values 10, 25, 50 give gaps 10, 5, 30, so index 1 is returned.
            if (i == 0 || Math.abs(GameTable.tipValues[i] - suggested) < bestDelta) {
                bestDelta = Math.abs(GameTable.tipValues[i] - suggested);
                bestIndex = i;
            }
        }
        return bestIndex;
    }

    /**
     * Updates round state.
     */
    public static void update(int delta) {
        if (waiting) {
            return;
        }
        // The popup phase only counts time. Afterwards slideDone is false and elapsed is no longer
        // 0, so later calls fall through to one of the exit slides.
        if (showingResult) {
            resultTimer += delta;
            if (resultTimer > 1500) {
                showingResult = false;
                resultTimer = 0;
            }
        } else if (!slideDone && elapsed == 0) {
            // Slide-in toward mid-screen at a speed of 0.5 * delta scaled by screenWidth / 480; on
            // a 960-wide screen the panel moves delta per call.
            slideX = MathUtil.approach(slideX, GameConfig.screenWidth / 2, 0.5f * delta * (GameConfig.screenWidth / 480.0f));
            if (slideX == GameConfig.screenWidth / 2) {
                slideDone = true;
                return;
            }
        } else if (slideDone) {
            // The clock stops during the tutorial, so the order cannot time out there.
            if (!GameTable.tutorialActive) {
                elapsed += delta;
            }
            // Mood worsens at 50% and 80% of the limit. The else-if allows at most one step per
            // call, so a customer still at 0 past 80% reaches 2 one call later.
            if (elapsed >= 0.5f * timeLimit && patience == 0) {
                patience = 1;
            } else if (elapsed >= 0.8f * timeLimit && patience == 1) {
                patience = 2;
            }
            // On timeout the order is marked failed and the table moves to its next step in the
            // same call.
            if (elapsed >= timeLimit) {
                markFailure();
                GameTable.advanceStep();
                return;
            }
        } else if (successful) {
            // Success exit: the panel drops until it has moved half the screen height, then reset
            // sets waiting.
            slideOffset = MathUtil.approach(slideOffset, GameConfig.screenHeight / 2, 0.5f * delta * (GameConfig.screenHeight / 800.0f));
            if (slideOffset >= GameConfig.screenHeight / 2) {
                reset();
                return;
            }
        } else {
            // Failure exit: the panel slides left until its center is half a screen width past the
            // left edge.
            slideX = MathUtil.approach(slideX, -GameConfig.screenWidth / 2, 0.5f * delta * (GameConfig.screenWidth / 480.0f));
            if (slideX <= -GameConfig.screenWidth / 2) {
                reset();
            }
        }
    }

    /**
     * @return true when order complete
     */
    public static boolean isOrderComplete() {
        // Done when the last shown recipe slot has been answered. Only six slots are shown, so a
        // longer recipe is done at the sixth.
        return currentSlot + 1 >= Math.min(slotCount, slotStates.length) && slotStates[currentSlot] != 0;
    }

    /**
     * Ends the order as a success. Setting elapsed to the limit empties the time bar and keeps
     * update out of the slide-in branch, which requires elapsed == 0.
     */
    public static void markSuccess() {
        showingResult = true;
        successful = true;
        slideDone = false;
        mistakes = 0;
        elapsed = timeLimit;
        resultTimer = 0;
    }

    /**
     * Works like markSuccess, except that the cleared successful flag selects the fail popup and
     * the leftward exit.
     */
    public static void markFailure() {
        showingResult = true;
        successful = false;
        slideDone = false;
        mistakes = 0;
        elapsed = timeLimit;
        resultTimer = 0;
    }

    /**
     * Returns -1 when the current slot is unused, as happens after reset.
     */
    public static int currentIngredient() {
        return slotIngredients[currentSlot];
    }

    /**
     * Draws the order panel.
     */
    public static void drawOrder() {
        Painter.draw(clientBackground, (int) slideX, (int) (baseY + slideOffset), 3);
        // Portrait set follows patience: A at 0, B at 1, C at 2 or above.
        if (patience == 0) {
            Painter.draw(customerFramesA[customerIndex], (int) (slideX - clientWidth / 2), (int) (baseY + slideOffset), 6);
        } else if (patience == 1) {
            Painter.draw(customerFramesB[customerIndex], (int) (slideX - clientWidth / 2), (int) (baseY + slideOffset), 6);
        } else {
            Painter.draw(customerFramesC[customerIndex], (int) (slideX - clientWidth / 2), (int) (baseY + slideOffset), 6);
        }

        // Left edge of the area to the right of the portrait; the timer, recipe row and popup are
        // laid out from here.
        int xPos = (int) (slideX - clientWidth / 2 + customerWidth);
        Painter.draw(timeIcon, xPos, (int) (baseY + slideOffset + clientHeight / 2), 36);
        Painter.draw(timeBarEmpty, xPos + timeIcon.getWidth(), (int) (baseY + slideOffset + clientHeight / 2), 36);
        // Fraction of time left, clamped to 0..1 and used as the horizontal scale of the full bar;
        // 3000 elapsed out of 12000 gives 0.75.
        float percent = 1.0f - elapsed / (float) timeLimit;
        float scaleX;
        if (percent < 0.0f) {
            scaleX = 0.0f;
        } else {
            scaleX = percent > 1.0f ? 1.0f : percent;
        }
        Painter.draw(timeBar, xPos + timeIcon.getWidth(),
                baseY + slideOffset + clientHeight / 2 - timeBar.getHeight(),
                0.0f, 0.0f, baseY + slideOffset + clientHeight / 2, scaleX, 1.0f);

        Painter.draw(coinImage, (int) (slideX + clientWidth / 2), (int) (baseY + slideOffset + clientHeight / 2), 40);
        String coinsText = GameConfig.texts.translate(coins + "");
        TextRenderer.draw(coinsText, (int) (slideX + clientWidth / 2 - coinImage.getWidth()),
                (int) (baseY + slideOffset + clientHeight / 2 - coinImage.getHeight() / 2), 10, 0);

        // The recipe row is drawn only while the order is live and no popup is showing.
        if (slideDone && !showingResult) {
            int yPos = (int) (baseY + slideOffset - clientHeight / 2 + recipeBackground.getHeight() / 2);
            Painter.draw(arrowImage, xPos, yPos + arrowImage.getHeight(), 24);
            Painter.draw(recipeBackground, xPos, yPos, 6);
            for (int i = 0; i < slotIngredients.length; i++) {
                if (slotIngredients[i] >= 0) {
                    // Slot i is centered i recipe widths plus half a width to the right of the
                    // portrait; with a width of 40, slot 2 lands 40 / 2 + 2 * 40 = 100 past it.
                    xPos = (int) slideX - clientWidth / 2 + customerWidth + Ingredients.recipeWidth / 2 + i * Ingredients.recipeWidth;
                    if (currentSlot == i) {
                        Painter.draw(ingredientSelectedBg, xPos, yPos, 3);
                    }
                    Painter.draw(Ingredients.recipeImages[slotIngredients[i]], xPos, yPos, 3);
                    if (slotStates[i] == 1) {
                        Painter.draw(ingredientCorrect, xPos, yPos, 3);
                    } else if (slotStates[i] == 2) {
                        Painter.draw(ingredientWrong, xPos, yPos, 3);
                    }
                }
            }
        }

        // The popup uses xPos from the timer layout, because the recipe loop that reassigns it
        // does not run while a result is shown.
        if (showingResult) {
            int yPos = (int) (baseY + slideOffset - clientHeight / 2 + recipeBackground.getHeight() / 2);
            if (successful) {
                Painter.draw(goodPopup, xPos, yPos, 6);
            } else {
                Painter.draw(failPopup, xPos, yPos, 6);
            }
        }
    }
}
