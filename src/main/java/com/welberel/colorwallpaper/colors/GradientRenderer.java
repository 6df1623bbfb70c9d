/*
 * Draws a linear multi-colour gradient into a bitmap: createGradientDrawable configures a
 * rectangular GradientDrawable, and createGradientBitmap paints it across a new ARGB_8888 bitmap
 * of the same size.
 */
package com.welberel.colorwallpaper.colors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

public class GradientRenderer {

    public static Bitmap createGradientBitmap(int w, int h, GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable gradientDrawable = createGradientDrawable(w, h, orientation, colors);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The bounds, not the size set on the drawable, decide where it paints; they cover the
        // whole canvas, e.g. 0,0 to 50,100 for a 50×100 bitmap.
        gradientDrawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        gradientDrawable.draw(canvas);

        return bitmap;
    }

    public static GradientDrawable createGradientDrawable(int w, int h, GradientDrawable.Orientation orientation, int[] colors) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The colours are spread evenly along the direction given by the orientation, starting
        // with the first colour.
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setGradientRadius(w / 2);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setSize(w, h);
        gradientDrawable.setOrientation(orientation);
        return gradientDrawable;
    }

}
