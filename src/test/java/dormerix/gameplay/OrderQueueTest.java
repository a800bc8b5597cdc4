/*
 * Checks how OrderQueue stores its orders and the star thresholds that follow from their points,
 * for a queue built by hand and for level 1 as LevelSetup sets it up.
 */
package dormerix.gameplay;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OrderQueueTest {

    @Test
    void thresholdsFollowTheOrdersPoints() {
        OrderQueue queue = new OrderQueue();
        queue.multiplier = 0.5f;
        int[] recipe = {1, 3, 5};
        queue.addOrder(16, recipe);
        // Changing the caller's array after addOrder leaves the first order's ingredients at 1, 3,
        // 5, as the check below shows.
        recipe[0] = 0;
        queue.addOrder(18, new int[] {1, 3, 5});
        assertArrayEquals(new int[] {15, 17, 22}, queue.thresholds);

        OrderItem first = (OrderItem) queue.orders.elementAt(0);
        assertEquals(16, first.timeLimit);
        assertEquals(15, first.points);
        assertArrayEquals(new int[] {1, 3, 5}, first.ingredients);
    }

    @Test
    void levelOneThresholds() {
        LevelSetup.init();
        assertArrayEquals(new int[] {33, 39, 48}, Career.levels[0].thresholds);
        assertEquals(4, Career.levels[0].orders.size());
    }
}
