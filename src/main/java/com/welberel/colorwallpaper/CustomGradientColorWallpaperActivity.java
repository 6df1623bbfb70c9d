/*
 * Lets the user build a three-color gradient wallpaper. Each of three swatches opens a color grid
 * dialog, and the chosen color is saved as an int preference and re-rendered into the preview.
 * updateGradient is the one rendering path: it draws a bitmap the size of gradientLayout from the
 * three colors and the current direction, shows it as the layout background and keeps it in
 * wallpaperBitmap. The set-wallpaper dialog applies whichever bitmap was rendered last. The
 * direction preference key is shared with GradientColorWallpaperActivity.
 */
package com.welberel.colorwallpaper;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.welberel.colorwallpaper.colors.ColorGridFactory;
import com.welberel.colorwallpaper.colors.DrawableFactory;
import com.welberel.colorwallpaper.colors.GradientCodec;
import com.welberel.colorwallpaper.colors.GradientRenderer;
import com.welberel.colorwallpaper.colors.WallpaperSetter;

/**
 * This class asks user to select 3 colors and then set as wallpaper
 * The gradient direction can be changed
 */

public class CustomGradientColorWallpaperActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preview container; its measured width and height set the size of every rendered bitmap.
     */
    RelativeLayout gradientLayout;
    View colorOneView, colorTwoView, colorThreeView;
    /**
     * Gradient colors in the order startColor, endColor, colorThree, which is also the order they
     * are passed to the renderer.
     */
    int startColor, endColor, colorThree;
    /**
     * Last bitmap built by updateGradient. It is null until the first render and is replaced on
     * every color or direction change.
     */
    Bitmap wallpaperBitmap;
    /**
     * Direction index handed to GradientCodec; onCreate replaces it with the stored value and maps
     * a stored 0 to 1.
     */
    int gradientDirection = 1;

    /**
     * Shows the color grid for the first color. The isFinishing check keeps a dialog from opening
     * on an activity that is closing. A pick is stored, rendered into the preview and painted onto
     * the swatch, and then the dialog closes.
     */
    private void showColorOneDialog() {
        if (!isFinishing()) {
            GridView gridColor = (GridView) ColorGridFactory.createColorGrid(this, getResources());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.color_one));
            builder.setView(gridColor);
            builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();

            gridColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Grid items are color strings, and Color.parseColor throws
                    // IllegalArgumentException for text it cannot read, so every item must be in a
                    // form it accepts, such as #RRGGBB.
                    startColor = Color.parseColor(parent.getItemAtPosition(position).toString());
                    putIntPreference("gradientStartColorPref", startColor);
                    // Re-rendering here refreshes both the preview and wallpaperBitmap, so a later
                    // set-wallpaper uses the new color.
                    updateGradient();

                    colorOneView.setBackground(DrawableFactory.createRoundedDrawable(getApplicationContext(), startColor, 1, getColor(R.color.colorPrimaryLight)));
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Same flow as showColorOneDialog, but the pick goes to endColor under the
     * gradientEndColorPref key.
     */
    private void showColorTwoDialog() {
        if (!isFinishing()) {
            GridView gridColor = (GridView) ColorGridFactory.createColorGrid(this, getResources());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.color_two));
            builder.setView(gridColor);
            builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();

            gridColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    endColor = Color.parseColor(parent.getItemAtPosition(position).toString());
                    putIntPreference("gradientEndColorPref", endColor);
                    updateGradient();

                    colorTwoView.setBackground(DrawableFactory.createRoundedDrawable(getApplicationContext(), endColor, 1, getColor(R.color.colorPrimaryLight)));
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Same flow again, this time for colorThree under gradientColorThreePref.
     */
    private void showColorThreeDialog() {
        if (!isFinishing()) {
            GridView gridColor = (GridView) ColorGridFactory.createColorGrid(this, getResources());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.color_three));
            builder.setView(gridColor);
            builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();

            gridColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    colorThree = Color.parseColor(parent.getItemAtPosition(position).toString());
                    putIntPreference("gradientColorThreePref", colorThree);
                    updateGradient();

                    colorThreeView.setBackground(DrawableFactory.createRoundedDrawable(getApplicationContext(), colorThree, 1, getColor(R.color.colorPrimaryLight)));
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Handles taps from the three swatches and the two image buttons; onCreate registers this
        // activity as the listener on each of them.
        switch (v.getId()) {

            case R.id.color_one:
                showColorOneDialog();
                break;
            case R.id.color_two:
                showColorTwoDialog();
                break;

            case R.id.color_three:
                showColorThreeDialog();
                break;

            case R.id.gradient_direction:
                // The field is incremented first and nextDirection maps the result to the next
                // direction, so the wrap-around rule lives in GradientCodec. The preview is
                // redrawn before the new value is saved.
                gradientDirection = GradientCodec.nextDirection(++gradientDirection);
                updateGradient();
                putIntPreference("gradientColorDirectionPref", gradientDirection);
                break;

            case R.id.set_wallpaper_button:
                showSetWallpaperDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gradient_color);

        // The fullscreen flag hides the status bar so the preview fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A stored 0 means the preference was never set. It is replaced by 1 and written back, so
        // later reads, including those on the preset gradient screen, get 1.
        gradientDirection = getIntPreference("gradientColorDirectionPref");
        if (gradientDirection == 0) {
            gradientDirection = 1;
            putIntPreference("gradientColorDirectionPref", gradientDirection);
        }

        // For each color, a stored 0 is treated as unset. The preference is written with 0 and the
        // field falls back to a fixed default, so that default lives only in memory until the user
        // picks that color.
        startColor = getIntPreference("gradientStartColorPref");
        if (startColor == 0) {
            putIntPreference("gradientStartColorPref", startColor);
            startColor = 0xffa811da;
        }

        endColor = getIntPreference("gradientEndColorPref");
        if (endColor == 0) {
            putIntPreference("gradientEndColorPref", endColor);
            endColor = 0xff20bdff;
        }

        colorThree = getIntPreference("gradientColorThreePref");
        if (colorThree == 0) {
            putIntPreference("gradientColorThreePref", colorThree);
            colorThree = 0xfff30060;
        }

        gradientLayout = (RelativeLayout) findViewById(R.id.gradient_layout);
        // Rendering is posted so it runs after the first layout pass; called directly here,
        // gradientLayout would still report a size of zero.
        gradientLayout.post(new Runnable() {
            @Override
            public void run() {
                updateGradient();
            }
        });

        ImageButton gradientDirectionButton = (ImageButton) findViewById(R.id.gradient_direction);
        gradientDirectionButton.setOnClickListener(this);

        ImageButton setWallpaperButton = (ImageButton) findViewById(R.id.set_wallpaper_button);
        setWallpaperButton.setOnClickListener(this);

        // Each swatch is painted through DrawableFactory with the same arguments the dialogs use
        // after a pick, so swatches look the same at start-up and after a change.
        colorOneView = findViewById(R.id.color_one);
        colorOneView.setOnClickListener(this);
        colorOneView.setBackground(DrawableFactory.createRoundedDrawable(this, startColor, 1, getColor(R.color.colorPrimaryLight)));

        colorTwoView = findViewById(R.id.color_two);
        colorTwoView.setOnClickListener(this);
        colorTwoView.setBackground(DrawableFactory.createRoundedDrawable(this, endColor, 1, getColor(R.color.colorPrimaryLight)));

        colorThreeView = findViewById(R.id.color_three);
        colorThreeView.setOnClickListener(this);
        colorThreeView.setBackground(DrawableFactory.createRoundedDrawable(this, colorThree, 1, getColor(R.color.colorPrimaryLight)));


        // Initialize the Mobile Ads SDK.
        MobileAds.setRequestConfiguration(buildRequestConfiguration());
        // Initialization runs after the request configuration from BaseActivity has been set. The
        // completion callback is empty, so the banner load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        // The banner is built in code with this screen's ad unit id and added to its container
        // before BaseActivity.loadBannerAd is called.
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_custom_gradient));
        adContainerView.addView(adView);
        loadBannerAd(adView);

    }


    /**
     * Offers home, lock or both. Each choice closes the dialog and passes wallpaperBitmap with the
     * matching WallpaperManager flag: FLAG_SYSTEM for home, FLAG_LOCK for lock, and the two ORed
     * together for both.
     */
    public void showSetWallpaperDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_wallpaper, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is created from an empty builder and set up afterwards; the click handlers
        // capture it as final so they can dismiss it.
        final AlertDialog dialog = builder.create();
        dialog.setTitle(R.string.set_wallpaper);
        TextView home = (TextView) v.findViewById(R.id.home_screen);
        TextView lock = (TextView) v.findViewById(R.id.lock_screen);
        TextView both = (TextView) v.findViewById(R.id.home_lock_screen);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                WallpaperSetter.applyBitmapWallpaper(getApplicationContext(), WallpaperManager.FLAG_SYSTEM, wallpaperBitmap);
            }
        });

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                WallpaperSetter.applyBitmapWallpaper(getApplicationContext(), WallpaperManager.FLAG_LOCK, wallpaperBitmap);
            }
        });

        both.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                WallpaperSetter.applyBitmapWallpaper(getApplicationContext(), WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK, wallpaperBitmap);
            }
        });

        dialog.setView(v);
        dialog.show();
    }


    /**
     * Builds the wallpaper from the three colors and the orientation that
     * GradientCodec.getGradientOrientation gives for gradientDirection, sized to the preview's
     * current width and height. Each call makes a new bitmap and sets it as the preview
     * background.
     */
    void updateGradient() {
        int[] colors = new int[]{startColor, endColor, colorThree};

        wallpaperBitmap = GradientRenderer.createGradientBitmap(gradientLayout.getWidth(), gradientLayout.getHeight(), GradientCodec.getGradientOrientation(gradientDirection), colors);
        gradientLayout.setBackground(DrawableFactory.createBitmapDrawable(getApplicationContext(), wallpaperBitmap));
    }

}
