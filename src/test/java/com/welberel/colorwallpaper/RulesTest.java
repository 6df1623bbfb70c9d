/*
 * Checks two rules directly, without a screen. The stored form of gradient colours must round-trip
 * exactly, and WallpaperSetter given a type it does not know must set no bitmap but still start
 * the home screen.
 */
package com.welberel.colorwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;

import com.welberel.colorwallpaper.colors.GradientCodec;
import com.welberel.colorwallpaper.colors.WallpaperSetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void gradientColoursSurviveEncodeAndParse() {
        int[] colors = {0xffa811da, 0xff20bdff, 0x00000000, 0x7fffffff};
        // Covers negative, zero and Integer.MAX_VALUE entries: 0xffa811da encodes as -5762598 and
        // 0x7fffffff as 2147483647.
        assertEquals("-5762598,-14631425,0,2147483647", GradientCodec.encodeColors(colors));
        assertArrayEquals(colors, GradientCodec.parseColors(GradientCodec.encodeColors(colors)));
    }

    @Test
    public void unknownWallpaperTypeChangesNothingButStillGoesHome() {
        Application app = RuntimeEnvironment.getApplication();
        // 4 stands here for a wallpaper type the setter does not handle.
        WallpaperSetter.applyColorWallpaper(app, 4, 0xff20bdff);
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK));
        // The setter was given the application as its context, so the home intent is recorded on
        // the application's shadow.
        assertEquals(Intent.ACTION_MAIN, shadowOf(app).getNextStartedActivity().getAction());
    }
}
