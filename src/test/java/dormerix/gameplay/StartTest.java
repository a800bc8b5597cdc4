/*
 * Drives whole levels through Play and checks the shared static state of GameLoop, OrderRound and
 * GameTable, along with rendered pixels, after each run. Each test starts a level, then waits with
 * untilSlidIn until the order has arrived before it checks anything that depends on the order.
 */
package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dormerix.screens.GameScreen;
import dormerix.ui.Screen;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    /**
     * The pixel colour expected where an ingredient slot is still locked.
     */
    static final int LOCK_GREY = 0x6e6e6e;

    @Test
    void levelOneLoadsToTheFirstOrderWithTheTutorialFreezingTheTime() {
        Play.start(1);
        assertTrue(GameLoop.active);
        Play.run(16);
        assertTrue(Screen.current() instanceof GameScreen);
        assertFalse(OrderRound.waiting);
        Play.untilSlidIn();
        assertTrue(OrderRound.slideDone);
        assertEquals(1, OrderRound.currentIngredient());
        assertTrue(GameTable.tutorialActive);

        // Level two fails its order before 17100, yet after 30000 stepIndex is still 0, so the
        // tutorial holds the order timer.
        Play.run(30000);
        assertEquals(0, GameTable.stepIndex);
        assertTrue(OrderRound.slideDone);
        // The lettuce slot under the tutorial's arrow, the locked avocado slot below it.
        assertEquals(0x8cd25a, Play.pixel(180, 480));
        assertEquals(LOCK_GREY, Play.pixel(60, 550));
    }

    @Test
    void anOrderFailsAtItsTimeLimitAndTheNextCustomerComes() {
        Play.start(2);
        Play.untilSlidIn();
        // The first order is still open after 16900 and is gone after a further 200, so its limit
        // lies between 16900 and 17100.
        Play.run(16900);
        assertEquals(0, GameTable.stepIndex);
        Play.run(200);
        assertEquals(1, GameTable.stepIndex);
        assertFalse(OrderRound.slideDone);

        Play.untilSlidIn();
        assertTrue(OrderRound.slideDone);
        assertEquals(2, OrderRound.slotCount);
        // A failed order adds nothing, so the score stays 0.
        assertEquals(0, GameTable.score);
    }

    @Test
    void levelFiveUnlocksAvocadoAndFeta() {
        Play.start(5);
        Play.untilSlidIn();
        assertEquals(1, OrderRound.currentIngredient());
        assertEquals(2, OrderRound.slotCount);
        assertFalse(GameTable.tutorialActive);
        // The slot that shows LOCK_GREY at level one shows a different colour here.
        assertEquals(0x6e8228, Play.pixel(60, 550));
        assertEquals(0xf5f5eb, Play.pixel(60, 650));
    }
}
