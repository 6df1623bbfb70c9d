/*
 * Sets home and lock screen wallpapers from a colour or a bitmap and then opens the home screen.
 * The apply methods route a target flag through setWallpaperBitmap, which maps FLAG_SYSTEM,
 * FLAG_LOCK or both to setBitmap calls. An IOException there skips the home step and shows a
 * failure toast instead. setSolidColorWallpaper lets the exception reach its caller instead.
 */
package com.welberel.colorwallpaper.colors;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.welberel.colorwallpaper.R;

import java.io.IOException;

public class WallpaperSetter {

    private static void goToHome(Context context) {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is needed when the context is not an Activity, such as an application context.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startMain);
    }

    public static void setSolidColorWallpaper(Context context, int color) throws IOException {
        // A single pixel filled with the colour is the whole wallpaper image; a solid colour needs
        // no more.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        WallpaperManager.getInstance(context).setBitmap(bitmap);
    }

    // type: FLAG_SYSTEM = home screen, FLAG_LOCK = lock screen, both flags ORed = both
    private static void setWallpaperBitmap(Context context, int type, Bitmap wallpaper) throws IOException {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        switch (type) {
            case WallpaperManager.FLAG_SYSTEM:
                // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                // backed up.
                wallpaperManager.setBitmap(wallpaper, null, true, WallpaperManager.FLAG_SYSTEM);
                break;
            case WallpaperManager.FLAG_LOCK:
                wallpaperManager.setBitmap(wallpaper, null, true, WallpaperManager.FLAG_LOCK);
                break;
            // Both flags together set the same bitmap twice, once per target.
            case WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK:
                wallpaperManager.setBitmap(wallpaper, null, true, WallpaperManager.FLAG_SYSTEM);
                wallpaperManager.setBitmap(wallpaper, null, true, WallpaperManager.FLAG_LOCK);
                break;
            default:
                // Any other value sets nothing and throws nothing, so the apply methods still open
                // the home screen.
                return;
        }
    }

    public static void applyColorWallpaper(Context context, int type, int color) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            WallpaperSetter.setWallpaperBitmap(context, type, bitmap);
            // Reached only when setting succeeded, since an IOException jumps to the catch first.
            goToHome(context);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.wallpaper_failed, Toast.LENGTH_LONG).show();
        }
    }

    public static void applyBitmapWallpaper(Context context, int type, Bitmap bitmap) {
        try {
            WallpaperSetter.setWallpaperBitmap(context, type, bitmap);
            goToHome(context);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.wallpaper_failed, Toast.LENGTH_LONG).show();
        }
    }

}
