package com.brivitra.patientengagement.pdfviewer.utilities;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.Nullable;

/**
 * Wrapper for an LruCache of strings to bitmaps.
 */
public class BitmapCache {
    private final LruCache<String, Bitmap> cache;

    /**
     * Constructor, sets up the cache.
     */
    public BitmapCache() {
        // The limit counts entries, not bytes, so at most four page bitmaps are held; the least
        // recently used one is evicted first.
        cache = new LruCache<>(4);
    }

    /**
     * Returns a Bitmap based on the key passed in.
     * @param key The key for the Bitmap to return.
     * @return The Bitmap corresponding to the key, or null if there is nothing for that bitmap.
     */
    @Nullable
    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    /**
     * Adds a bitmap under the given key, iff one is not already in the cache, and the bitmap is not null.
     * @param key The key to add the bitmap in.
     * @param bitmap The bitmap to add.
     */
    public void putBitmap(String key, Bitmap bitmap) {
        // Keeps the bitmap already stored under the key and drops the new one; null bitmaps are
        // never stored, and LruCache itself rejects null.
        if (bitmap != null && getBitmap(key) == null) {
            cache.put(key, bitmap);
        }
    }
}
