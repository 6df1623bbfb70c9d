/*
 * Shows the material colors as a four-column grid and puts a banner ad in a container on the same
 * screen. The color list from ColorUtils feeds MaterialColorAdapter, and the ads SDK is configured
 * and initialized before the banner is created, attached and handed to the inherited loadBannerAd.
 */
package com.welberel.colorwallpaper;

import android.os.Bundle;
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

public class SolidColorWallpaperActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because the findViewById lookups below search it.
        setContentView(R.layout.activity_material_color);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gradients_color_recycler_view);
        // Tells the RecyclerView that adapter changes never resize it, so it can skip a full
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        final ArrayList<String> materialColors = ColorUtils.getMaterialColors(getApplicationContext());
        recyclerView.setAdapter(new MaterialColorAdapter(this, materialColors));

        // Google Mobile Ads
        MobileAds.setRequestConfiguration(BaseActivity.buildRequestConfiguration());
        // The completion callback does nothing, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad Container
        final FrameLayout adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        // Banner ad
        final AdView bannerAdView = new AdView(this);
        // The ad unit id is set before the view is attached and loaded.
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_solid));
        adContainer.addView(bannerAdView);
        this.loadBannerAd(bannerAdView);
    }
}
