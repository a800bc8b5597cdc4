/*
 * Collects a level's orders and recomputes three score thresholds from the running point total
 * each time one is added.
 */
package dormerix.gameplay;

import java.util.Vector;

public final class OrderQueue {
    private int total = 0;
    public int[] thresholds = new int[3];
    public float multiplier = 0.5f;
    public Vector orders = new Vector();

	public final void addOrder(int timeLimit, int[] ingredients) {
        OrderItem order = new OrderItem();
        order.timeLimit = timeLimit;
        // The ingredient array is copied, so later changes to the caller's array do not reach the
        // order.
        order.ingredients = new int[ingredients.length];

        int i = 0;
		while (i < ingredients.length) {
			order.ingredients[i] = ingredients[i];
			i++;
		}

        order.points = 0;

        i = 0;
		while (i < order.ingredients.length) {
			order.points += Ingredients.getPointValue(order.ingredients[i]);
			i++;
		}

        this.total += order.points;
        // Example: one order of three 5-point ingredients gives total 15, required score 7 and
        // thresholds 7, 8 and 10.
        int requiredScore = (int) (this.total * this.multiplier);

        thresholds[0] = requiredScore;
        thresholds[1] = (int) Math.floor(0.81f * requiredScore / 0.68f);
        thresholds[2] = (int) Math.floor(1.0f * requiredScore / 0.68f);

        orders.addElement(order);
    }
}
