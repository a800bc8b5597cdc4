package dormerix.graphics;

import java.awt.image.BufferedImage;

/**
 * Stand-in image: a java.awt image that the stand-in renderer draws.
 */
public final class Image {
    final BufferedImage pixels;

    /**
     * Package-private, so only dormerix.graphics code such as ImageLoader makes images.
     */
    Image(BufferedImage pixels) {
        this.pixels = pixels;
    }

    public int getWidth() {
        return pixels.getWidth();
    }

    public int getHeight() {
        return pixels.getHeight();
    }
}
