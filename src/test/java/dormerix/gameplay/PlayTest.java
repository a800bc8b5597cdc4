/*
 * Plays levels 1, 5 and 11 through Play, tapping cell centres and pressing keys as the window
 * would, then checks the round's slot states, mistakes and coins, the oven's state, the score, the
 * tutorial flag, the selected cell and screen pixels. Oven state 0 is empty, 1 baking and 2 baked,
 * as the tests step through them; slot state 1 is a tick and 2 a cross.
 */
package dormerix.gameplay;

import static dormerix.gameplay.Play.tap;
import static java.awt.event.KeyEvent.VK_DOWN;
import static java.awt.event.KeyEvent.VK_ENTER;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.screens.GameScreen;
import org.junit.jupiter.api.Test;

/**
 * Cell centres on 480 x 800: lettuce (180, 450), cucumber (60, 450), avocado (60, 550), tomato
 * (180, 550), the tray (360, 500) and the oven (120, 330). Level 5's first orders are lettuce and
 * cucumber, then lettuce, cucumber and avocado.
 */
class PlayTest extends GameTest {
    /**
     * The tray's pixel colour once a lettuce lies on it.
     */
    static final int LETTUCE = 0x8cd25a;
    /**
     * The colour at the tip banner's spot, under the menu bar at x 240, after the 5-point tip.
     */
    static final int TIP_5 = 0xc89650;
    /**
     * The colour of the oven's frame while it flashes.
     */
    static final int RED_FRAME = 0xff0000;

    @Test
    void aRightPickIsTickedAndLandsOnTheTrayAWrongOneIsCrossedAndCostsTheTip() {
        Play.start(5);
        Play.untilSlidIn();
        tap(180, 450);
        Play.run(16);
        assertEquals(1, OrderRound.slotStates[0]);
        assertEquals(LETTUCE, Play.pixel(360, 500));
        assertEquals(10, OrderRound.coins);

        // Tomato is not in level 5's first order, so the second slot is crossed, one mistake
        // counts and the coins drop from 10 to 5.
        tap(180, 550);
        assertEquals(2, OrderRound.slotStates[1]);
        assertEquals(1, OrderRound.mistakes);
        assertEquals(5, OrderRound.coins);

        tap(360, 500);
        Play.run(10100);
        tap(120, 330);
        // The score is 5 for the one right ingredient; the mistake costs the tip, so no banner
        // shows.
        assertEquals(5, GameTable.score);
        assertFalse(GameTable.tipShown);
    }

    @Test
    void threeMistakesOrAsManyAsTheRecipeHasFailTheOrder() {
        Play.start(5);
        Play.untilSlidIn();
        tap(180, 550);
        tap(60, 550);
        Play.run(16);
        // The two wrong picks equal the two-ingredient recipe, so the round has moved on to the
        // second order.
        assertEquals(1, GameTable.stepIndex);

        // Level 11 opens with a recipe of four: two mistakes leave it open, the third fails it.
        Play.start(11);
        Play.untilSlidIn();
        tap(60, 450);
        tap(60, 450);
        Play.run(16);
        assertEquals(0, GameTable.stepIndex);
        tap(60, 550);
        Play.run(16);
        assertEquals(1, GameTable.stepIndex);
    }

    @Test
    void aRecipeOfSevenIsServedOnceItsSixShownSlotsAreAnswered() {
        Play.start(5);
        Career.levels[4] = new OrderQueue();
        // Replacing level 5's queue before the slide-in makes the round take this seven-ingredient
        // recipe.
        Career.levels[4].addOrder(20, new int[] {1, 5, 1, 5, 1, 5, 1});
        Play.untilSlidIn();
        for (int i = 0; i < 3; i++) {
            tap(180, 450);
            tap(60, 450);
        }
        // Three lettuce and cucumber pairs answer the six shown slots, and the tray still sends
        // the order to bake.
        tap(360, 500);
        assertEquals(1, GameTable.ovens[0].state);
    }

    @Test
    void aServedOrderBakesAndIsCollectedWithItsTip() {
        Play.start(5);
        Play.untilSlidIn();
        tap(180, 450);
        tap(60, 450);
        tap(360, 500);
        assertEquals(1, GameTable.ovens[0].state);
        assertEquals(1, GameTable.stepIndex);

        // The bake ends between 9900 and 10100 ms after serving.
        Play.run(9900);
        assertEquals(1, GameTable.ovens[0].state);
        Play.run(200);
        assertEquals(2, GameTable.ovens[0].state);

        tap(120, 330);
        assertEquals(0, GameTable.ovens[0].state);
        // 15 is 5 for each of the two right ingredients plus the 5 tip for a flawless, quick
        // serve.
        assertEquals(15, GameTable.score);
        Play.run(16);
        assertEquals(TIP_5, Play.pixel(240, 80));
        Play.run(1000);
        // displayedScore climbs 0.05 a millisecond, so 15 points take 300 ms, and 1000 ms leaves
        // it exactly on the score.
        assertEquals(15.0f, GameScreen.displayedScore);
    }

    @Test
    void theTrayMakesTheBusyOvenFlash() {
        Play.start(5);
        Play.untilSlidIn();
        tap(180, 450);
        tap(60, 450);
        tap(360, 500);
        Play.untilSlidIn();
        tap(180, 450);
        tap(60, 450);
        tap(60, 550);
        tap(360, 500);
        // The oven still bakes the first order, so the tray does not take the second: stepIndex
        // stays 1, and the next frame shows the oven's frame red.
        assertEquals(1, GameTable.stepIndex);
        Play.run(16);
        assertEquals(RED_FRAME, Play.pixel(120, 258));
    }

    @Test
    void theTutorialLetsOnlyItsTargetReact() {
        Play.start(1);
        Play.untilSlidIn();
        // While the lettuce is the tutorial's target, the tomato and the tray leave the first slot
        // untouched.
        tap(180, 550);
        tap(360, 500);
        assertEquals(0, OrderRound.slotStates[0]);
        tap(180, 450);
        assertEquals(1, OrderRound.slotStates[0]);

        tap(120, 330);
        tap(360, 500);
        assertEquals(1, GameTable.ovens[0].state);
        Play.run(10100);
        tap(180, 450);
        tap(120, 330);
        // 10 is the lettuce's 5 and its tip.
        assertEquals(10, GameTable.score);

        Play.untilSlidIn();
        // On the second order the tomato tap leaves the tutorial on; the lettuce tap ends it and
        // is ticked.
        tap(180, 550);
        assertTrue(GameTable.tutorialActive);
        tap(180, 450);
        assertFalse(GameTable.tutorialActive);
        assertEquals(1, OrderRound.slotStates[0]);
    }

    @Test
    void theArrowKeysMoveTheSelectionAndEnterActsOnIt() {
        Play.start(5);
        Play.untilSlidIn();
        // On level 5 the selection starts on the lettuce cell.
        TableSlot lettuce = TableSlot.selected;
        Play.press(VK_RIGHT);
        assertTrue(TableSlot.selected instanceof PizzaTray);
        Play.press(VK_LEFT);
        assertSame(lettuce, TableSlot.selected);
        Play.press(VK_DOWN);
        assertEquals(3, TableSlot.selected.ingredientIndex);
        Play.press(VK_UP);
        assertSame(lettuce, TableSlot.selected);

        // Into the oven from cucumber, and back out to it rather than to the oven's own link.
        Play.press(VK_LEFT);
        TableSlot cucumber = TableSlot.selected;
        assertEquals(5, cucumber.ingredientIndex);
        Play.press(VK_UP);
        assertSame(GameTable.ovens[0], TableSlot.selected);
        Play.press(VK_DOWN);
        assertSame(cucumber, TableSlot.selected);

        Play.press(VK_RIGHT);
        // Right returns to the lettuce, and Enter acts on it like a tap, ticking the first slot.
        Play.press(VK_ENTER);
        assertEquals(1, OrderRound.slotStates[0]);
    }

    @Test
    void aMoveSkipsLockedCellsAndWrapsAsTheLinksSay() {
        Play.start(1);
        // Right after level 1 starts, left and then down land the selection on the oven.
        Play.press(VK_LEFT);
        Play.press(VK_DOWN);
        assertSame(GameTable.ovens[0], TableSlot.selected);
    }
}
