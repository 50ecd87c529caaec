package android.app.wallpaper;

/**
 * Test-only: an API 36 class that Robolectric 4.18.1's wallpaper shadow names; android-all 35 lacks
 * it, so WallpaperManager could not load under the tests without it.
 */
public final class WallpaperDescription {
}
