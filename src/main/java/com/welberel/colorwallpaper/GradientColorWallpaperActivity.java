/*
 * Shows preset multi-color gradients. The preview and the sample swatch are both drawn from a
 * comma-separated color list read from the gradient_colors string preference. Tapping the swatch
 * opens a three-column palette dialog whose adapter calls back through onComplete, which
 * re-renders by reading that preference again. The direction button cycles the direction through
 * GradientCodec and saves it under the key that CustomGradientColorWallpaperActivity also uses.
 * The set-wallpaper dialog applies the last rendered bitmap.
 */
package com.welberel.colorwallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.welberel.colorwallpaper.adapter.GradientColorAdapter;
import com.welberel.colorwallpaper.colors.ColorUtils;
import com.welberel.colorwallpaper.colors.DrawableFactory;
import com.welberel.colorwallpaper.colors.GradientCodec;
import com.welberel.colorwallpaper.colors.GradientRenderer;
import com.welberel.colorwallpaper.colors.WallpaperSetter;
import com.welberel.colorwallpaper.model.GradientPalette;
import com.welberel.colorwallpaper.model.Callback;

import java.util.List;

/**
 * This class shows List of gradient colors and user can select any of them
 * Then it can be set as wallpaper in Home or lock screen and either of them
 * The gradient direction can be changed
 */

public class GradientColorWallpaperActivity extends BaseActivity implements View.OnClickListener, Callback {

    public RelativeLayout gradientLayout;
    View sampleColorView;
    /**
     * Read from the shared preference in onCreate. Unlike the custom screen, a stored 0 is used as
     * it is.
     */
    int gradientDirection = 0;
    /**
     * Last bitmap from updateGradient, used by the set-wallpaper dialog; null until the first
     * render.
     */
    Bitmap gradientBitmap;
    /**
     * Comma-separated color ints as held in preferences; overwritten on every render.
     */
    String gradientColors = "";

    /**
     * Callback from GradientColorAdapter. Rendering reads the preference again, so the preview
     * shows whatever list is stored when this fires.
     */
    @Override
    public void onComplete() {
        updateGradient();
    }

    public void showGradientColorsDialog() {

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_gradient_color_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.gradients_color_recycler_view);
        recyclerView.setHasFixedSize(true);
        // Palette grid with three columns that scrolls vertically; setHasFixedSize tells
        // RecyclerView that its own size does not change when the content changes.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        List<GradientPalette> gradientColorPalette = ColorUtils.getAllPalettes();
        // The adapter gets both the still-unshown dialog and this activity as its Callback, which
        // leads back into updateGradient through onComplete.
        GradientColorAdapter adapter = new GradientColorAdapter(this, gradientColorPalette, dialog, this);
        recyclerView.setAdapter(adapter);
        dialog.setView(v);
        dialog.show();
    }

    /**
     * Offers the same three choices as the custom screen. Each one dismisses the dialog and
     * applies gradientBitmap with FLAG_SYSTEM, FLAG_LOCK or both flags ORed.
     */
    public void showSetWallpaperDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_wallpaper, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setTitle(R.string.set_wallpaper);
        TextView home = (TextView) v.findViewById(R.id.home_screen);
        TextView lock = (TextView) v.findViewById(R.id.lock_screen);
        TextView both = (TextView) v.findViewById(R.id.home_lock_screen);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                WallpaperSetter.applyBitmapWallpaper(getApplicationContext(), WallpaperManager.FLAG_SYSTEM, gradientBitmap);
            }
        });

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                WallpaperSetter.applyBitmapWallpaper(getApplicationContext(), WallpaperManager.FLAG_LOCK, gradientBitmap);
            }
        });

        both.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                WallpaperSetter.applyBitmapWallpaper(getApplicationContext(), WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK, gradientBitmap);
            }
        });

        dialog.setView(v);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gradient_direction:
                // The field is pre-incremented and then passed to nextDirection, so GradientCodec
                // decides how the index wraps. The preview is redrawn before the value is saved.
                gradientDirection = GradientCodec.nextDirection(++gradientDirection);
                updateGradient();
                putIntPreference("gradientColorDirectionPref", gradientDirection);
                break;
            case R.id.sample_color_view:
                showGradientColorsDialog();
                break;
            case R.id.set_wallpaper_button:
                showSetWallpaperDialog();
                break;
        }
    }

    void updateGradient() {
        gradientColors = getStringPreference("gradient_colors");
        // An empty preference means no palette has been chosen yet, so a fixed four-color list is
        // used; that list is not written back.
        if (gradientColors.equals("")) {
            gradientColors = "-5762598,-14631425,-851872,-3748607";
        }

        // GradientCodec.parseColors turns the comma-separated string into the int array given to
        // the renderer.
        int[] colors = GradientCodec.parseColors(gradientColors);
        // Sized to the preview's current dimensions, which is why onCreate posts the first call
        // until after layout.
        gradientBitmap = GradientRenderer.createGradientBitmap(gradientLayout.getWidth(), gradientLayout.getHeight(), GradientCodec.getGradientOrientation(gradientDirection), colors);
        gradientLayout.setBackground(DrawableFactory.createBitmapDrawable(getApplicationContext(), gradientBitmap));
        // The same bitmap backs the sample swatch, so the swatch always shows the gradient
        // currently in the preview.
        sampleColorView.setBackground(DrawableFactory.createBitmapDrawable(getApplicationContext(), gradientBitmap));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_wallpaper);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The stored direction is read and written back unchanged.
        gradientDirection = getIntPreference("gradientColorDirectionPref");
        putIntPreference("gradientColorDirectionPref", gradientDirection);
        ImageButton setWallpaperButton = (ImageButton) findViewById(R.id.set_wallpaper_button);
        setWallpaperButton.setOnClickListener(this);

        ImageButton gradientDirectionButton = (ImageButton) findViewById(R.id.gradient_direction);
        gradientDirectionButton.setOnClickListener(this);

        sampleColorView = findViewById(R.id.sample_color_view);
        sampleColorView.setOnClickListener(this);

        gradientLayout = (RelativeLayout) findViewById(R.id.gradient_layout);

        // Posted so the first render runs after layout has given gradientLayout a real size.
        gradientLayout.post(new Runnable() {
            @Override
            public void run() {
                updateGradient();
            }
        });


        // Initialize the Mobile Ads SDK.
        MobileAds.setRequestConfiguration(buildRequestConfiguration());
        // The ads SDK starts with BaseActivity's request configuration. Its completion callback is
        // empty, so the banner load does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        // The banner is created in code with this screen's ad unit id, added to its container and
        // then loaded by BaseActivity.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_gradient));
        adContainerView.addView(adView);
        loadBannerAd(adView);
    }

}
