package dormerix.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in renderer: draws on one java.awt screen image, which the start's window shows; text is
 * white with a black shadow.
 * Anchors are bit flags: 1 horizontal centre, 2 vertical centre, 4 left, 8 right, 16 top and 32
 * bottom; with no horizontal flag the x is the left edge, with no vertical flag the y is the top.
 */
public final class Renderer {
    public static BufferedImage screen;
    private static Graphics2D graphics;

    public static void init(int width, int height) {
        // TYPE_INT_RGB has no alpha.
        screen = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        graphics = screen.createGraphics();
        // Set once; drawText measures with this font.
        graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
    }

    public static void fillScreen(int rgb) {
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, screen.getWidth(), screen.getHeight());
    }

    public static void drawImage(Image image, int x, int y, int anchor) {
        drawScaled(image, left(x, image.getWidth(), anchor), top(y, image.getHeight(), anchor),
                image.getWidth(), image.getHeight());
    }

    /**
     * Draws the image with its top-left corner at x, y, stretched to width by height.
     */
    public static void drawScaled(Image image, int x, int y, int width, int height) {
        // A BufferedImage needs no observer.
        graphics.drawImage(image.pixels, x, y, width, height, null);
    }

    public static void drawText(String text, int x, int y, int anchor) {
        FontMetrics metrics = graphics.getFontMetrics();
        int left = left(x, metrics.stringWidth(text), anchor);
        // The anchor places a box of the font's height, with the baseline an ascent below its top.
        // With anchor 3 at y 40, height 24 and ascent 19, the top is 28 and the baseline 47.
        int baseline = top(y, metrics.getHeight(), anchor) + metrics.getAscent();
        graphics.setColor(Color.BLACK);
        // The shadow goes first, 2 pixels down and right, so the white text covers it.
        graphics.drawString(text, left + 2, baseline + 2);
        graphics.setColor(Color.WHITE);
        graphics.drawString(text, left, baseline);
    }

    private static int left(int x, int width, int anchor) {
        // Centre wins over right, and 4 (left) acts like no flag. With anchor 1 at x 240 and width
        // 100, the left edge is 190.
        if ((anchor & 1) != 0) {
            return x - width / 2;
        }
        return (anchor & 8) != 0 ? x - width : x;
    }

    private static int top(int y, int height, int anchor) {
        // Centre wins over bottom, and 16 (top) acts like no flag.
        if ((anchor & 2) != 0) {
            return y - height / 2;
        }
        return (anchor & 32) != 0 ? y - height : y;
    }
}
