// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this class of Android 16 in a
// method, and the SDK 35 runtime lacks it, so WallpaperManager can't load without it.
package android.app.wallpaper;

/**
 * No members are needed; the class only has to be found when the shadow loads.
 */
public final class WallpaperDescription {
}
