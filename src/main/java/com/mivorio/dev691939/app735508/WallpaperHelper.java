package com.mivorio.dev691939.app735508;

import android.app.Activity;
import android.content.Intent;

public class WallpaperHelper {
    public static boolean preferSetAsChooser() {
        return true;
    }

    // The app has no wallpaper screen of its own, so the photo screen sets the wallpaper itself.
    public static boolean hasWallpaperFallback() {
        return false;
    }

    // The system's wallpaper picker.
    public static void showWallpaperFallback(Activity activity) {
        // No app handling ACTION_SET_WALLPAPER means ActivityNotFoundException, which is not
        // caught here.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
