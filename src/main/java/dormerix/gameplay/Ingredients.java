/*
 * Describes the thirteen ingredients as parallel arrays indexed by ingredient number and loads
 * four images for each, with file names taken from names. loadImages must run before any TableSlot
 * is built, since slots take their size from cellWidth and cellHeight.
 */
package dormerix.gameplay;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class Ingredients {

    private static int COUNT = 13;
	public static int[] pointValues = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
    /**
     * A slot holding this ingredient is unlocked when the current level is at least this value;
     * ingredient 2, for example, opens at level 26.
     */
    public static int[] unlockLevels = {13, 1, 26, 1, 5, 1, 5, 20, 37, 31, 8, 17, 5};
    public static Image selectFrame;
    public static Image lockImage;
    public static Image bowlImage;
    public static int cellWidth;
    public static int cellHeight;
    public static int recipeWidth;
    public static Image[] tableImages = new Image[COUNT];
    public static Image[] recipeImages = new Image[COUNT];
    public static Image[] bowlImages = new Image[COUNT];
    public static Image[] bowlImagesAlt = new Image[COUNT];

	private static String[] names = {
        "arugula",
        "lettuce",
        "red_lettuce",
        "tomato",
        "avocado",
        "cucumber",
        "feta_cheese",
        "eggs",
        "salmon",
        "pepper",
        "raddish",
        "chicken",
        "juice"
    };

	public static void loadImages() {
        for (int i = 0; i < COUNT; i++) {
            tableImages[i] = ImageLoader.load("/gameplay/ingr_table/" + names[i] + ".png");
            recipeImages[i] = ImageLoader.load("/gameplay/ingr_recipe/" + names[i] + ".png");
            bowlImages[i] = ImageLoader.load("/gameplay/ingr_bowl/" + names[i] + ".png");
            // The alternate bowl image uses the same name with 2 appended.
            bowlImagesAlt[i] = ImageLoader.load("/gameplay/ingr_bowl/" + names[i] + "2.png");
        }

        selectFrame = ImageLoader.load("/gameplay/sel_frame.png");
        lockImage = ImageLoader.load("/gameplay/lock.png");
        bowlImage = ImageLoader.load("/gameplay/bowl.png");

        // Every slot uses the size of ingredient 0's table image.
        cellWidth = tableImages[0].getWidth();
        cellHeight = tableImages[0].getHeight();
        recipeWidth = recipeImages[0].getWidth();
    }

    public static int getPointValue(int index) {
        // index must be 0..12; anything else throws ArrayIndexOutOfBoundsException.
        return pointValues[index];
    }
}
