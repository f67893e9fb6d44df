/*
 * Holds mutable defaults that ImageCache's constructor copies once: a cache name, three byte
 * limits, an optional directory supplier and an executor.
 */
package app.imagecache;

import android.content.Context;

import com.dalsavan.app.util.ShapeRadioImageEngine;

public final class CacheConfigBuilder {

    public final Context context;
    public app.media.DirectorySupplier directorySupplier;
    public String cacheName = "image_cache";
    // 40 MB
    public long maxCacheSize = 41943040L;
    // 10 MB
    public long lowDiskCacheSize = 10485760L;
    // 2 MB
    public long lowDiskThreshold = 2097152L;
    /**
     * Each builder creates its own executor instance.
     */
    public final ShapeRadioImageEngine executor = new ShapeRadioImageEngine(2);

    public CacheConfigBuilder(Context context) {
        this.context = context;
    }
}
