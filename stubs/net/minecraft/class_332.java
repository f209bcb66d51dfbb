// Stand-in for Minecraft's DrawContext (a stand-in for the game's renderer): paints into an image,
// through the transform of its matrix stack.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Graphics2D graphics;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private Graphics2D paint(int argb) {
        Matrix3x2f m = matrices;
        graphics.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m20(), m.m21()));
        graphics.setColor(new Color(argb, true));
        return graphics;
    }

    /** Fills the rectangle between the two corners, in either order. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        paint(argb).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int argb, boolean shadow) {
        String plain = class_327.plain(text);
        if (shadow) {
            // The shadow is the colour at a quarter brightness, one pixel down and right.
            paint((argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2)).setFont(renderer.font);
            graphics.drawString(plain, x + 1, y + 1 + renderer.ascent());
        }
        paint(argb).setFont(renderer.font);
        graphics.drawString(plain, x, y + renderer.ascent());
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int argb) {
        method_51433(renderer, text, x, y, argb, true);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int argb) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, argb);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int argb) {
        method_25300(renderer, text.toString(), centerX, y, argb);
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int argb) {
        method_25303(renderer, text.toString(), x, y, argb);
    }
}
