/*
 * Small helpers that turn a bitmap or a colour into drawables for views.
 */
package com.welberel.colorwallpaper.colors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.welberel.colorwallpaper.R;

public class DrawableFactory {

    public static Drawable createBitmapDrawable(Context context, Bitmap bitmap) {
        // Passing the resources lets the drawable use their display density for its intrinsic
        // size.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static GradientDrawable createRoundedDrawable(Context context, int color, int strokeWidth, int strokeColor) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        float cornerRadius = context.getResources().getDimension(R.dimen.button_radius);
        // Eight values, an x and a y radius for each corner in top-left, top-right, bottom-right,
        // bottom-left order; all are equal, so every corner rounds by button_radius.
        drawable.setCornerRadii(new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

}
