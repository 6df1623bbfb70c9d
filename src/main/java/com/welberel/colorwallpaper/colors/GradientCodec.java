/*
 * Converts gradient colours between int arrays and their stored text, and maps direction numbers
 * onto GradientDrawable orientations by their enum order.
 */
package com.welberel.colorwallpaper.colors;

import android.graphics.drawable.GradientDrawable;

/**
 * Gradient colours in their stored form (comma-separated signed ints) and the eight directions.
 */
public class GradientCodec {

    /**
     * Direction numbers are indexes into this array, so there are as many directions as
     * Orientation constants.
     */
    private static final GradientDrawable.Orientation[] ORIENTATIONS = GradientDrawable.Orientation.values();

    public static int[] parseColors(String input) {
        String[] parts = input.split(",");
        int[] colors = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each part is trimmed, so "1, 2" parses. A part that is empty or not a number throws
            // NumberFormatException; an empty input splits into one empty part and throws as well.
            colors[i] = Integer.parseInt(parts[i].trim());
        }
        return colors;
    }

    public static String encodeColors(int[] colors) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < colors.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            // Negative ints keep their minus sign, so 0xffa811da is written as -5762598 and parses
            // back to the same bits.
            builder.append(colors[i]);
        }
        return builder.toString();
    }

    public static GradientDrawable.Orientation getGradientOrientation(int direction) {
        // There is no range check: a number outside 0 to length - 1 throws
        // ArrayIndexOutOfBoundsException.
        return ORIENTATIONS[direction];
    }

    /**
     * Brings a direction that was stepped past the last one back to the first.
     */
    public static int nextDirection(int direction) {
        // With eight orientations, 8 becomes 0 and 3 stays 3. A negative input stays negative.
        return direction % ORIENTATIONS.length;
    }
}
