/*
 * Wraps another BitmapCache. Before storing, it removes the first existing key that the comparator
 * reports as equal to the new key, so such keys never pile up. keys, get and remove pass straight
 * through to the wrapped cache.
 */
package app.cache2;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

import app.cache.BitmapCache;

/**
 * 基于key--图片的缓存类，存入前移除比较结果相等的旧key
 */
public class KeyDedupeBitmapCache implements BitmapCache {
    private final BitmapCache delegate;
    private final Comparator<String> keyComparator;

    public KeyDedupeBitmapCache(BitmapCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        String foundKey = null;
        // Locking the delegate makes the scan and removal atomic with respect to a BitmapLruCache
        // delegate's own methods, which lock the same object. The following put runs after the
        // lock is released.
        synchronized (delegate) {
            for (String existingKey : delegate.keys()) {
                // The scan stops at the first match, so at most one equivalent key is removed per
                // put.
                if (keyComparator.compare(key, existingKey) == 0) {//如果两个相等
                    foundKey = existingKey;
                    break;
                }
            }
            if (foundKey != null) {
              delegate.remove(foundKey);
            }
        }
        return delegate.put(key, value);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }
}
