/*
 * Fills a grid of gradient swatches from a list of palettes and saves the tapped palette as the
 * chosen gradient. Each bind decodes the palette's colour string with GradientCodec, renders a
 * 50×100 bitmap through GradientRenderer and wraps it with DrawableFactory. A tap re-encodes the
 * colours and writes them under the "gradient_colors" default preference. It then calls the
 * callback and dismisses the dialog that hosts the grid, in that order.
 */
package com.welberel.colorwallpaper.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welberel.colorwallpaper.R;
import com.welberel.colorwallpaper.colors.DrawableFactory;
import com.welberel.colorwallpaper.colors.GradientCodec;
import com.welberel.colorwallpaper.colors.GradientRenderer;
import com.welberel.colorwallpaper.model.GradientPalette;
import com.welberel.colorwallpaper.model.Callback;

import java.util.List;

public class GradientColorAdapter extends RecyclerView.Adapter<GradientColorAdapter.GradientViewHolder> {

    private final List<GradientPalette> items;

    private Context context;
    /**
     * The dialog holding this grid; a tap closes it only after callback.onComplete() returns.
     */
    AlertDialog dialog;
    private Callback callback;

    public GradientColorAdapter(Context context, List<GradientPalette> items, AlertDialog dialog, Callback callback) {
        this.context = context;
        this.items = items;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(GradientViewHolder holder, int position) {

        final GradientPalette palette = items.get(position);
        int[] colors = GradientCodec.parseColors(palette.getColors());

        // Each swatch is a small 50×100 px bitmap; as the view's background it is stretched to the
        // cell's size, so the gradient keeps its direction but not its pixel detail.
        Bitmap gradientBitmap = GradientRenderer.createGradientBitmap(50, 100, GradientCodec.getGradientOrientation(6), colors);
        holder.swatch.setBackground(DrawableFactory.createBitmapDrawable(context, gradientBitmap));

        // The palette number, turned into a string by concatenation, serves as the accessible
        // label.
        holder.swatch.setContentDescription(palette.getNumber() + "");

        holder.swatch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Colors are parsed again from the palette captured at bind time, not from the
                // bind-time array.
                int[] colors = GradientCodec.parseColors(palette.getColors());
                String input = GradientCodec.encodeColors(colors);
                // apply() writes to disk asynchronously, so the callback below can run before the
                // write finishes; the in-memory value is already updated for readers of the same
                // SharedPreferences.
                savePreference("gradient_colors", input);

                callback.onComplete();
                dialog.dismiss();

            }

        });

    }

    @Override
    public GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_gradient_color, parent, false);

        // Each row takes a quarter of the RecyclerView's measured height, e.g. 800 px gives 200 px
        // rows. The cast relies on a GridLayoutManager, whose LayoutParams the inflater obtains
        // from the parent.
        final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = parent.getMeasuredHeight() / 4;
        itemView.setLayoutParams(layoutParams);

        return new GradientViewHolder(itemView);
    }

    /**
     * Stores the value in the app's default SharedPreferences; a later write to the same key
     * replaces the earlier one.
     */
    protected void savePreference(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    static class GradientViewHolder extends RecyclerView.ViewHolder{
        View swatch;

        GradientViewHolder(View itemView) {
            super(itemView);

            swatch = itemView.findViewById(R.id.gradientColorView);
        }
    }

}
