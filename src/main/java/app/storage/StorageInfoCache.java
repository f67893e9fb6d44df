/*
 * Lazily finds the data and external storage directories and their StatFs once per instance, using
 * double-checked locking: a volatile flag is read without the lock, then checked again under a
 * ReentrantLock. refreshStat reuses an existing StatFs through restat or builds a new one, and
 * yields null for a missing path or an IllegalArgumentException.
 */
package app.storage;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.facebook.common.internal.Throwables;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class StorageInfoCache {
    /**
     * Two minutes, 120,000 ms.
     */
    public static final long REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(2);
    public static StorageInfoCache instance;

    public volatile File dataDir;

    public volatile StatFs dataStats = null;

    public volatile File externalDir;

    public volatile StatFs externalStats = null;
    public volatile boolean initialized = false;
    public long lastRefreshMs;
    public final ReentrantLock lock = new ReentrantLock();

    public static StatFs refreshStat(StatFs statFs, File path) {
        if (path != null && path.exists()) {
            try {
                if (statFs == null) {
                    return new StatFs(path.getAbsolutePath());
                }
                statFs.restat(path.getAbsolutePath());
                return statFs;
            } catch (IllegalArgumentException ignored) {
                return null;
            } catch (Throwable throwable) {
                throw Throwables.propagate(throwable);
            }
        }
        return null;
    }

    public void ensureInitialized() {
        // Fast path; the volatile read also makes the fields written before initialized=true
        // visible.
        if (this.initialized) {
            return;
        }
        this.lock.lock();
        try {
            // Checked again because another thread may have finished setup while this one waited
            // for the lock.
            if (!this.initialized) {
                this.dataDir = Environment.getDataDirectory();
                this.externalDir = Environment.getExternalStorageDirectory();
                this.dataStats = refreshStat(this.dataStats, this.dataDir);
                this.externalStats = refreshStat(this.externalStats, this.externalDir);
                this.lastRefreshMs = SystemClock.uptimeMillis();
                this.initialized = true;
            }
        } finally {
            // If refreshStat throws, the lock is still released and initialized stays false, so
            // the next call retries.
            this.lock.unlock();
        }
    }
}
