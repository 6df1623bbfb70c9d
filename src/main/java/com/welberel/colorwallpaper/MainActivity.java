/*
 * Home screen. Five tiles lead to the four wallpaper screens or to the rating dialog, a banner ad
 * is loaded, and the back key needs a second press within three seconds to leave.
 */
package com.welberel.colorwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set by the first back press and cleared by a delayed task, so it is true only during the
     * confirmation window.
     */
    boolean backPressedOnce = false;

    /**
     * The first press shows a hint and sets the flag; a second press while the flag is still set
     * goes to the default back handling. For example, presses at 0 s and 2 s leave the screen,
     * while presses at 0 s and 4 s show the hint twice.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.press_back), Toast.LENGTH_LONG).show();

        // Handler() binds to the looper of the current thread, here the main thread, so the flag
        // is reset on the UI thread after 3000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
        // Stays null for the rating tile, which returns early after opening its dialog, and for
        // any id not listed, so startActivity runs only for the four wallpaper tiles.
        Intent i = null;
        switch (v.getId()) {
            case R.id.rgb_color_wallpaper:
                i = new Intent(this, SolidColorWallpaperActivity.class);
                break;
            case R.id.material_color_wallpaper:
                i = new Intent(this, MaterialColorWallpaperActivity.class);
                break;
            case R.id.gradients_color_wallpaper:
                i = new Intent(this, GradientColorWallpaperActivity.class);
                break;
            case R.id.custom_gradients_wallpaper:
                i = new Intent(this, CustomGradientColorWallpaperActivity.class);
                break;
            case R.id.rate_app:
                showRateDialog();
                return;
        }

        if (i != null) {
            startActivity(i);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Every tile sends its taps to onClick on this activity.
        RelativeLayout rgbColor = (RelativeLayout) findViewById(R.id.rgb_color_wallpaper);
        rgbColor.setOnClickListener(this);

        RelativeLayout materialColor = (RelativeLayout) findViewById(R.id.material_color_wallpaper);
        materialColor.setOnClickListener(this);

        RelativeLayout gradientColor = (RelativeLayout) findViewById(R.id.gradients_color_wallpaper);
        gradientColor.setOnClickListener(this);

        RelativeLayout customGradientColor = (RelativeLayout) findViewById(R.id.custom_gradients_wallpaper);
        customGradientColor.setOnClickListener(this);

        RelativeLayout rateApp = (RelativeLayout) findViewById(R.id.rate_app);
        rateApp.setOnClickListener(this);


        // Initialize the Mobile Ads SDK.
        MobileAds.setRequestConfiguration(buildRequestConfiguration());
        // The ads SDK starts after BaseActivity's request configuration is set; the empty callback
        // means the banner below loads without waiting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_home));
        adContainerView.addView(adView);
        loadBannerAd(adView);
    }


}
