/*
 * Shows material colors in a four-column grid. setupColorList fetches the color strings from
 * ColorUtils and gives them to MaterialColorAdapter. onCreate sets the layout first because
 * setupColorList looks up the RecyclerView in it, then starts the ads SDK and loads this screen's
 * banner.
 */
package com.welberel.colorwallpaper;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.welberel.colorwallpaper.adapter.MaterialColorAdapter;
import com.welberel.colorwallpaper.colors.ColorUtils;

import java.util.ArrayList;

/**
 * This class shows Material color list.
 */

public class MaterialColorWallpaperActivity extends BaseActivity {

    private void setupColorList() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gradients_color_recycler_view);
        recyclerView.setHasFixedSize(true);
        // Four columns with vertical scrolling. The RecyclerView id is the same one used in the
        // gradient screen's palette dialog layout.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        // The color list is read with the application context and passed to the adapter together
        // with this activity.
        ArrayList<String> materialColorPalette = ColorUtils.getMaterialColors(getApplicationContext());
        MaterialColorAdapter adapter = new MaterialColorAdapter(this, materialColorPalette);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_color);

        // The fullscreen flag hides the status bar while the grid is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupColorList();

        // Initialize the Mobile Ads SDK.
        MobileAds.setRequestConfiguration(buildRequestConfiguration());
        // Ads start with BaseActivity's request configuration; the empty completion callback means
        // the banner load does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_material));
        adContainerView.addView(adView);
        loadBannerAd(adView);

    }


}
