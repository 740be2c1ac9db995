/*
 * Stand-in for an Android 16 (SDK 36) class. Robolectric 4.18.1's wallpaper shadow names it in its
 * methods, and android-all for SDK 35 lacks it, so WallpaperManager could not load without it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
