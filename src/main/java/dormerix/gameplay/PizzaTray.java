/*
 * A tray slot that builds a pizza from one base and up to four distinct toppings, and draws it.
 * addItem treats indices 0 to 2 as bases and 3 to 12 as toppings, clearToppings empties the tray,
 * and hasItems reports whether anything is on it. draw spreads the chosen toppings over ten fixed
 * spots, cycling through them, using images from Ingredients. loadTrayImages must run before a
 * tray is built, because the constructor takes its size from the tray image.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;

public final class PizzaTray extends TableSlot {
    private static Image trayImage;
    private static Image frameImage;

    private int baseIndex;
    /**
     * Toppings are filled in order, so the first toppingCount entries hold indices and the rest
     * stay -1.
     */
    private int[] toppings = new int[4];
    private int toppingCount = 0;

    /**
     * Topping spot offsets from the tray center, before screen scaling, each with a flag that
     * chooses the front or the alternate image; draw uses only the first half.
     */
    private static final Topping[] toppingSpots = {
            new Topping(10, 55, true),
            new Topping(60, -15, false),
            new Topping(-50, -30, true),
            new Topping(-35, 10, false),
            new Topping(-50, 10, false),
            new Topping(18, 18, true),
            new Topping(45, -38, false),
            new Topping(-30, -50, true),
            new Topping(40, -10, true),
            new Topping(-5, -35, false),
            new Topping(-35, 45, true),
            new Topping(35, 50, false),
            new Topping(20, -50, false),
            new Topping(-18, 30, true),
            new Topping(50, 20, false),
            new Topping(20, -20, true),
            new Topping(0, 0, true),
            new Topping(-25, -15, false),
            new Topping(35, 5, true),
            new Topping(-5, 40, false)
    };

    /**
     * Loads pizza tray images.
     */
    public static void loadTrayImages() {
        trayImage = ImageLoader.load("/gameplay/pizza_tray.png");
        frameImage = ImageLoader.load("/gameplay/sel_frame_pizza.png");
    }

    /**
     * Creates a pizza tray slot.
     */
    public PizzaTray(int x, int y) {
        super(x, y, -1);
        super.linked = true;
        super.width = trayImage.getWidth();
        super.height = trayImage.getHeight();
        clearToppings();
    }

    /**
     * Clears base and toppings.
     */
    public final void clearToppings() {
        baseIndex = -1;
        toppingCount = 0;
        for (int i = 0; i < toppings.length; i++) {
            toppings[i] = -1;
        }
    }

    /**
     * @param baseOnly checks only the base when true
     * @return true when items exist
     */
    public final boolean hasItems(boolean baseOnly) {
        // With baseOnly set, toppings are ignored.
        if (baseOnly) {
            if (baseIndex != -1) {
                return true;
            }
            return false;
        }
        int count = 0;
        if (baseIndex != -1) {
            count++;
        }
        for (int i = 0; i < toppings.length; i++) {
            if (toppings[i] != -1) {
                count++;
            }
        }
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Adds a base or topping index.
     */
    public final void addItem(int index) {
        switch (index) {
            case 0:
            case 1:
            case 2:
                // Only the first base is kept; a second base is ignored.
                if (baseIndex == -1) {
                    baseIndex = index;
                }
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                // Toppings beyond four, and repeats of one already on the tray, are dropped
                // without notice; indices outside 0 to 12 match no case and do nothing.
                if (toppingCount >= toppings.length) {
                    return;
                }

                for (int i = 0; i < toppings.length; i++) {
                    if (toppings[i] == index) {
                        return;
                    }
                }

                toppings[toppingCount] = index;
                toppingCount++;
                break;
        }
    }

    /**
     * Draws the tray and toppings.
     */
    public final void draw() {
        if (chosen) {
            Painter.draw(frameImage, super.x, super.y, 3);
        }
        Painter.draw(trayImage, super.x, super.y, 3);
        Painter.draw(Ingredients.bowlImage, super.x, super.y, 3);
        if (baseIndex >= 0) {
            Painter.draw(Ingredients.bowlImages[baseIndex], super.x, super.y, 3);
        }
        System.out.println("count: " + toppingCount + "; " + baseIndex + ", " + toppings[0]
                + ", " + toppings[1] + ", " + toppings[2] + ", "
                + toppings[3]);
        if (toppingCount > 0) {
            // Ten spots are filled by cycling through the toppings: with three toppings, spots 0
            // to 9 get toppings 0, 1, 2, 0, 1, 2, 0, 1, 2, 0.
            for (int j = 0; j < toppingSpots.length / 2; j++) {
                Topping spot = toppingSpots[j];
                // Offsets scale with screen width against 480, then shrink to 80%; x = 60 on a
                // 720-wide screen gives 60 * 720 / 480 = 90, then 90 * 80 / 100 = 72. Both axes
                // scale by the width, so the spread keeps its shape.
                int offsetX = spot.x * GameConfig.screenWidth / 480 * 80 / 100;
                int offsetY = spot.y * GameConfig.screenWidth / 480 * 80 / 100;
                int index = j % toppingCount;
                int type = toppings[index];
                Image image;
                // Front spots use the topping's bowl image; the other spots use the alternate
                // image.
                if (spot.front) {
                    image = Ingredients.bowlImages[type];
                } else {
                    image = Ingredients.bowlImagesAlt[type];
                }
                Painter.draw(image, super.x + offsetX, super.y + offsetY, 3);
            }
            System.out.println();
        }
    }
}
