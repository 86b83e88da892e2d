/*
 * Robolectric tests of the set-as-wallpaper action on the photo screen. They cover the storage
 * permission request (code 2) and its rationale dialog, and the export of the shown page's asset
 * into MediaStore, named wallpaper.jpg and then wallpaper1.jpg. They also check the ATTACH_DATA
 * chooser, the direct WallpaperManager path when no activity resolves, the single toast after a
 * wallpaper change, and the item's absence on Amazon devices.
 */
package com.mivorio.dev691939.app735508;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    // The newest MediaStore row names the copy fileName, holding the asset's bytes.
    private static void assertExported(String fileName, String asset) throws Exception {
        // Reads the last insert only, so this needs at least one export to have happened; with
        // none, get throws IndexOutOfBoundsException.
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(getApplication().getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement row = rows.get(rows.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        // The _data column holds the path of the copy on disk, whose bytes are compared with the
        // bundled asset.
        File file = new File(row.getContentValues().getAsString("_data"));
        assertEquals(fileName, file.getName());
        assertArrayEquals(ShareTest.assetBytes(asset), Files.readAllBytes(file.toPath()));
    }

    private static void assertSetAsChooser(Intent chooser) {
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The chooser must point at the MediaStore row the export inserted, with id 1, the first
        // row in these tests.
        assertEquals("content://media/external/images/media/1", attach.getDataString());
    }

    @Test
    public void permissionIsAskedAndTheGrantExportsThePageShownThen() throws Exception {
        Gallery125382_Content activity = PhotoScreenTest.open(null).get();
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // Without the grant, nothing is exported before the permission result.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        // Drains any activity started so far, so the later read sees only what the grant starts.
        shadowOf(activity).getNextStartedActivity();

        // The page changes while the request is pending: the grant must export page 1
        // (photo_2.jpg), the page shown when the result arrives.
        activity.pager.setCurrentItem(1, false);
        shadowOf(getApplication()).grantPermissions(STORAGE);
        // A result of 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{0});
        assertExported("wallpaper.jpg", "photo_2.jpg");
        assertSetAsChooser(shadowOf(activity).getNextStartedActivity());

        // A second export from the context menu, with wallpaper.jpg already present, gets the next
        // free name, wallpaper1.jpg.
        activity.onContextItemSelected(ShareTest.itemTitled(ShareTest.contextMenu(activity), "Set as wallpaper"));
        assertExported("wallpaper1.jpg", "photo_2.jpg");
    }

    @Test
    public void rationaleDialogRequestsFromItsPositiveButton() {
        Gallery125382_Content activity = PhotoScreenTest.open(null).get();
        // With a rationale due, the menu click shows the dialog and requests nothing until its
        // positive button.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper before the request is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoSetAsAppTheAssetIsSetAndOnlyThatChangeToasts() throws Exception {
        Gallery125382_Content activity = PhotoScreenTest.open(2).get();
        // A change that this app did not cause must not toast.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        shadowOf(getApplication()).grantPermissions(STORAGE);
        // Makes starting an activity that no app resolves fail, forcing the direct
        // WallpaperManager path.
        shadowOf(getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertExported("wallpaper.jpg", "photo_3.jpg");
        // The system wallpaper's bitmap is 320 pixels wide, the width the check expects for the
        // decoded asset.
        assertEquals(320, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        // Two change broadcasts after one set give one toast, so only the first change after
        // setting is reported.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amazonDevicesOfferNoWallpaperItem() {
        ShadowBuild.setManufacturer("Amazon");
        Gallery125382_Content activity = PhotoScreenTest.open(null).get();
        // A PopupMenu supplies a real Menu to inflate the options menu into for inspection.
        PopupMenu popup = new PopupMenu(activity, activity.pager);
        activity.onCreateOptionsMenu(popup.getMenu());
        assertNull(popup.getMenu().findItem(R.id.set_as_wallpaper));
        assertNull(ShareTest.itemTitled(ShareTest.contextMenu(activity), "Set as wallpaper"));
    }
}
