/*
 * Opens the photo screen through the launcher's gallery entry, optionally on a given index. It
 * checks paging over the three photos, the decoded bitmap format and the up arrow back to the
 * launcher. It also checks that the caption toggle reaches every page the pager holds and survives
 * recreation. Each open() starts Glide afresh, and photos are awaited by polling the main looper.
 */
package com.mivorio.dev691939.app735508;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.manager.RequestManagerRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
    // Opens the photo screen as the launcher's gallery entry does, on the given index if any.
    // Robolectric drops the main looper's messages when a test ends, so a photo load that an
    // earlier test left in flight would never finish: each screen starts with a new Glide.
    static ActivityController<Gallery125382_Content> open(Integer index) {
        // Clears Glide's singleton through private members, so the next Glide.with builds a new
        // Glide and request manager.
        try {
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            Field applicationManager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
            applicationManager.setAccessible(true);
            // The retriever keeps its application-level manager in this field; left set, it would
            // still point at the Glide that was torn down.
            applicationManager.set(RequestManagerRetriever.get(), null);
        } catch (ReflectiveOperationException e) {
            // Renamed or missing Glide members fail the test here.
            throw new AssertionError(e);
        }
        // Goes through the launcher's click, so the intent is built just as the app builds it.
        LauncherTest.launch().findViewById(R.id.gallery_entry).performClick();
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        if (index != null) {
            // Without the extra, the screen opens on the first photo, "Red square".
            intent.putExtra("index_position", index);
        }
        // setup() runs the activity up to resumed, so the pager already has its pages.
        return Robolectric.buildActivity(Gallery125382_Content.class, intent).setup();
    }

    // The pager's one visible page.
    static View shownPage(Gallery125382_Content activity) {
        View shown = null;
        // The pager also holds neighbouring pages; exactly one may be visible.
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            if (activity.pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                // A second visible page fails the test.
                assertNull(shown);
                shown = activity.pager.getChildAt(i);
            }
        }
        // Null if no page is visible.
        return shown;
    }

    // The shown photo, once Glide has decoded it on its threads and handed it to the main looper.
    private static Bitmap loadedPhoto(View page) throws InterruptedException {
        ImageView photo = page.findViewById(R.id.photo);
        // Up to 200 rounds of 50 ms, about ten seconds, alternating a real sleep for Glide's
        // threads with idling the main looper to deliver the result.
        for (int i = 0; i < 200 && photo.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // If no drawable ever arrives, the test fails here.
        return ((GlideBitmapDrawable) photo.getDrawable()).getBitmap();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean captionsShown(View page) {
        return page.findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensOnThePhotoAndPagesThroughThem() throws InterruptedException {
        Gallery125382_Content activity = open(null).get();
        assertEquals("Photos", activity.getActionBar().getTitle().toString());
        // Three photos, in the order red square, green circle, blue triangle.
        assertEquals(3, activity.adapter.getCount());
        View page = shownPage(activity);
        assertEquals("Red square", text(page, R.id.title));
        assertEquals("A red square on white.", text(page, R.id.caption));
        // GlideConfiguration's format: Glide's own default would give RGB_565 for a JPEG.
        assertEquals(Bitmap.Config.ARGB_8888, loadedPhoto(page).getConfig());
        // false jumps without a scroll animation, so the page shows at once.
        activity.pager.setCurrentItem(2, false);
        assertEquals("Blue triangle", text(shownPage(activity), R.id.title));
        activity.pager.setCurrentItem(1, false);
        assertEquals("Green circle", text(shownPage(activity), R.id.title));
        // Opening on index 2 lands straight on the third photo.
        assertEquals("Blue triangle", text(shownPage(open(2).get()), R.id.title));
    }

    @Test
    public void upOpensTheLauncher() {
        Gallery125382_Content activity = open(null).get();
        // The up arrow is shown, so the screen reports a reachable parent.
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Up restarts the launcher and closes the photo screen.
        assertEquals(Activity000.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void captionsToggleOnHeldPagesAndLastThroughRecreation() throws InterruptedException {
        // Opens on the middle photo, so the pager holds all three pages.
        ActivityController<Gallery125382_Content> controller = open(1);
        Gallery125382_Content activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.captions);
        // One second lets each fade end and its end action set the panel to GONE.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            // The toggle applies to every held page, not only the visible one.
            assertFalse(captionsShown(activity.pager.getChildAt(i)));
        }

        // After recreation the pages are rebuilt from their saved arguments.
        activity = controller.recreate().get();
        assertEquals(3, activity.pager.getChildCount());
        // The shown page is still the middle one.
        assertEquals("Green circle", text(shownPage(activity), R.id.title));
        // The hidden caption state came back with the arguments.
        assertFalse(captionsShown(shownPage(activity)));
        activity.pager.setCurrentItem(2, false);
        // A page shown after recreation is hidden too.
        assertFalse(captionsShown(shownPage(activity)));
        // The restored page had no loader handed in and still loads its photo.
        assertNotNull(loadedPhoto(shownPage(activity)));
        shadowOf(activity).clickMenuItem(R.id.captions);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The toggle works again after recreation and shows the captions.
        assertTrue(captionsShown(shownPage(activity)));
    }
}
