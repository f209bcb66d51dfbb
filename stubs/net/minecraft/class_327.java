// Stand-in for Minecraft's TextRenderer (a stand-in, not the game): an AWT font, line height 9.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    public final int field_2000 = 9;
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)
            .createGraphics().getFontMetrics(font);

    /** Formatting codes (a section sign and one character) take no room and are not drawn. */
    static String plain(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    public int method_1727(String text) {
        return metrics.stringWidth(plain(text));
    }

    int ascent() {
        return metrics.getAscent();
    }
}
