package dormerix.graphics;

/**
 * Stand-in painter: hands its draws to the stand-in renderer.
 */
public final class Painter {

    public static void draw(Image image, int x, int y, int anchor) {
        Renderer.drawImage(image, x, y, anchor);
    }

    /**
     * The scaled draw: the image's top-left corner at x, y, its width times scaleX and its
     * height times scaleY. The stand-in draws it unrotated, as the one call asks.
     */
    public static void draw(Image image, float x, float y, float rotation, float pivotX, float pivotY,
            float scaleX, float scaleY) {
        // rotation and the pivot are not read. x and y are truncated and the size is rounded: a
        // 100-pixel image at 0.25 is 25 wide.
        Renderer.drawScaled(image, (int) x, (int) y, Math.round(image.getWidth() * scaleX),
                Math.round(image.getHeight() * scaleY));
    }
}
