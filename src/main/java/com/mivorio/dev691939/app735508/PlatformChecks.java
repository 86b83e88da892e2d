package com.mivorio.dev691939.app735508;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/** What the device is, and the store links that follow from it. */
public class PlatformChecks {
    /**
     * This is Play's prefix for one app's page. Only sublinks that start with it map to an Amazon
     * id.
     */
    private static final String PLAY_DETAILS = "details?id=";

    public static boolean isAmazon() {
        // The match ignores case, so "amazon" and "AMAZON" both count.
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    // Amazon's Fire devices keep the home screen's wallpaper to themselves.
    public static boolean isWallpaperUnsupported() {
        return isAmazon();
    }

    // "details?id=<package>" gives "android?p=<package>"; any other sublink has no Amazon id.
    public static String getAmazonAppId(String sublink) {
        return sublink.startsWith(PLAY_DETAILS) ? "android?p=" + sublink.substring(PLAY_DETAILS.length()) : "";
    }

    // This build names no alternate store.
    public static boolean isAlternateStore() {
        return false;
    }

    /**
     * This returns null for every sublink, since no alternate store is named.
     */
    public static String getAlternateStoreLink(Context context, String sublink) {
        return null;
    }

    // Opens the store app's link, or the web link when no app takes it.
    public static void openMarketLink(Context context, String marketUri, String webUri) {
        // A failure of the web link is not caught: with no browser either,
        // ActivityNotFoundException reaches the caller.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
