/*
 * Supplies the colour choices. The material colours come unchanged from a string array resource.
 * The ready-made gradients are built from a fixed table, and each row is encoded by GradientCodec
 * into a numbered GradientPalette. Both methods build new lists on every call, so callers may
 * change them.
 */
package com.welberel.colorwallpaper.colors;

import android.content.Context;

import com.welberel.colorwallpaper.R;
import com.welberel.colorwallpaper.model.GradientPalette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorUtils {

    /**
     * The ready-made gradients, numbered from 1 in this order.
     */
    private static final int[][] PALETTES = {
            {0xffa811da, 0xff20bdff, 0xfff30060, 0xffc6cd01},
            {0xffff5f6d, 0xffffc371},
            {0xff2193b0, 0xff6dd5ed},
            {0xffee9ca7, 0xffffdde1},
            {0xff42275a, 0xff734b6d},
            {0xff11998e, 0xff38ef7d, 0xffd4fc79},
            {0xfffc4a1a, 0xfff7b733},
            {0xff000428, 0xff004e92},
            {0xff834d9b, 0xffd04ed6, 0xffffafbd},
            {0xff3a1c71, 0xffd76d77, 0xffffaf7b},
            {0xff00c6ff, 0xff0072ff},
            {0xfff12711, 0xfff5af19, 0xff56ab2f, 0xff0072ff},
    };

    /**
     * Returns a new, modifiable copy of the resource array. The entries are colour strings, which
     * the tests read with Color.parseColor.
     */
    public static ArrayList<String> getMaterialColors(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.material_colors)));
    }

    public static List<GradientPalette> getAllPalettes() {
        List<GradientPalette> palettes = new ArrayList<>();
        for (int i = 0; i < PALETTES.length; i++) {
            // The number is the index + 1, so row 0 becomes palette 1. Its colours are stored as
            // text beginning "-5762598,-14631425,".
            palettes.add(new GradientPalette(i + 1, GradientCodec.encodeColors(PALETTES[i])));
        }
        return palettes;
    }
}
