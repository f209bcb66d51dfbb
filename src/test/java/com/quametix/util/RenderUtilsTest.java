/*
 * Draws one-pixel rounded outlines into a blank 40 by 40 ARGB image through an image-backed draw
 * context and checks single pixels. A pixel reading 0 was never painted, and RED means the outline
 * covered it.
 */
package com.quametix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

class RenderUtilsTest {
    private static final int RED = 0xFFFF0000;

    /** A 20x20 outline at 10,10, one pixel thick. */
    private static BufferedImage outline(int radius) {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        // The 20 px box covers pixels 10 to 29 on each axis.
        RenderUtils.drawRoundedRectOutline(new class_332(image), 10, 10, 20, 20, radius, 1, RED);
        return image;
    }

    @Test
    void roundedOutlineRingsTheEdgesAndCornersOnly() {
        BufferedImage image = outline(6);
        // Midpoints of all four edges, plus 12,12 and 27,27, which lie on the curve of the radius
        // 6 corners.
        for (int[] p : new int[][] {{20, 10}, {10, 20}, {29, 20}, {20, 29}, {12, 12}, {27, 27}}) {
            assertEquals(RED, image.getRGB(p[0], p[1]), p[0] + "," + p[1]);
        }
        // The inside, and the corner tips that the rounding cuts off
        for (int[] p : new int[][] {{20, 20}, {11, 20}, {13, 13}, {10, 10}, {29, 29}}) {
            assertEquals(0, image.getRGB(p[0], p[1]), p[0] + "," + p[1]);
        }
    }

    @Test
    void zeroRadiusGivesASquareOutline() {
        BufferedImage image = outline(0);
        assertEquals(RED, image.getRGB(10, 10));
        assertEquals(RED, image.getRGB(29, 29));
        // 11,11 is just inside the square's corner; 30,30 is just past its last pixel at 29,29.
        assertEquals(0, image.getRGB(11, 11));
        assertEquals(0, image.getRGB(30, 30));
    }
}
