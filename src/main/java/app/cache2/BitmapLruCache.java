/*
 * Caches bitmaps by string key and caps them by their total pixel-buffer bytes, not by how many
 * entries there are. An access-ordered LinkedHashMap keeps the least recently used entry at the
 * head. A running size field tracks the bytes of every stored bitmap. put adds the new bitmap's
 * bytes and subtracts any bitmap it replaces, then trimToSize evicts from the head until the total
 * is within maxSize. Each map and size access is synchronized on the cache instance.
 */
package app.cache2;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.cache.BitmapCache;

/**
 * 基于key--bitmaps 的缓存
 */
public class BitmapLruCache implements BitmapCache {
    private final LinkedHashMap<String, Bitmap> map;

    private int size;//当前大小
    private final int maxSize;//最大

    public BitmapLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // The third argument true selects access order, so each get or put moves the entry to the
        // tail and iteration starts at the least recently used one.
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }

    /**
     * 维护缓存。移除最久未使用的项，直到缓存内存不超过最大内存
     */
    private void trimToSize(int maxSize) {
        while (true) {
            String key = null;
            Bitmap value = null;
            synchronized (this) {
                // A negative total, or a nonzero total with no entries, means the additions and
                // subtractions of sizeOf2 no longer match the map.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName()
                            + ".sizeOf() is reporting inconsistent results!");
                }
                // The loop runs until the total fits, so a bitmap larger than maxSize is evicted
                // right after its own put. For example, with maxSize 1000, a 1200-byte bitmap is
                // dropped immediately, yet put still returns true.
                if (size <= maxSize || map.isEmpty()) {
                    break;
                }
                Map.Entry<String, Bitmap> toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }
                key = toEvict.getKey();
                value = toEvict.getValue();
                map.remove(key);
                size -= sizeOf2(key, value);
            }
        }
    }

    @Override
    public Collection<String> keys() {
        synchronized (this) {
            // Returns a copy so callers can iterate it without holding the lock while other
            // threads change the map.
            return new HashSet<String>(map.keySet());
        }
    }

    @Override
    public final Bitmap get(String key) {
        Objects.requireNonNull(key, "key == null");
        synchronized (this) {
            return map.get(key);
        }
    }

    @Override
    public final boolean put(String key, Bitmap value){
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        Bitmap previous;
        synchronized (this) {
            // The new bitmap's bytes are added before the map insert, and the bytes of the bitmap
            // it replaces are subtracted afterwards. Re-putting the same key with an equal-sized
            // bitmap therefore leaves the total unchanged.
            size += sizeOf2(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf2(key, previous);
            }
        }

        trimToSize(maxSize);
        return true;
    }

    @Override
    public final Bitmap remove(String key) {
        Objects.requireNonNull(key, "key == null");
        Bitmap previous;
        synchronized (this) {
            previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf2(key, previous);
            }
        }
        return previous;
    }

    private int sizeOf2(String key,Bitmap value){
        // Counts the bitmap's bytes as bytes per row times rows, so rowBytes 400 and height 50
        // count as 20000.
        int result = value.getRowBytes() * value.getHeight();
        return result;
    }
    @Override
    public final synchronized String toString() {
        return String.format("LruCache[maxSize=%d]", maxSize);
    }
}
