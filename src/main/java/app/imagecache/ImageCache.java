/*
 * Builds an immutable cache configuration from a CacheConfigBuilder by copying its name, byte
 * limits and executor, and attaches process-wide key, file-name and limiter instances.
 * Construction needs a context or a directory supplier. When only a context is present, a default
 * supplier is created and written back into the builder, so a reused builder keeps that supplier.
 */
package app.imagecache;

import android.content.Context;

import com.dalsavan.app.util.ShapeRadioImageEngine;

public final class ImageCache {
    public final int version;
    public final String name;
    public final app.media.DirectorySupplier directorySupplier;
    public final long maxCacheSize;
    public final long lowDiskCacheSize;
    public final long lowDiskThreshold;
    public final ShapeRadioImageEngine executor;
    public final cachekeys.KeyFactory keyFactory;
    public final cachekeys.FileNameFactory fileNameFactory;
    public final Context context;
    public final cachelimit.CacheLimiter cacheLimiter;

    public ImageCache(CacheConfigBuilder cacheConfigBuilder) {
        this.context = cacheConfigBuilder.context;
        // Throws IllegalStateException only when both the supplier and the context are null; every
        // other combination proceeds.
        if ((cacheConfigBuilder.directorySupplier == null && this.context == null) ? false : true) {
            if (cacheConfigBuilder.directorySupplier == null && this.context != null) {
                cacheConfigBuilder.directorySupplier = new app.media.DirectorySupplier(this, 14);
            }
            this.version = 1;
            this.name = cacheConfigBuilder.cacheName;
            this.directorySupplier = cacheConfigBuilder.directorySupplier;
            // Calling getClass dereferences the supplier, so a null would throw here; the branch
            // above ensures it is set.
            this.directorySupplier.getClass();
            this.maxCacheSize = cacheConfigBuilder.maxCacheSize;
            this.lowDiskCacheSize = cacheConfigBuilder.lowDiskCacheSize;
            this.lowDiskThreshold = cacheConfigBuilder.lowDiskThreshold;
            this.executor = cacheConfigBuilder.executor;
            // Each shared instance is created lazily under its class lock, so concurrent
            // constructors get the same object instead of racing to create two.
            synchronized (cachekeys.KeyFactory.class) {
                if (cachekeys.KeyFactory.instance == null) {
                    cachekeys.KeyFactory.instance = new cachekeys.KeyFactory();
                }
                this.keyFactory = cachekeys.KeyFactory.instance;
            }
            synchronized (cachekeys.FileNameFactory.class) {
                if (cachekeys.FileNameFactory.instance == null) {
                    cachekeys.FileNameFactory.instance = new cachekeys.FileNameFactory();
                }
                this.fileNameFactory = cachekeys.FileNameFactory.instance;
            }
            synchronized (cachelimit.CacheLimiter.class) {
                if (cachelimit.CacheLimiter.instance == null) {
                    cachelimit.CacheLimiter.instance = new cachelimit.CacheLimiter(0);
                }
                this.cacheLimiter = cachelimit.CacheLimiter.instance;
            }
            return;
        }
        throw new IllegalStateException("Either a non-null context or a base directory path or supplier must be provided.");
    }
}
