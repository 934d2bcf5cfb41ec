// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods; the
// SDK 35 jar lacks it, so the shadow could not load. Nothing uses it on SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
