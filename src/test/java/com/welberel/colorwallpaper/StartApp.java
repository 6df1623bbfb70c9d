/*
 * Renders the launcher screen at a fixed 360 by 640 dp, xhdpi, with native graphics. It prints the
 * visible view tree with ids, texts and sizes, and saves a PNG of the whole window under
 * target/screenshots. start builds the activity, idles the main looper, then dumps and draws the
 * decor view. dump walks the tree depth-first and adds two spaces of indent per level.
 */
package com.welberel.colorwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not part of the suite (its name does not match Surefire's includes). Starts the app on its
 * launcher screen, prints what the screen shows and saves a picture of it:
 *   mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Layout must have run first: createBitmap below throws if the decor view still has zero
        // width or height.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle() + " ==");
        dump(decor, "");

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the decor view and all its children into the bitmap, as they appear on screen.
        decor.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screenshots/start-main.png");
        // Creates target/screenshots if it is missing; an existing picture of the same name is
        // overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // Skips invisible and gone views together with everything beneath them.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id prints none; others print their resource entry name, for example
        // #rate_app.
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
