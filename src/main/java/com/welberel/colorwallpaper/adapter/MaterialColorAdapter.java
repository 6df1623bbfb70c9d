/*
 * Shows a grid of solid colour swatches from a list of colour strings and, on a tap, offers to set
 * that colour as wallpaper. Binding parses each string with Color.parseColor for the background. A
 * tap parses the colour again and opens a dialog whose three choices hand a target flag and the
 * colour to WallpaperSetter.applyColorWallpaper. That call sets a 1×1 bitmap of the colour and
 * then brings up the home screen.
 */
package com.welberel.colorwallpaper.adapter;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welberel.colorwallpaper.R;
import com.welberel.colorwallpaper.colors.ColorUtils;
import com.welberel.colorwallpaper.colors.WallpaperSetter;

import java.util.ArrayList;

public class MaterialColorAdapter extends RecyclerView.Adapter<MaterialColorAdapter.MaterialViewHolder> {

    /**
     * Colour strings in a form Color.parseColor accepts, such as #RRGGBB; any other string throws
     * IllegalArgumentException at bind time.
     */
    private final ArrayList<String> colors;
    private Context context;

    public MaterialColorAdapter(Context context, ArrayList<String> colors) {
     this.context = context;
     this.colors = colors;
    }

    /**
     * The three options pass FLAG_SYSTEM (home), FLAG_LOCK (lock) or both flags to WallpaperSetter,
     * which ignores any other value.
     */
    private void showWallpaperDialog(final int color) {
        // Inflating with a null root drops the layout root's layout_* attributes; setView below
        // hands the view to the dialog instead.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wallpaper, null);
        final AlertDialog wallpaperDialog = new AlertDialog.Builder(context).create();
        wallpaperDialog.setTitle(R.string.set_wallpaper);

        // Homescreen
        TextView homeScreen = (TextView) dialogView.findViewById(R.id.home_screen);

        // Lockscreen
        TextView lockScreen = (TextView) dialogView.findViewById(R.id.lock_screen);

        // Homescreen and lockscreen
        TextView homeLockScreen = (TextView) dialogView.findViewById(R.id.home_lock_screen);

        homeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the dialog before setting the wallpaper, so it is already
                // gone when the home screen is launched.
                wallpaperDialog.dismiss();
                WallpaperSetter.applyColorWallpaper(context, WallpaperManager.FLAG_SYSTEM, color);
            }
        });

        lockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallpaperDialog.dismiss();
                WallpaperSetter.applyColorWallpaper(context, WallpaperManager.FLAG_LOCK, color);

            }
        });

        homeLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallpaperDialog.dismiss();
                // Both flags ORed match WallpaperSetter's combined case, which sets home and lock
                // separately with the same bitmap.
                WallpaperSetter.applyColorWallpaper(context, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK, color);

            }
        });

        wallpaperDialog.setView(dialogView);
        wallpaperDialog.show();
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, final int position) {
        final String color = colors.get(position);
        holder.swatch.setBackgroundColor(Color.parseColor(color));
        holder.swatch.setContentDescription(color);
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reads its colour by position from ColorUtils.getMaterialColors(context),
                // not from this adapter's list, so both lists must hold the same colours in the
                // same order; position is the one captured at bind time.
                String color = ColorUtils.getMaterialColors(context).get(position);
                showWallpaperDialog(Color.parseColor(color));
            }
        });
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.recycler_view_material_color, parent, false);

        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        // Rows are a fifth of the RecyclerView's measured height, e.g. 1000 px gives 200 px rows;
        // the cast needs a GridLayoutManager on the parent.
        layoutParams.height = parent.getMeasuredHeight() / 5;
        itemView.setLayoutParams(layoutParams);

        return new MaterialViewHolder(itemView);
    }

    static class MaterialViewHolder extends RecyclerView.ViewHolder {
        View swatch;

        MaterialViewHolder(View itemView) {
            super(itemView);

            swatch = itemView.findViewById(R.id.colorView);
        }
    }

}
