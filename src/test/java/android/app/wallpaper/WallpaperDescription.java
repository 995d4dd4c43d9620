/*
 * A fix for the test host, not the app: Robolectric 4.18.1's WallpaperManager shadow names this
 * SDK 36 class, which SDK 35 lacks, so WallpaperManager can't load without it.
 */
package android.app.wallpaper;

/**
 * Empty on purpose: only the class name has to resolve.
 */
public final class WallpaperDescription {
}
