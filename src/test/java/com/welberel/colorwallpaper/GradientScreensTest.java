/*
 * Robolectric tests for two screens. The gradient screen shows one stored ready-made palette; the
 * custom gradient screen builds a three-colour gradient from colours the user picks. Native
 * graphics mode makes the previews real rendered bitmaps, and pixels are compared with a tolerance
 * because rendering blends neighbouring colours. State passes through the default shared
 * preferences, read here by key: a screen started after a pick must show the same colours, and
 * both screens share one direction value. Wallpaper results are read back from the shadow
 * WallpaperManager, and one test uses the failing shadow from ColorGridScreensTest to check the
 * error path.
 */
package com.welberel.colorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welberel.colorwallpaper.colors.ColorUtils;
import com.welberel.colorwallpaper.colors.GradientCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientScreensTest {

    /**
     * This is the same store BaseActivity uses, so keys written by the screens can be read here
     * directly.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Used to read back which bitmaps were set for FLAG_SYSTEM and FLAG_LOCK.
     */
    private final ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));

    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Idles after setup so that work posted during start-up has run before a test reads any
        // view.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap preview(View view) {
        // Assumes the background has been replaced by a BitmapDrawable; a GradientDrawable
        // background would fail this cast.
        return ((BitmapDrawable) view.getBackground()).getBitmap();
    }

    /** A rendered pixel is within a few steps of {@code expected} on every channel. */
    private static void assertNear(int expected, int actual) {
        // Checks blue, green, red and alpha in turn, shifting by 0, 8, 16 and 24 bits; each
        // channel may differ by up to 12. For example, 0xffa811da against 0xffa511dd passes, since
        // red and blue each differ by 3.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
                    Math.abs((expected >>> shift & 0xff) - (actual >>> shift & 0xff)) <= 12);
        }
    }

    private static int swatchColor(Activity screen, int id) {
        // The swatches keep a GradientDrawable background, and its default colour is the exact
        // picked colour, so these checks need no tolerance.
        return ((GradientDrawable) screen.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    /** Opens the set-wallpaper dialog and picks {@code choice}. */
    private static void chooseWallpaper(Activity screen, int choice) {
        screen.findViewById(R.id.set_wallpaper_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle();
    }

    /** As {@link #chooseWallpaper}; the launcher's home opens after. */
    private static void setWallpaper(Activity screen, int choice) {
        chooseWallpaper(screen, choice);
        // Unlike ColorGridScreensTest, this checks only the home category, not the action.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void gradientShowsFallbackPaletteWhenNoneStored() {
        GradientColorWallpaperActivity screen = start(GradientColorWallpaperActivity.class);
        // With nothing stored, palette 1 is shown: its first colour at the top-left and its last
        // at the bottom-left, so direction 0 runs top to bottom.
        Bitmap shown = preview(screen.gradientLayout);
        assertNear(0xffa811da, shown.getPixel(0, 0));
        assertNear(0xffc6cd01, shown.getPixel(0, shown.getHeight() - 1));
        MainActivityTest.assertBanner(screen, R.string.banner_ad_gradient);
    }

    @Test
    public void gradientPickIsStoredShownAndKept() {
        GradientColorWallpaperActivity screen = start(GradientColorWallpaperActivity.class);
        // Tapping the sample opens a dialog whose grid lists every ready-made palette.
        screen.findViewById(R.id.sample_color_view).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.gradients_color_recycler_view);
        assertEquals(ColorUtils.getAllPalettes().size(), grid.getAdapter().getItemCount());
        // Child 2 is palette 3, since palettes are numbered from 1.
        grid.getChildAt(2).performClick();
        idle();
        assertFalse(dialog.isShowing());

        String palette = ColorUtils.getAllPalettes().get(2).getColors();
        // The pick is stored as the encoded colour text under gradient_colors.
        assertEquals(palette, prefs.getString("gradient_colors", ""));
        int first = GradientCodec.parseColors(palette)[0];
        assertNear(first, preview(screen.gradientLayout).getPixel(0, 0));
        assertNear(first, preview(screen.sampleColorView).getPixel(0, 0));
        // A newly started screen reads the same preference and shows the same first colour.
        assertNear(first, preview(start(GradientColorWallpaperActivity.class).gradientLayout).getPixel(0, 0));

        // For the lock screen only, the wallpaper must equal the preview pixel for pixel, and the
        // home slot stays empty.
        setWallpaper(screen, R.id.lock_screen);
        assertTrue(preview(screen.gradientLayout).sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void directionButtonTurnsStepByStepAndWrapsAround() {
        GradientColorWallpaperActivity screen = start(GradientColorWallpaperActivity.class);
        View direction = screen.findViewById(R.id.gradient_direction);
        // One click moves to direction 1, Orientation TR_BL, so the first colour now sits at the
        // top-right corner.
        direction.performClick();
        Bitmap shown = preview(screen.gradientLayout);
        assertNear(0xffa811da, shown.getPixel(shown.getWidth() - 1, 0));
        assertEquals(1, prefs.getInt("gradientColorDirectionPref", -1));
        // Seven more clicks make eight in all, which brings the stored direction back to 0 and the
        // first colour back to the top-left.
        for (int i = 0; i < 7; i++) {
            direction.performClick();
        }
        assertEquals(0, prefs.getInt("gradientColorDirectionPref", -1));
        assertNear(0xffa811da, preview(screen.gradientLayout).getPixel(0, 0));

        // the direction is shared with the custom screen: 2 runs right to left there
        direction.performClick();
        direction.performClick();
        // The custom screen reads direction 2 from the shared key when it starts. Its first
        // default colour ends up on the right and its third, 0xfff30060, on the left.
        CustomGradientColorWallpaperActivity custom = start(CustomGradientColorWallpaperActivity.class);
        shown = preview(custom.gradientLayout);
        assertNear(0xffa811da, shown.getPixel(shown.getWidth() - 1, 0));
        assertNear(0xfff30060, shown.getPixel(0, 0));
    }

    @Test
    public void customUsesDefaultColoursAndDirectionWhenNoneStored() {
        CustomGradientColorWallpaperActivity screen = start(CustomGradientColorWallpaperActivity.class);
        assertEquals(0xffa811da, swatchColor(screen, R.id.color_one));
        assertEquals(0xff20bdff, swatchColor(screen, R.id.color_two));
        assertEquals(0xfff30060, swatchColor(screen, R.id.color_three));
        // Starting the custom screen stores direction 1 even though nothing was clicked.
        assertEquals(1, prefs.getInt("gradientColorDirectionPref", -1));
        Bitmap shown = preview(screen.gradientLayout);
        // Direction 1 puts the first colour at the top-right corner.
        assertNear(0xffa811da, shown.getPixel(shown.getWidth() - 1, 0));
        MainActivityTest.assertBanner(screen, R.string.banner_ad_custom_gradient);
    }

    @Test
    public void customPickIsStoredShownAndKept() {
        CustomGradientColorWallpaperActivity screen = start(CustomGradientColorWallpaperActivity.class);
        screen.findViewById(R.id.color_two).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour grid is the first child of AlertDialog's custom content frame. Clicking
        // position 3 picks material_colors[3].
        GridView grid = (GridView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        idle();
        assertFalse(dialog.isShowing());

        int picked = Color.parseColor(screen.getResources().getStringArray(R.array.material_colors)[3]);
        // Swatch two is stored as a plain colour int under gradientEndColorPref.
        assertEquals(picked, prefs.getInt("gradientEndColorPref", 0));
        assertEquals(picked, swatchColor(screen, R.id.color_two));
        Bitmap shown = preview(screen.gradientLayout);
        // The centre pixel is checked because the second of three colours lies midway along the
        // gradient.
        assertNear(picked, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(picked, swatchColor(start(CustomGradientColorWallpaperActivity.class), R.id.color_two));

        screen.findViewById(R.id.color_one).performClick();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // After the cancel, the key reads 0 rather than the -1 default passed here, so a value is
        // stored under it.
        assertEquals(0, prefs.getInt("gradientStartColorPref", -1));

        setWallpaper(screen, R.id.home_screen);
        // The comparison is against the bitmap captured before the cancel, so the cancel must have
        // left the picture unchanged.
        assertTrue(shown.sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    @Config(shadows = ColorGridScreensTest.UnwritableWallpaperManager.class)
    public void gradientFailedWriteIsToldAndStaysOnScreen() {
        GradientColorWallpaperActivity screen = start(GradientColorWallpaperActivity.class);
        chooseWallpaper(screen, R.id.home_lock_screen);
        // The write fails, so no home intent is started and the failure toast is the latest toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(screen.getString(R.string.wallpaper_failed), ShadowToast.getTextOfLatestToast());
    }
}
