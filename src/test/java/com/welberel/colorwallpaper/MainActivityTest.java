/*
 * Robolectric tests for the launcher screen: its five labelled entries and banner, the four
 * entries that open the wallpaper screens, the rate dialog built by BaseActivity, and leaving by
 * pressing back twice. Each test gets a fresh, fully set-up MainActivity from the field
 * initializer. assertBanner is shared with the other screen tests, which pass their own unit-id
 * string resource.
 */
package com.welberel.colorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts with its own
     * activity and no state carries over.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** The banner each screen puts into its ad_view_container carries that screen's own unit id. */
    static void assertBanner(BaseActivity screen, int unitId) {
        FrameLayout container = screen.findViewById(R.id.ad_view_container);
        // Expects the AdView to be the container's first child; any other view in that place would
        // fail the cast.
        assertEquals(screen.getString(unitId), ((AdView) container.getChildAt(0)).getAdUnitId());
    }

    private void pressBack() {
        // Both a down event and an up event are sent, so the key arrives as one full press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startShowsFiveLabelledEntriesAndBanner() {
        int[] entries = {R.id.rgb_color_wallpaper, R.id.material_color_wallpaper, R.id.gradients_color_wallpaper,
                R.id.custom_gradients_wallpaper, R.id.rate_app};
        int[] labels = {R.string.rgb_color_wallpaper, R.string.material_color_wallpaper,
                R.string.gradients_color_wallpaper, R.string.custom_gradients_wallpaper, R.string.rate_app};
        for (int i = 0; i < entries.length; i++) {
            // Each entry is a group whose first child is the label TextView.
            TextView label = (TextView) ((ViewGroup) activity.findViewById(entries[i])).getChildAt(0);
            assertEquals(activity.getString(labels[i]), label.getText().toString());
            // isShown is true only when every ancestor is visible as well.
            assertTrue(label.isShown());
        }
        assertBanner(activity, R.string.banner_ad_home);
    }

    @Test
    public void entriesOpenTheirScreens() {
        int[] entries = {R.id.rgb_color_wallpaper, R.id.material_color_wallpaper, R.id.gradients_color_wallpaper,
                R.id.custom_gradients_wallpaper};
        Class<?>[] screens = {SolidColorWallpaperActivity.class, MaterialColorWallpaperActivity.class,
                GradientColorWallpaperActivity.class, CustomGradientColorWallpaperActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // Each click takes one intent off the queue, so the queue stays in step with the
            // entries.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rateDialogOpensStorePageOrCloses() {
        activity.findViewById(R.id.rate_app).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a message on the main looper, so the listener
        // runs only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package part comes from getPackageName, so this string holds only for this
        // application id.
        assertEquals("market://details?id=com.welberel.colorwallpaper", store.getDataString());

        activity.findViewById(R.id.rate_app).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The later button starts nothing; it only closes the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        pressBack();
        // The first press only shows the toast; the activity keeps running.
        assertEquals(activity.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterThreeSecondsWarnsAgain() {
        pressBack();
        // After exactly three seconds the earlier press no longer counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Clears earlier toasts so the next check sees only a toast from the second press.
        ShadowToast.reset();
        pressBack();
        assertEquals(activity.getString(R.string.press_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
