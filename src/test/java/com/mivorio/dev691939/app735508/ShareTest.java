/*
 * Shares the shown photo from the toolbar and from the photo's context menu. In both cases it
 * checks that the chooser wraps a JPEG ACTION_SEND whose stream, read back through the content
 * resolver, matches the asset byte for byte. Page index i shares photo_(i+1).jpg.
 */
package com.mivorio.dev691939.app735508;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static byte[] assetBytes(String name) throws Exception {
        // The gallery's asset folder, under which the photo files are named.
        try (InputStream in = getApplication().getAssets().open("Gallery125382/gallery_735508_691939_125382/" + name)) {
            return in.readAllBytes();
        }
    }

    // The context menu that a long press on the shown photo makes.
    static ContextMenuBuilder contextMenu(Gallery125382_Content activity) {
        // A menu built by the framework, filled the way a long press on the photo would fill it.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // Works because the page registered its photo for the activity's context menu.
        PhotoScreenTest.shownPage(activity).findViewById(R.id.photo).createContextMenu(menu);
        return menu;
    }

    static MenuItem itemTitled(ContextMenuBuilder menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            // Matched by title rather than id, so the visible label is what gets checked.
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                return menu.getItem(i);
            }
        }
        // Null when no item has that title.
        return null;
    }

    private static void assertShares(Intent chooser, String asset) throws Exception {
        // The chooser carries the send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads through the content resolver, just as the receiving app would.
        try (InputStream in = getApplication().getContentResolver().openInputStream(stream)) {
            assertArrayEquals(assetBytes(asset), in.readAllBytes());
        }
    }

    @Test
    public void toolbarAndContextMenuShareTheCurrentPhoto() throws Exception {
        Gallery125382_Content activity = PhotoScreenTest.open(1).get();
        shadowOf(activity).clickMenuItem(R.id.share);
        // Page index 1 shares photo_2.jpg.
        assertShares(shadowOf(activity).getNextStartedActivity(), "photo_2.jpg");

        activity.pager.setCurrentItem(2, false);
        // The context menu is rebuilt after the page change, so it belongs to the photo now shown.
        activity.onContextItemSelected(itemTitled(contextMenu(activity), "Share"));
        // Page index 2 shares photo_3.jpg.
        assertShares(shadowOf(activity).getNextStartedActivity(), "photo_3.jpg");
    }
}
