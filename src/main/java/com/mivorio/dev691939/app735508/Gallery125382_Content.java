/*
 * Pages through a fixed set of photo assets. The file, title and caption string arrays supply one
 * PhotoViewerFragment per page, and the user can toggle captions, share the current photo or set
 * it as wallpaper. The pager adapter keeps a weak reference to each live page, so a caption toggle
 * can reach every page: page callbacks and the menu handler pass captionsVisible to
 * updateCaptions, and the loop reaches the rest. A wallpaper request goes through
 * ensureStoragePermission, then setAsWallpaper runs at once or from onRequestPermissionsResult
 * with code 2. setAsWallpaper either streams the asset to WallpaperManager or exports a copy,
 * finds or adds its MediaStore row and offers an ATTACH_DATA chooser. A WALLPAPER_CHANGED
 * receiver, registered in onCreate and unregistered in onDestroy, shows a success toast only while
 * wallpaperPending is set.
 */
package com.mivorio.dev691939.app735508;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery125382_Content extends MivorioActivity
        implements ViewPager.OnPageChangeListener {
    /**
     * Static, so one instance serves every instance of this activity; it is used here only by
     * isParentReachable to decide whether Up navigation is offered.
     */
    private static MivorioActivity.ActivityNavigator navigator = new MivorioActivity.ActivityNavigator();
    int lastIndex = -1;
    /**
     * When true, onCreate opens the page given by the "index_position" extra instead of page 0.
     */
    private boolean useIntentIndex = true;
    /**
     * Fixed once in the constructor from PlatformChecks; it gates both wallpaper menu entries and
     * the body of setAsWallpaper.
     */
    private boolean canSetWallpaper;
    private boolean canShare;

    /**
     * WALLPAPER_CHANGED is broadcast for any wallpaper change, so the toast is tied to
     * wallpaperPending, and clearing the flag limits it to one toast per request.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        private WallpaperChangedReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery125382_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery125382_Content.this.wallpaperPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Position to fragment last instantiated there. The references are weak so this map does
         * not keep destroyed pages alive. Entries are cleared but never removed, so a lookup may
         * return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count comes from the files array alone; getItem indexes the titles and
            // captions arrays with the same position, so they must be at least as long.
            return Gallery125382_Content.this.getResources().getStringArray(R.array.Gallery125382_photo_files).length;
        }

        @Override
        public final Fragment getItem(int i) {
            Fragment fragment = null;
            Resources resources = Gallery125382_Content.this.getResources();
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Gallery125382_photo_files);
                String[] titles = resources.getStringArray(R.array.Gallery125382_photo_titles);
                String[] captions = resources.getStringArray(R.array.Gallery125382_photo_captions);
                if (!(files == null || titles == null || captions == null)) {
                    // The asset path is the gallery folder plus the file name, the same prefix
                    // getPhotoPath builds. Passing the current captionsVisible lets a newly
                    // created page start in the right caption state.
                    fragment = PhotoViewerFragment.newInstance("Gallery125382/gallery_735508_691939_125382/" + files[i], titles[i], captions[i], Gallery125382_Content.this.captionsVisible, Gallery125382_Content.this.imageLoader);
                }
            }
            // Null when resources or any array is unavailable.
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already attached for this position when there is
            // one, which is why updateCaptions can call this to fetch the live page instead of
            // making a new one.
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                WeakReference<Fragment> ref = this.fragments.get(position);
                if (ref != null) {
                    // The old reference is cleared before being replaced so nothing else can still
                    // read the previous fragment through it.
                    ref.clear();
                }
                this.fragments.put(position, new WeakReference<Fragment>(fragment));
            }
            return obj;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The key stays in the map with a cleared reference; the caption loop treats that the
            // same as a missing page.
            WeakReference<Fragment> ref = this.fragments.get(position);
            if (ref != null) {
                ref.clear();
            }
        }
    }

    PhotoPagerAdapter adapter;
    private boolean captionsEnabledDefault = true;
    private boolean captionsVisible = captionsEnabledDefault;
    private ImageLoader imageLoader = null;
    /**
     * The same instance must be passed to registerReceiver and unregisterReceiver, hence a final
     * field.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    private boolean wallpaperPending = false;
    PhotoViewPager pager;
    /**
     * Set to 2 in ensureStoragePermission; onRequestPermissionsResult acts only on case 2.
     */
    private int permissionRequestCode;

    public Gallery125382_Content() {
        this.canSetWallpaper = !PlatformChecks.isWallpaperUnsupported();
        this.canShare = true;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Keeps the page and the page after it in step with the captions setting, without
        // animation. updateCaptions ignores an index past the last page.
        updateCaptions(position, this.captionsVisible, false);
        updateCaptions(position + 1, this.captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.pager.interceptTarget = null;
        updateCaptions(position, this.captionsVisible, false);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected int getDetailOverridesResId() {
        int overrideResId = super.getDetailOverridesResId();
        // Unpinned detail styles are swapped for their pinned counterparts; any other style id
        // passes through unchanged.
        if (overrideResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        if (overrideResId == R.style.DetailOverrides_UnpinnedNoImage) {
            return R.style.DetailOverrides_PinnedNoImage;
        }
        return overrideResId;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery125382_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return navigator.canNavigateUp(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery125382_activity_title);
        if (savedInstanceState != null) {
            // The caption flag is restored from "CaptionState", defaulting to shown if the key is
            // absent.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.captionsEnabledDefault;
        }
        // The loader must exist before the adapter is attached, because getItem passes it to every
        // fragment it creates.
        this.imageLoader = ImageLoader.getInstance(this);
        IntentFilter wallpaperFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Paired with unregisterReceiver in onDestroy; the receiver lives for the whole activity,
        // not just while it is visible.
        registerReceiver(this.wallpaperReceiver, wallpaperFilter);
        int index = -1;
        Bundle extras = null;
        this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // The 16 dp page gap is converted to pixels. At density 2.0 that is 32 px.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.adapter);
        this.pager.setOnPageChangeListener(this);
        // An index of -1 means no extra was given, so the pager stays on page 0; otherwise it
        // jumps there without animation.
        if (this.useIntentIndex) {
            extras = getIntent().getExtras();
            if (extras != null) {
                index = extras.getInt("index_position", -1);
            }
            if (index != -1) {
                this.pager.setCurrentItem(index, false);
            }
        }
        AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), MivorioComponents.AdPlacement.AD_PLACEMENT_BANNER_CONTENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same key as onCreate so the flag is set before the superclass restores the
            // pages.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The group ids, 1 for wallpaper and 3 for share, are what onContextItemSelected switches
        // on; both items use id 0.
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.canSetWallpaper) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // The captions toggle is offered only when captions are enabled by default.
            if (!this.captionsEnabledDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!this.canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.canShare) {
            // Share is added at runtime in group 0 with id R.id.share, which onOptionsItemSelected
            // handles.
            MenuItem menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (menuItem != null) {
                // SHOW_AS_ACTION_ALWAYS keeps share in the toolbar.
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (menuItem != null) {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menuItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved under the key that onCreate and onRestoreInstanceState read back.
            savedInstanceState.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page fades its captions; every other page still referenced gets the
                // new state without animation. With 5 pages and page 2 shown, page 2 animates and
                // any live pages among 0, 1, 3 and 4 switch at once. Pages not yet created pick up
                // the flag later through getItem.
                this.captionsVisible = !this.captionsVisible;
                int currentIndex = this.pager.getCurrentItem();
                updateCaptions(currentIndex, this.captionsVisible, true);
                PhotoViewerFragment fragment;
                for (int i = 0; i < this.adapter.getCount(); i++) {
                    WeakReference<Fragment> ref = this.adapter.fragments.get(i);
                    if (ref != null) {
                        fragment = (PhotoViewerFragment) ref.get();
                    } else {
                        fragment = null;
                    }
                    if (!(i == currentIndex || fragment == null)) {
                        fragment.setCaptionsVisible(this.captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                // Wallpaper setting always passes through the storage permission check first.
                ensureStoragePermission();
                break;
            case R.id.share:
                // Shares whichever page is showing when the item is tapped.
                startActivity(createShareIntent(this.pager.getCurrentItem()));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;
        int index = this.pager.getCurrentItem();
        // Without a current page there is nothing to act on, so the superclass handles the item.
        if (index == -1) {
            return super.onContextItemSelected(item);
        }
        // Group ids come from onCreateContextMenu. Group 2 has no item added there and is consumed
        // without action.
        switch (item.getGroupId()) {
            case 1:
                if (this.canSetWallpaper) {
                    ensureStoragePermission();
                }
                break;
            case 2:
                break;
            case 3:
                if (this.canShare) {
                    Intent intent = createShareIntent(index);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                handled = super.onContextItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result, as when the request is cancelled, is treated as a denial and
                // nothing happens.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Uses the page showing when the result arrives, which may differ from the page
                // shown at request time.
                setAsWallpaper(this.pager.getCurrentItem());
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    // Sets the wallpaper directly on old platforms, otherwise offers a "set as" chooser for an exported copy.
    private void setAsWallpaper(int index) {
        String photoPath;
        Uri uri = null;
        if (this.canSetWallpaper) {
            // The direct path is taken only below GINGERBREAD and when WallpaperHelper does not
            // prefer the chooser; every other case exports a copy and offers "set as".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.preferSetAsChooser()) {
                photoPath = getPhotoPath(index);
                if (photoPath != "") {
                    try {
                        // Set before setStream so the receiver's toast fires for this change;
                        // reset on failure so a later unrelated change shows no toast.
                        this.wallpaperPending = true;
                        try (InputStream f = getResources().getAssets().open(photoPath)) {
                            WallpaperManager.getInstance(this).setStream(f);
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e4) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (this.canSetWallpaper) {
                photoPath = getPhotoPath(index);
                if (photoPath != "") {
                    // The exported file URI is turned into a plain path so MediaStore can be
                    // searched by its _data column.
                    Uri exportedContentUri = exportPhoto(index, this.canSetWallpaper);
                    File file = new File(exportedContentUri.getPath());
                    String exportedPhotoPath = file.getAbsolutePath();
                    Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{exportedPhotoPath}, null);
                    // An existing row gives a content URI built from its _id; for example, _id 42
                    // gives the images URI with "/42" appended.
                    if (cur != null && cur.moveToFirst()) {
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cur.getInt(cur.getColumnIndex("_id"))));
                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", exportedPhotoPath);
                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cur != null) {
                        cur.close();
                    }
                    if (uri != null) {
                        // ATTACH_DATA with an image type asks the user which app should use the
                        // photo, such as a wallpaper setter.
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();
                        try {
                            startActivity(chooserIntent);
                        } catch (ActivityNotFoundException e) {
                            // When no activity can take the chooser, the helper's fallback is
                            // shown if it has one, else the asset is streamed to WallpaperManager
                            // as on the direct path.
                            if (WallpaperHelper.hasWallpaperFallback()) {
                                WallpaperHelper.showWallpaperFallback(this);
                            } else {
                                try {
                                    if (photoPath != "") {
                                        try {
                                            this.wallpaperPending = true;
                                            try (InputStream stream = getResources().getAssets().open(photoPath)) {
                                                WallpaperManager.getInstance(this).setStream(stream);
                                            }
                                            getActivityTitleForAnalytics();
                                        } catch (IOException e2) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e3) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void ensureStoragePermission() {
        // Three outcomes: already granted runs setAsWallpaper at once; a rationale case shows a
        // dialog first; otherwise permission is requested directly with code 2.
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                DialogInterface.OnClickListener onWritePermissionAccepted = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Any other button closes the dialog without asking.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery125382_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery125382_Content.this.permissionRequestCode);
                                return;
                            default:
                                return;
                        }
                    }
                };
                // Both buttons share one listener, and only the positive button goes on to request
                // the permission.
                new AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, onWritePermissionAccepted).setNegativeButton(android.R.string.cancel, onWritePermissionAccepted).create().show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return;
        }
        setAsWallpaper(this.pager.getCurrentItem());
    }

    /**
     * Returns null when sharing is off or the index has no photo path.
     */
    private Intent createShareIntent(int index) {
        Intent intent = null;
        if (this.canShare) {
            Intent shareIntent = null;
            if (this.canShare) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                String path = getPhotoPath(index);
                if (path != "") {
                    // The stream URI is the provider authority plus the asset path, so page file
                    // "a.jpg" gives
                    // ".../FileAssetProvider/Gallery125382/gallery_735508_691939_125382/a.jpg".
                    shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev691939.app735508.provider.FileAssetProvider/" + path));
                } else {
                    shareIntent = null;
                }
            }
            if (shareIntent != null) {
                intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return intent;
    }

    private void updateCaptions(int index, boolean show, boolean animate) {
        // Out-of-range indexes are ignored, which lets onPageScrolled pass position + 1 on the
        // last page.
        if (index >= 0 && index < this.adapter.getCount()) {
            // Goes through the adapter so an existing fragment is reused rather than a second one
            // created.
            PhotoViewerFragment frag = (PhotoViewerFragment) this.adapter.instantiateItem(this.pager, index);
            if (frag != null) {
                frag.setCaptionsVisible(show, animate);
            }
        }
    }

    // Copies the photo asset into the public pictures folder and returns the file URI of the copy.
    private Uri exportPhoto(int index, boolean isWallpaper) {
        Uri contentUri = null;
        String photoPath = getPhotoPath(index);
        if (photoPath != "") {
            // Parsing the asset path only serves to take its last segment: ".../sunset.jpg" gives
            // "sunset.jpg" and the extension ".jpg".
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String photoFilename = photoUri.getLastPathSegment();
                String fileExt = photoFilename.substring(photoFilename.lastIndexOf("."));
                // A wallpaper export is renamed "wallpaper" but keeps the original extension, so
                // "sunset.jpg" becomes "wallpaper.jpg"; other exports keep their own name.
                if (isWallpaper) {
                    if (photoFilename == null || "".equals(photoFilename)) {
                        photoFilename = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileExt = photoFilename.substring(photoFilename.lastIndexOf("."));
                        photoFilename = "wallpaper";
                    }
                } else if (photoFilename == null || "".equals(photoFilename)) {
                    photoFilename = "image";
                    fileExt = ".jpg";
                }
                File exportDirFile = null;
                // Both branches resolve to the same named subfolder of the shared Pictures
                // directory; the newer API is used from FROYO on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    exportDirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Bugs Bunny Wallpaper");
                } else {
                    exportDirFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Bugs Bunny Wallpaper");
                }
                // The folder is created on first export.
                if (!exportDirFile.exists()) {
                    exportDirFile.mkdirs();
                }
                File photoFile = null;
                String exportFilepath = exportDirFile.getAbsolutePath();
                if (exportFilepath != null) {
                    exportFilepath = uniqueFilePath(exportFilepath, photoFilename, fileExt);
                }
                if (exportFilepath != null) {
                    contentUri = Uri.parse(exportFilepath);
                    if (contentUri != null) {
                        // getPath drops the scheme, leaving a plain filesystem path for the copy.
                        photoFile = new File(contentUri.getPath());
                    }
                }
                if (photoFile != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(photoPath), photoFile);
                        // The scan broadcast asks the media scanner to index the new file so other
                        // apps can find it.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", contentUri));
                        return contentUri;
                    } catch (IOException e3) {
                        // A failed copy is deleted and reported, so callers find no file and offer
                        // nothing.
                        e3.printStackTrace();
                        photoFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return contentUri;
                    }
                }
                return contentUri;
            }
        }
        return null;
    }

    private String getPhotoPath(int index) {
        String[] files = getResources().getStringArray(R.array.Gallery125382_photo_files);
        // An index outside the array, or an empty entry, yields "", which every caller checks
        // before using the path.
        if (index < 0 || index >= files.length || files[index] == "") {
            return "";
        }
        return "Gallery125382/gallery_735508_691939_125382/" + files[index];
    }

    /**
     * Streams an asset to a file in 8192-byte chunks until read returns -1.
     */
    private static void copyAsset(AssetFileDescriptor descriptor, File dstFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            try {
                byte[] buffer = new byte[8192];
                in = new BufferedInputStream(descriptor.createInputStream());
                out = new BufferedOutputStream(new FileOutputStream(dstFile));
                while (true) {
                    int count = in.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        } catch (Throwable th) {
            // Close whatever was opened before passing the failure on.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
            throw th;
        }
        // On the normal path both streams are closed here, and a close failure is passed on to the
        // caller.
        try {
            in.close();
            out.close();
        } catch (IOException e3) {
            e3.printStackTrace();
            throw e3;
        }
    }

    private static String uniqueFilePath(String dirPath, String baseName, String fileExt) {
        int suffix = 0;
        String fileName = baseName + fileExt;
        File testFile = new File(dirPath, baseName + fileExt);
        while (testFile.exists()) {
            suffix++;
            fileName = baseName + suffix + fileExt;
            testFile = new File(dirPath, fileName);
        }
        return "file://" + dirPath + File.separator + fileName;
    }
}
