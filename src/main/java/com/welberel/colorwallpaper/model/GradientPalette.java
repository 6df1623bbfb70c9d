/*
 * An immutable value that pairs a palette's number, counted from 1 by ColorUtils, with its colours
 * in the text form GradientCodec reads.
 */
package com.welberel.colorwallpaper.model;

/**
 * One ready-made gradient palette: its number and its colours as comma-separated signed ints.
 */
public class GradientPalette {

    private final int number;
    private final String colors;

    public GradientPalette(int number, String colors) {
        this.number = number;
        this.colors = colors;
    }

    public int getNumber() {
        return number;
    }

    public String getColors() {
        return colors;
    }
}
