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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
    // Opens the photo screen as the launcher's gallery entry does, on the given index if any.
    static ActivityController<Gallery125382_Content> open(Integer index) {
        LauncherTest.launch().findViewById(R.id.gallery_entry).performClick();
        Intent intent = shadowOf(getApplication()).getNextStartedActivity();
        if (index != null) {
            intent.putExtra("index_position", index);
        }
        return Robolectric.buildActivity(Gallery125382_Content.class, intent).setup();
    }

    // The pager's one visible page.
    static View shownPage(Gallery125382_Content activity) {
        View shown = null;
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            if (activity.pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull(shown);
                shown = activity.pager.getChildAt(i);
            }
        }
        return shown;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean captionsShown(View page) {
        return page.findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensOnThePhotoAndPagesThroughThem() {
        Gallery125382_Content activity = open(null).get();
        assertEquals("Photos", activity.getActionBar().getTitle().toString());
        assertEquals(3, activity.adapter.getCount());
        View page = shownPage(activity);
        assertEquals("Red square", text(page, R.id.title));
        assertEquals("A red square on white.", text(page, R.id.caption));
        assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
        activity.pager.setCurrentItem(2, false);
        assertEquals("Blue triangle", text(shownPage(activity), R.id.title));
        activity.pager.setCurrentItem(1, false);
        assertEquals("Green circle", text(shownPage(activity), R.id.title));
        assertEquals("Blue triangle", text(shownPage(open(2).get()), R.id.title));
    }

    @Test
    public void upOpensTheLauncher() {
        Gallery125382_Content activity = open(null).get();
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(Activity000.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void captionsToggleOnHeldPagesAndLastThroughRecreation() {
        ActivityController<Gallery125382_Content> controller = open(1);
        Gallery125382_Content activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.captions);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            assertFalse(captionsShown(activity.pager.getChildAt(i)));
        }

        activity = controller.recreate().get();
        assertEquals(3, activity.pager.getChildCount());
        assertEquals("Green circle", text(shownPage(activity), R.id.title));
        assertFalse(captionsShown(shownPage(activity)));
        activity.pager.setCurrentItem(2, false);
        assertFalse(captionsShown(shownPage(activity)));
        assertNotNull(((ImageView) shownPage(activity).findViewById(R.id.photo)).getDrawable());
        shadowOf(activity).clickMenuItem(R.id.captions);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(captionsShown(shownPage(activity)));
    }
}
