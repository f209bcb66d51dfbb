package com.quametix.util;

import net.minecraft.class_332;

/**
 * Utility class for drawing rounded rectangles and other custom HUD elements.
 * All methods render via fill operations on the draw context.
 */
public class RenderUtils {

    /**
     * Draw a filled rounded rectangle on the given draw context.
     *
     * @param ctx    draw context to render into
     * @param x      left edge
     * @param y      top edge
     * @param w      width in pixels
     * @param h      height in pixels
     * @param r      corner radius in pixels
     * @param color  ARGB color value (e.g. 0xFF1A1A2E)
     */
    public static void drawRoundedRect(class_332 ctx, int x, int y, int w, int h, int r, int color) {
        // A zero or negative radius falls back to a plain rectangle.
        if (r <= 0) {
            ctx.method_25294(x, y, x + w, y + h, color);
            return;
        }

        // Clamp radius so it never exceeds the half-size
        r = Math.min(r, Math.min(w, h) / 2);

        // Fill the center columns (full height, excluding corners)
        ctx.method_25294(x + r, y, x + w - r, y + h, color);

        // Fill the left and right column strips (between corners, excluding corners)
        ctx.method_25294(x, y + r, x + r, y + h - r, color);
        ctx.method_25294(x + w - r, y + r, x + w, y + h - r, color);

        // Fill the four corner quadrants row by row using the circle equation
        // Top-left corner
        fillCorner(ctx, x + r, y + r, r, 0, Quadrant.TOP_LEFT, color);
        // Top-right corner
        fillCorner(ctx, x + w - r, y + r, r, 0, Quadrant.TOP_RIGHT, color);
        // Bottom-right corner
        fillCorner(ctx, x + w - r, y + h - r, r, 0, Quadrant.BOTTOM_RIGHT, color);
        // Bottom-left corner
        fillCorner(ctx, x + r, y + h - r, r, 0, Quadrant.BOTTOM_LEFT, color);
    }

    /**
     * Draw the outline of the shape that drawRoundedRect fills: a ring {@code thickness} pixels
     * wide along its edges and round its corners, leaving the inside untouched.
     */
    public static void drawRoundedRectOutline(class_332 ctx, int x, int y, int w, int h, int r, int thickness, int color) {
        // A zero or negative radius falls back to a plain square outline.
        if (r <= 0) {
            ctx.method_25294(x, y, x + w, y + thickness, color);
            ctx.method_25294(x, y + h - thickness, x + w, y + h, color);
            ctx.method_25294(x, y + thickness, x + thickness, y + h - thickness, color);
            ctx.method_25294(x + w - thickness, y + thickness, x + w, y + h - thickness, color);
            return;
        }

        r = Math.min(r, Math.min(w, h) / 2);

        // Top, bottom, left and right edges between the corners
        ctx.method_25294(x + r, y, x + w - r, y + thickness, color);
        ctx.method_25294(x + r, y + h - thickness, x + w - r, y + h, color);
        ctx.method_25294(x, y + r, x + thickness, y + h - r, color);
        ctx.method_25294(x + w - thickness, y + r, x + w, y + h - r, color);

        // Each corner row runs from the outer circle in to the inner one, thickness pixels smaller
        int inner = Math.max(0, r - thickness);
        fillCorner(ctx, x + r, y + r, r, inner, Quadrant.TOP_LEFT, color);
        fillCorner(ctx, x + w - r, y + r, r, inner, Quadrant.TOP_RIGHT, color);
        fillCorner(ctx, x + w - r, y + h - r, r, inner, Quadrant.BOTTOM_RIGHT, color);
        fillCorner(ctx, x + r, y + h - r, r, inner, Quadrant.BOTTOM_LEFT, color);
    }

    private enum Quadrant { TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT }

    /**
     * Fill one quadrant arc of a rounded corner, leaving out the arc of radius innerR (0 for
     * none) inside it.
     */
    private static void fillCorner(class_332 ctx, int cx, int cy, int r, int innerR, Quadrant quadrant, int color) {
        // Draws r one-pixel rows. Top quadrants go from dy = r down to 1, and bottom quadrants go
        // from 1 up to r. Rows nearest the centre line are therefore the widest.
        for (int i = 0; i < r; i++) {
            // The vertical distance of this row from the circle center
            int dy = switch (quadrant) {
                case TOP_LEFT, TOP_RIGHT -> r - i;
                case BOTTOM_RIGHT, BOTTOM_LEFT -> i + 1;
            };
            // The horizontal extent at this vertical offset
            int span = (int) Math.sqrt(Math.max(0, (double) r * r - (double) dy * dy));
            int innerSpan = (int) Math.sqrt(Math.max(0, (double) innerR * innerR - (double) dy * dy));
            // Top rows cover cy - r to cy - 1; bottom rows cover cy to cy + r - 1.
            int rowY = switch (quadrant) {
                case TOP_LEFT, TOP_RIGHT -> cy - r + i;
                case BOTTOM_RIGHT, BOTTOM_LEFT -> cy + i;
            };

            switch (quadrant) {
                case TOP_LEFT:
                case BOTTOM_LEFT:
                    // Left quadrants extend leftward from cx, and right quadrants extend
                    // rightward.
                    ctx.method_25294(cx - span, rowY, cx - innerSpan, rowY + 1, color);
                    break;
                case TOP_RIGHT:
                case BOTTOM_RIGHT:
                    ctx.method_25294(cx + innerSpan, rowY, cx + span, rowY + 1, color);
                    break;
            }
        }
    }

    /**
     * Linear interpolation between two values.
     * @param start start value
     * @param end   end value
     * @param delta interpolation fraction [0..1]
     * @return interpolated float
     */
    public static float lerp(float start, float end, float delta) {
        // delta is not clamped, so values outside 0..1 extrapolate.
        return start + (end - start) * delta;
    }

    /**
     * Interpolate between two ARGB colors channel by channel.
     * @param from    source ARGB color
     * @param to      target ARGB color
     * @param delta   interpolation fraction [0..1]
     * @return blended ARGB color
     */
    public static int lerpColor(int from, int to, float delta) {
        // The mask undoes sign extension from >>, keeping each channel in 0..255. The cast
        // truncates. For example, alpha 0xAA to 0xFF at 0.35 gives 170 + 85 * 0.35 = 199.75, which
        // becomes 199.
        int a = (int) lerp((from >> 24) & 0xFF, (to >> 24) & 0xFF, delta);
        int r = (int) lerp((from >> 16) & 0xFF, (to >> 16) & 0xFF, delta);
        int g = (int) lerp((from >> 8) & 0xFF,  (to >> 8) & 0xFF,  delta);
        int b = (int) lerp(from & 0xFF,          to & 0xFF,          delta);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
