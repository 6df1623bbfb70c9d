/*
 * Builds, in code, a GridView of plain colour cells from the material_colors string array. The
 * grid fits as many fixed-width columns as the width allows and stretches them to use the leftover
 * space. An ArrayAdapter subclass turns each colour string into a text-free cell with that
 * background and a fixed size taken from dimension resources.
 */
package com.welberel.colorwallpaper.colors;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.welberel.colorwallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ColorGridFactory {

    /**
     * Colours come from the resources argument, while the sizes below come from
     * context.getResources(); the two can differ.
     */
    private static ArrayList<String> getMaterialColors(Resources resources) {
        return new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.material_colors)));
    }

    public static View createColorGrid(Context context, Resources resources) {
        GridView gridView = new GridView(context);
        // The int casts truncate dimensions to whole pixels, e.g. 12.5 px becomes 12.
        final int padding = (int) context.getResources().getDimension(R.dimen.color_picker_grid_view_padding);
        final int columnWidth = (int) context.getResources().getDimension(R.dimen.color_picker_grid_view_width);
        final int rowHeight = (int) context.getResources().getDimension(R.dimen.color_picker_grid_view_height);

        gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        // With AUTO_FIT the column count is how many columnWidth columns plus spacing fit inside
        // the padding; STRETCH_COLUMN_WIDTH then shares the remaining width among those columns.
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setColumnWidth(columnWidth);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setGravity(Gravity.CENTER);
        final ArrayList<String> materialColors = getMaterialColors(resources);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1, materialColors){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView reuses convertView or inflates simple_list_item_1, whose root is a
                // TextView, which this cast relies on.
                TextView view = (TextView) super.getView(position, convertView, parent);

                String colorValue = materialColors.get(position);
                view.setBackgroundColor(Color.parseColor(colorValue));
                view.setContentDescription(colorValue);
                // Text is cleared so only the background colour shows; the colour string stays
                // available as the content description.
                view.setText("");
                // MATCH_PARENT params are set first and then overwritten with the fixed column
                // width and row height, so each cell ends up rowHeight tall.
                view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.MATCH_PARENT));
                GridView.LayoutParams layoutParams = (GridView.LayoutParams) view.getLayoutParams();
                layoutParams.width = columnWidth;
                layoutParams.height = rowHeight;
                view.setLayoutParams(layoutParams);
                view.requestLayout();

                return view;
            }
        };

        gridView.setAdapter(adapter);

        return gridView;
    }

}
