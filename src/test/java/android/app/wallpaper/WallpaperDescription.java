// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, so on
// SDK 35, where the class is absent, WallpaperManager cannot load. This empty class lets it load;
// the shadow's methods that take it run only on SDK 36 and later.
package android.app.wallpaper;

/**
 * The package and class name must stay as they are, so the shadow's signatures resolve.
 */
public final class WallpaperDescription {
}
