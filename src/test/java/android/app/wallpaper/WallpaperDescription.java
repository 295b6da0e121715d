// Named by Robolectric's wallpaper shadow, missing on SDK 35.
package android.app.wallpaper;

/**
 * Declares no members; only the type name itself is provided.
 */
public final class WallpaperDescription {
}
