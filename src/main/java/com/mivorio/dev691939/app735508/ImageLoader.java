package com.mivorio.dev691939.app735508;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The app's one image loader: Glide, which the manifest sets up with GlideConfiguration. */
public class ImageLoader {
    private static ImageLoader instance;

    /**
     * The instance is created lazily, one per process. The context argument is not kept.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    // Through the application's context: for an activity, Glide would look for the support
    // library's fragment manager, which the stand-in in stubs/ doesn't hold.
    public void load(String assetPath, ImageView view) {
        Glide.with(view.getContext().getApplicationContext()).load(Uri.parse("file:///android_asset/" + assetPath)).into(view);
    }
}
