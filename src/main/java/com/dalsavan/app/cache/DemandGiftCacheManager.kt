/*
 * Keeps a process-wide, size-capped LRU map from user id to the last fetched demand-gift list, and
 * serves a cache-then-network refresh on top of it. A refresh first posts any fresh cached entry
 * to the main thread, then asks GiftModel for the list, writes a non-empty result back through
 * updateCache and reports whether its version differs from the cached one. All map access goes
 * through cacheLock, while updatingUids keeps at most one request per uid in flight. As a
 * ComponentCallbacks2 it drops expired, least recently used or all entries as the system reports
 * memory pressure.
 */
package com.dalsavan.app.cache

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.entity.DemandGiftData
import com.dalsavan.app.model.GiftModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@RequiresApi
object DemandGiftCacheManager : ComponentCallbacks2 {

    // ==================== 核心数据结构 ====================

    data class CacheEntry(
        val gifts: List<DemandGiftBean>,
        val isDisplay: Boolean,
        val timestamp: Long,
        val version: Int
    ) {
        /**
         * Entries older than 5 minutes (300000 ms) count as expired; reads treat them as absent,
         * but they stay in the map until trimmed, evicted or overwritten.
         */
        fun isExpired(): Boolean =
            System.currentTimeMillis() - timestamp > CACHE_EXPIRE_TIME

        companion object {
            fun calculateVersion(
                gifts: List<DemandGiftBean>,
                isDisplay: Boolean
            ): Int {
                // Combines the list hash with the Boolean hash (1231 for true, 1237 for false on
                // the JVM) using the usual 31 multiplier, wrapping on Int overflow; equal lists
                // with the same flag always give the same version, so it serves as a cheap change
                // marker.
                return gifts.hashCode() * 31 + isDisplay.hashCode()
            }
        }
    }

    private const val MAX_CACHE_SIZE = 50
    private const val CACHE_EXPIRE_TIME = 5 * 60 * 1000L

    // LRU缓存
    @Suppress("UNCHECKED_CAST")
    private val cache = object : LinkedHashMap<String, CacheEntry>(16, 0.75f, true) {
        // The map is built with accessOrder true, so reads move keys to the end; after a put that
        // brings the size to 51, the least recently accessed entry is dropped, keeping at most 50
        // users.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CacheEntry>): Boolean {
            return size > MAX_CACHE_SIZE
        }
    }

    private val cacheLock = Any()

    // 正在更新的用户ID集合(用于去重)
    private val updatingUids = ConcurrentHashMap.newKeySet<String>()

    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Used to deliver cached data on the main thread after the calling method has returned.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ==================== 回调接口 ====================
    /**
     * 礼物缓存回调接口
     */
    interface GiftCacheCallback {
        fun onCacheLoaded(gifts: List<DemandGiftBean>, isDisplay: Boolean)
        fun onUpdated(
            gifts: List<DemandGiftBean>,
            isDisplay: Boolean,
            hasChanges: Boolean
        )

        fun onError(message: String?)
    }

    // ==================== 公共API ====================

    /**
     * 清除指定用户的缓存，uid为空时清除所有缓存
     */
    fun clearCache(uid: String? = null) {
        synchronized(cacheLock) {
            if (uid != null) {
                cache.remove(uid)
            } else {
                cache.clear()
            }
        }
    }

    /**
     * 获取当前缓存大小
     */
    fun getCacheSize(): Int = synchronized(cacheLock) { cache.size }

    /**
     * 获取缓存条目（带过期检查）
     */
    fun getCachedEntry(uid: String): CacheEntry? {
        // The lookup goes through get, which also refreshes the key's LRU position even when the
        // entry turns out to be expired.
        return synchronized(cacheLock) {
            val entry = cache[uid]
            if (entry != null && !entry.isExpired()) entry else null
        }
    }

    fun getCachedGifts(uid: String): List<DemandGiftBean>? {
        return getCachedEntry(uid)?.gifts
    }

    // ==================== 核心刷新逻辑 ====================

    /**
     * 后台获取礼物
     */
    private fun fetchGiftsInBackground(
        uid: String,
        giftModel: GiftModel,
        cachedEntry: CacheEntry?,
        onUpdated: ((List<DemandGiftBean>, Boolean, Boolean) -> Unit)?,
        onError: ((String?) -> Unit)?
    ) {
        // 防止重复后台请求
        if (!updatingUids.add(uid)) return

        try {
            // A uid that is not a number is sent as 0.
            val icy = uid.toLongOrNull() ?: 0L
            giftModel.getDemandGiftList(icy, object : BaseObserver<DemandGiftData>() {
                override fun onReqFailure(code: Int, message: String?) {
                    // The uid is released before the callbacks run, so a callback may start a new
                    // refresh for it.
                    updatingUids.remove(uid)
                    // When cached data was already delivered, a failure stays silent and the stale
                    // entry remains.
                    if (cachedEntry == null) {
                        onError?.invoke(message)
                    }
                }

                override fun onReqSuccess(response: BaseResponse<DemandGiftData>) {
                    updatingUids.remove(uid)
                    val data = response.data
                    if (data != null && !data.gifts.isNullOrEmpty()) {
                        val newIsDisplay = data.isDisplay
                        // Without a cached entry the comparison is against 0, so a first load
                        // reports changes unless the computed version happens to be 0.
                        val hasChanges = (cachedEntry?.version
                            ?: 0) != CacheEntry.calculateVersion(data.gifts, newIsDisplay)
                        updateCache(uid, data.gifts, newIsDisplay)
                        onUpdated?.invoke(data.gifts, newIsDisplay, hasChanges)
                    } else if (cachedEntry == null) {
                        // Empty or missing data never overwrites the cache; only a caller with
                        // nothing cached gets this fixed error message.
                        onError?.invoke("\u793c\u7269\u5217\u8868\u4e3a\u7a7a")
                    }
                }
            })
        } catch (e: Exception) {
            // A throw from the request call must release the uid, otherwise every later refresh
            // for it would return early.
            updatingUids.remove(uid)
            e.printStackTrace()
        }
    }

    /**
     * 智能刷新：【接口回调版】先返回缓存，然后后台加载最新数据
     */
    @JvmOverloads
    fun getGiftsWithSmartRefresh(
        uid: String,
        giftModel: GiftModel,
        callback: GiftCacheCallback
    ) {
        // If another request for this uid is already running, fetchGiftsInBackground returns at
        // once and this caller gets only the cached data, with no onUpdated or onError.
        val cachedEntry = getCachedEntry(uid)

        // 1. 立即返回缓存数据（如果有）
        if (cachedEntry != null && cachedEntry.gifts.isNotEmpty()) {
            // Posted rather than called, so onCacheLoaded runs after this method returns, even
            // when called on the main thread.
            mainHandler.post {
                callback.onCacheLoaded(cachedEntry.gifts, cachedEntry.isDisplay)
            }
        }

        // 2. 后台加载最新数据
        fetchGiftsInBackground(
            uid = uid,
            giftModel = giftModel,
            cachedEntry = cachedEntry,
            onUpdated = { gifts, isDisplay, hasChanges ->
                callback.onUpdated(gifts, isDisplay, hasChanges)
            },
            onError = { message ->
                callback.onError(message)
            }
        )
    }

    /**
     * 智能刷新：【函数式回调版】先返回缓存，然后后台加载最新数据
     */
    fun getGiftsWithSmartRefresh(
        uid: String,
        giftModel: GiftModel,
        onCacheLoaded: ((List<DemandGiftBean>, Boolean) -> Unit)? = null,
        onUpdated: ((List<DemandGiftBean>, Boolean, Boolean) -> Unit)? = null,
        onError: ((String?) -> Unit)? = null
    ) {
        // Same flow as the interface version; null lambdas are simply not called.
        val cachedEntry = getCachedEntry(uid)

        if (cachedEntry != null && cachedEntry.gifts.isNotEmpty()) {
            mainHandler.post {
                onCacheLoaded?.invoke(cachedEntry.gifts, cachedEntry.isDisplay)
            }
        }

        fetchGiftsInBackground(
            uid = uid,
            giftModel = giftModel,
            cachedEntry = cachedEntry,
            onUpdated = onUpdated,
            onError = onError
        )
    }

    // ==================== 公共接口   ====================

    /**
     * 更新缓存条目
     */
    fun updateCache(uid: String, gifts: List<DemandGiftBean>, isDisplay: Boolean) {
        synchronized(cacheLock) {
            val version = CacheEntry.calculateVersion(gifts, isDisplay)
            // Each write restamps the entry, so its 5 minute lifetime starts again.
            val entry = CacheEntry(gifts, isDisplay, System.currentTimeMillis(), version)
            cache[uid] = entry
        }
    }

    /**
     * Hands a cached entry to a callback, as the posted cache delivery does.
     */
    fun notifyCallbackCacheLoaded(callback: GiftCacheCallback, entry: CacheEntry) {
        // Runs synchronously on the caller's thread, unlike the main-thread post in
        // getGiftsWithSmartRefresh.
        callback.onCacheLoaded(entry.gifts, entry.isDisplay)
    }

    fun notifyFunctionCacheLoaded(callback: (List<DemandGiftBean>, Boolean) -> Unit, entry: CacheEntry) {
        callback(entry.gifts, entry.isDisplay)
    }

    // ==================== 内存监控 ====================

    override fun onLowMemory() {
        clearCache()
    }

    @Suppress("DEPRECATION")
    override fun onTrimMemory(level: Int) {
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                synchronized(cacheLock) {
                    // Keys are collected first because removing while iterating the entry view
                    // would throw ConcurrentModificationException.
                    val expiredKeys = cache.entries
                        .filter { it.value.isExpired() }
                        .map { it.key }
                    expiredKeys.forEach { cache.remove(it) }
                }
            }

            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                synchronized(cacheLock) {
                    val entries = cache.entries.toList()
                    // The list runs from least to most recently accessed, so with 7 entries the 3
                    // oldest are removed.
                    val removeCount = entries.size / 2
                    entries.take(removeCount).forEach { cache.remove(it.key) }
                }
            }

            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                clearCache()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    /**
     * 预加载礼物
     */
    fun preloadGifts(uid: String, giftModel: GiftModel) {
        // Only a fresh, non-empty entry skips the request; an expired one is fetched again.
        val cachedEntry = getCachedEntry(uid)
        // 如果已有缓存，直接跳过预加载
        if (cachedEntry != null && !cachedEntry.gifts.isEmpty()) {
            return
        }

        // 执行预加载
        fetchGiftsInBackground(
            uid = uid,
            giftModel = giftModel,
            cachedEntry = null, // 预加载逻辑中，缓存为空
            onUpdated = null, // 预加载不需要回调
            onError = null    // 预加载不需要回调
        )
    }

    /**
     * 释放线程池资源
     */
    fun shutdown() {
        // Clearing updatingUids lets later refresh calls start new requests at once.
        executorService.shutdown()
        clearCache()
        updatingUids.clear()
    }
}
