package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * A key-to-bitmap cache, as BitmapLruCache and KeyDedupeBitmapCache implement it.
 */
public interface BitmapCache {
    /** Stores the bitmap under key; false when it was not stored. */
    boolean put(String key, Bitmap value);

    Bitmap get(String key);

    /** Removes and returns the bitmap under key, or null. */
    Bitmap remove(String key);

    Collection<String> keys();
}
