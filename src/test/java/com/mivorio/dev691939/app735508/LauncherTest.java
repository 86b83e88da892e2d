/*
 * Starts the app as the launcher would, lists the visible texts in tree order and draws the screen
 * to a PNG. It then checks the two entries: the first starts the photo screen, the second starts a
 * market link for the app's own package. PhotoScreenTest reuses launch() to reach the photo
 * screen.
 */
package com.mivorio.dev691939.app735508;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher intent, prints what the screen shows and saves target/launcher.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {
    static Activity launch() {
        // Resolves the launcher activity from the manifest rather than naming a class, so the test
        // follows whatever the manifest declares.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mivorio.dev691939.app735508");
        try {
            // setup() runs create, start and resume, so the views are laid out and have a size.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being handled.
            throw new AssertionError(e);
        }
    }

    static void collectText(View view, List<TextView> shown) {
        // A view that is not visible, with its whole subtree, is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Depth-first order, so the list follows the layout order that the indexes below
            // depend on.
            shown.add((TextView) view);
        }
        // A TextView subclass that is also a ViewGroup still has its children searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    @Test
    public void launcherShowsItsTwoEntries() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        List<TextView> shown = new ArrayList<>();
        collectText(root, shown);
        for (TextView text : shown) {
            System.out.println("screen: [" + text.getText() + "]");
        }
        // The decor view's laid-out size; a zero size here would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Exactly two texts, so any extra visible label fails the test.
        assertEquals(2, shown.size());
        assertEquals("Photos", shown.get(0).getText().toString());
        assertEquals("More apps", shown.get(1).getText().toString());

        shown.get(0).performClick();
        // The photo screen starts at once, since no interstitial ad is loaded under test.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery125382_Content.class.getName(), gallery.getComponent().getClassName());

        shown.get(1).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store app's link, built from the app's own package.
        assertEquals(Uri.parse("market://details?id=com.mivorio.dev691939.app735508"), market.getData());
    }
}
