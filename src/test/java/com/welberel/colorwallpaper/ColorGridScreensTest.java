/*
 * Robolectric tests for the two colour-grid screens. Tapping a swatch opens a dialog of wallpaper
 * targets; the chosen target receives a bitmap in the swatch's colour, and the launcher's home
 * screen starts. chooseSwatch drives the tap and the choice. pickSwatch also checks the home
 * intent and returns the expected colour, taken from material_colors at the same index, and the
 * tests read the result back from the shadow WallpaperManager. A third test swaps in a shadow
 * whose setBitmap fails, to check that the screen reports the failure and starts nothing.
 */
package com.welberel.colorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ColorGridScreensTest {

    /** A wallpaper service that cannot store the picture, as on a write error. */
    @Implements(WallpaperManager.class)
    public static class UnwritableWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        @Override
        protected int setBitmap(Bitmap image, Rect crop, boolean backup, int which) {
            // The type parameter is inferred as RuntimeException, so the compiler accepts throwing
            // the checked IOException from a method that does not declare it.
            return UnwritableWallpaperManager.<RuntimeException>raise(new IOException("write error"));
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> int raise(Throwable e) throws E {
            // The cast is erased at run time, so the original IOException is thrown unchanged.
            throw (E) e;
        }
    }

    /** Taps swatch {@code index}, then the wallpaper dialog's entry {@code choice}. */
    private static void chooseSwatch(BaseActivity screen, int index, int choice) {
        RecyclerView grid = screen.findViewById(R.id.gradients_color_recycler_view);
        // The grid must have four columns; with any other span count the helper fails before it
        // taps anything.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // getChildAt counts only laid-out children, so index must be a swatch that is on screen.
        grid.getChildAt(index).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        // Runs any main-looper work the click queued before checking that the dialog has closed.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must close after a failed write too, since the failed-write test also goes
        // through this helper.
        assertFalse(dialog.isShowing());
    }

    /** As {@link #chooseSwatch}; the launcher's home opens after. Returns the swatch's colour. */
    private static int pickSwatch(BaseActivity screen, int index, int choice) {
        chooseSwatch(screen, index, choice);
        // Expects a started activity; if none was started, home is null and the next line fails
        // with a NullPointerException instead of an assertion.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertEquals(true, home.hasCategory(Intent.CATEGORY_HOME));
        // Assumes swatch i shows material_colors[i], so the grid order must follow the resource
        // array.
        return Color.parseColor(screen.getResources().getStringArray(R.array.material_colors)[index]);
    }

    private static ShadowWallpaperManager wallpapers(BaseActivity screen) {
        return shadowOf(WallpaperManager.getInstance(screen));
    }

    @Test
    public void solidSwatchSetsHomeScreenWallpaper() {
        SolidColorWallpaperActivity screen = Robolectric.buildActivity(SolidColorWallpaperActivity.class).setup().get();
        int color = pickSwatch(screen, 2, R.id.home_screen);
        // A solid wallpaper is checked only at pixel (0, 0).
        assertEquals(color, wallpapers(screen).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // Choosing the home screen leaves the lock slot empty.
        assertNull(wallpapers(screen).getBitmap(WallpaperManager.FLAG_LOCK));
        MainActivityTest.assertBanner(screen, R.string.banner_ad_solid);
    }

    @Test
    public void materialSwatchSetsBothScreensWallpaper() {
        MaterialColorWallpaperActivity screen = Robolectric.buildActivity(MaterialColorWallpaperActivity.class).setup().get();
        int color = pickSwatch(screen, 5, R.id.home_lock_screen);
        assertEquals(color, wallpapers(screen).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(color, wallpapers(screen).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        MainActivityTest.assertBanner(screen, R.string.banner_ad_material);
    }

    /**
     * The failing shadow replaces the default WallpaperManager shadow for this test only.
     */
    @Test
    @Config(shadows = UnwritableWallpaperManager.class)
    public void failedWriteIsToldAndStaysOnScreen() {
        MaterialColorWallpaperActivity screen = Robolectric.buildActivity(MaterialColorWallpaperActivity.class).setup().get();
        chooseSwatch(screen, 1, R.id.home_screen);
        // When the write fails, no home intent is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.wallpaper_failed), ShadowToast.getTextOfLatestToast());
    }
}
