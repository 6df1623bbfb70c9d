package com.welberel.colorwallpaper;

import a5.AdInitListener;
import a5.BaseAdActivity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.n0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c5.ColorGradientAdapter;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import z1.BannerAdView;

public class SolidColorWallpaperActivity extends BaseAdActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups below return null.
        setContentView(R.layout.activity_material_color);

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gradients_color_recycler_view);
        // Item changes never resize the list itself, so RecyclerView can skip re-measuring its own
        // bounds.
        recyclerView.setHasFixedSize(true);
        // Four color swatches per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        final ArrayList gradientColors = n0_2.i(getApplicationContext().getResources());
        recyclerView.setAdapter(new ColorGradientAdapter(this, gradientColors));

        // Google Mobile Ads
        MobileAds.b(BaseAdActivity.buildAdConfiguration());
        MobileAds.initialize(this, new AdInitListener());

        // Ad Container
        final FrameLayout adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        // Banner ad
        final BannerAdView bannerAdView = new BannerAdView(this);
        // The unit id is set and the view placed in its container before the load request is made.
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_solid));
        adContainer.addView(bannerAdView);
        this.loadBannerAd(bannerAdView);
    }
}
