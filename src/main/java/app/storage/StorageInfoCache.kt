/*
 * Holds StatFs handles for the data directory and external storage, set up lazily on first use.
 * ensureInitialized uses double-checked locking, so only the first caller resolves the directories
 * and stats them. refreshStat either reuses an existing StatFs through restat or creates a new
 * one. It gives null when the directory is absent or the path is rejected.
 */
package app.storage

import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class StorageInfoCache {
    companion object {
        var instance: StorageInfoCache? = null
        val cacheTimeoutMillis: Long = TimeUnit.MINUTES.toMillis(2)

        // Returns null when the directory is missing or cannot be stat'ed
        fun refreshStat(stat: StatFs?, directory: File?): StatFs? =
            if (directory?.exists() == true)
                try {
                    // Reusing the passed StatFs keeps the same object and only reloads its figures
                    // for the path.
                    if (stat == null) StatFs(directory.absolutePath)
                    else stat.apply { restat(directory.absolutePath) }
                } catch (ignored: IllegalArgumentException) {
                    null
                }
            else null
    }

    @Volatile
    var dataDirectory: File? = null
    @Volatile
    var internalStat: StatFs? = null
    @Volatile
    var externalDirectory: File? = null
    @Volatile
    var externalStat: StatFs? = null
    @Volatile
    var initialized = false
    /**
     * This field is not volatile; it is written only while the lock is held.
     */
    var lastRefreshMillis: Long = 0
    val lock = ReentrantLock()

    fun ensureInitialized() {
        // The unlocked check lets later calls return without taking the lock. The second check
        // inside stops two threads that both passed the first check from initializing twice.
        if (!initialized) {
            lock.withLock {
                if (!initialized) {
                    dataDirectory = Environment.getDataDirectory()
                    externalDirectory = Environment.getExternalStorageDirectory()
                    internalStat = refreshStat(internalStat, dataDirectory)
                    externalStat = refreshStat(externalStat, externalDirectory)
                    // uptimeMillis does not advance during deep sleep, so any age measured from
                    // this value leaves out time the device spent asleep.
                    lastRefreshMillis = SystemClock.uptimeMillis()
                    // initialized is written last. Under the volatile rules, a thread that reads
                    // true also sees the directories and stats assigned before it.
                    initialized = true
                }
            }
        }
    }
}
