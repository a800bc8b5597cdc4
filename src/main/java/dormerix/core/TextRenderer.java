package dormerix.core;

import dormerix.graphics.Renderer;

/**
 * Stand-in text renderer: draws text on the screen image in the stand-in renderer's one font;
 * the font numbers that the calls pass all name that font.
 */
public final class TextRenderer {

    public static void drawString(String text, int x, int y, int anchor) {
        Renderer.drawText(text, x, y, anchor);
    }

    /**
     * font is not read: all three methods draw alike, with the same anchors.
     */
    public static void drawString(String text, int x, int y, int anchor, int font) {
        Renderer.drawText(text, x, y, anchor);
    }

    /**
     * The same draw as drawString with a font.
     */
    public static void draw(String text, int x, int y, int anchor, int font) {
        Renderer.drawText(text, x, y, anchor);
    }
}
