package com.mivorio.dev691939.app735508;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

import java.io.IOException;
import java.io.InputStream;

/** The app's one image loader: decodes assets in the format that GlideConfiguration sets. */
public class ImageLoader {
    private static ImageLoader instance;
    private final Bitmap.Config config;

    private ImageLoader() {
        f_2 builder = new f_2();
        new GlideConfiguration().a(builder);
        this.config = builder.g == DecodeFormat.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(String assetPath, ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = this.config;
        try (InputStream in = view.getContext().getAssets().open(assetPath)) {
            view.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
