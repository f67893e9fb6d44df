/*
 * Persists beauty slider values and the filter choice as flat DataStore keys and converts them to
 * and from BeautyFaceSnapshot. buildSnapshot reads every key, falling back to a default for each
 * one, and saveSnapshot writes them all back. createDefaultSnapshot seeds the store through
 * saveSnapshot. The active filter is stored under "filter" in FilterKeyMapper.toKey form. A global
 * "filter_intensity" sits beside per-filter "filter_intensity_<key>" entries, and
 * saveFilterIntensity keeps the global value in step with the active filter.
 */
package app.repository

import quavevel.beauty.FilterKeyMapper
import com.dalsavan.common.datastore.DataStore

/**
 * 美颜初始值
 */
class BeautyFaceStore private constructor() : DataStore() {
    companion object {

        @get:JvmName("instanceValue")
        private val instance by lazy {
            BeautyFaceStore()
        }

        @JvmStatic
        fun getInstance(): BeautyFaceStore {
            return instance
        }
    }

    override fun getStoreName(): String {
        return "beauty_face"
    }

    /**
     * Overwrites whatever is stored with these defaults. The empty intensities map writes no
     * per-filter entries, so getFilterIntensity later falls back to the global value or 0.5.
     */
    fun createDefaultSnapshot(): BeautyFaceSnapshot {
        val bf = BeautyFaceSnapshot(
            sharpen = 0.3,
            whitening = 0.7,
            rosy = 0.6,
            blurSkin = 0.8,
            mouth = 0.3,
            nose = 0.3,
            foreHead = 0.3,
            chin = 0.3,
            cheekThinning = 0.3,
            cheekNarrow = 0.0,
            cheekSmall = 0.4,
            cheekV = 0.3,
            tooth = 0.5f.toDouble(),
            eyeBright = 0.3,
            eyeEnlarging = 0.5f.toDouble(),
            filter = "chunzhen",
            filterIntensity = 0.5f.toDouble(),
            filterIntensities = mutableMapOf()
        )


        // 保存初始值
        saveSnapshot(bf)
        return bf
    }

    /**
     * 获取某个滤镜的强度值
     * @param filterName 英文滤镜名
     */
    fun getFilterIntensity(filterName: String): Double {
        val key = FilterKeyMapper.toKey(filterName)
        val specificKey = "filter_intensity_$key"
        // -1.0 acts as the missing-key sentinel, so a stored intensity of exactly -1.0 is treated
        // as no entry and falls through to the fallbacks.
        val specificVal = getStore().decodeDouble(specificKey, -1f.toDouble())
        if (specificVal != -1f.toDouble()) {
            return getStore().decodeDouble(specificKey, 0.5f.toDouble())
        }
        // 兼容：尝试中文格式的 key
        val chineseKey = FilterKeyMapper.entries.find { it.key == key }?.value
        if (chineseKey != null) {
            val chineseSpecificKey = "filter_intensity_$chineseKey"
            val chineseSpecificVal = getStore().decodeDouble(chineseSpecificKey, -1f.toDouble())
            if (chineseSpecificVal != -1f.toDouble()) {
                return getStore().decodeDouble(chineseSpecificKey, 0.5f.toDouble())
            }
        }
        // 降级：若该滤镜是当前激活滤镜，返回全局强度值
        val normalizedKey = FilterKeyMapper.toKey(key)
        // The !! throws if storage returns null. Example: the stored filter maps to the same key,
        // neither per-filter entry exists and filter_intensity is 0.8, so the result is 0.8. Any
        // other filter gets 0.5.
        val currentFilter = getStore().getString("filter", "chunzhen")!!
        if (FilterKeyMapper.toKey(currentFilter) == normalizedKey) {
            return getStore().decodeDouble("filter_intensity", 0.5f.toDouble())
        }
        return 0.5f.toDouble()
    }

    /**
     * 从磁盘构建 BeautyFaceSnapshot 快照
     */
    fun buildSnapshot(): BeautyFaceSnapshot {
        // 通过滤镜名映射获取内部 key
        val currentFilter = FilterKeyMapper.toKey(getStore().getString("filter", "chunzhen")!!)
        // 读取所有滤镜的独立强度值
        val filterIntensities = mutableMapOf<String, Double>()
        // Adds one entry per mapper key, each resolved through the full fallback chain of
        // getFilterIntensity.
        FilterKeyMapper.entries.forEach { entry ->
            val key = entry.key
            filterIntensities[key] = getFilterIntensity(key)
        }
        return BeautyFaceSnapshot(
            sharpen = getStore().decodeDouble("sharpen", 0.3),
            whitening = getStore().decodeDouble("whitening", 0.7),
            rosy = getStore().decodeDouble("rosy", 0.6),
            blurSkin = getStore().decodeDouble("blurSkin", 0.8),
            mouth = getStore().decodeDouble("mouth", 0.3),
            nose = getStore().decodeDouble("nose", 0.3),
            foreHead = getStore().decodeDouble("foreHead", 0.3),
            chin = getStore().decodeDouble("chin", 0.3),
            cheekThinning = getStore().decodeDouble("cheekThinning", 0.5f.toDouble()),
            cheekNarrow = getStore().decodeDouble("cheekNarrow", 0.3),
            cheekSmall = getStore().decodeDouble("cheekSmall", 0.4),
            cheekV = getStore().decodeDouble("cheekV", 0.3),
            tooth = getStore().decodeDouble("tooth", 0.5f.toDouble()),
            eyeBright = getStore().decodeDouble("eyeBright", 0.3),
            eyeEnlarging = getStore().decodeDouble("eyeEnlarging", 0.5f.toDouble()),
            filter = currentFilter,
            filterIntensity = getStore().decodeDouble("filter_intensity", 0.5f.toDouble()),
            filterIntensities = filterIntensities
        )
    }

    /**
     * 将快照批量写入 DataStore
     */
    fun saveSnapshot(snapshot: BeautyFaceSnapshot) {
        // toMap copies the snapshot's mutable map, so the loop below walks a fixed set even if the
        // caller edits the snapshot afterwards.
        val bf = BeautyFieldsHolder.FlatBeautyFields(
            sharpen = snapshot.sharpen,
            whitening = snapshot.whitening,
            rosy = snapshot.rosy,
            blurSkin = snapshot.blurSkin,
            mouth = snapshot.mouth,
            nose = snapshot.nose,
            foreHead = snapshot.foreHead,
            chin = snapshot.chin,
            cheekThinning = snapshot.cheekThinning,
            cheekNarrow = snapshot.cheekNarrow,
            cheekSmall = snapshot.cheekSmall,
            cheekV = snapshot.cheekV,
            tooth = snapshot.tooth,
            eyeBright = snapshot.eyeBright,
            eyeEnlarging = snapshot.eyeEnlarging,
            filter = snapshot.filter,
            filterIntensity = snapshot.filterIntensity ,
            filterIntensities = snapshot.filterIntensities.toMap()
        )

        // put takes the value first and the key second.
        put(bf.sharpen, "sharpen")
        put(bf.whitening, "whitening")
        put(bf.rosy, "rosy")
        put(bf.blurSkin, "blurSkin")
        put(bf.mouth, "mouth")
        put(bf.nose, "nose")
        put(bf.foreHead, "foreHead")
        put(bf.chin, "chin")
        put(bf.cheekThinning, "cheekThinning")
        put(bf.cheekNarrow, "cheekNarrow")
        put(bf.cheekSmall, "cheekSmall")
        put(bf.cheekV, "cheekV")
        put(bf.tooth, "tooth")
        put(bf.eyeBright, "eyeBright")
        put(bf.eyeEnlarging, "eyeEnlarging")
        // 统一转为英文存储
        put(FilterKeyMapper.toKey(bf.filter), "filter")
        put(bf.filterIntensity, "filter_intensity")
        // 写入所有滤镜的独立强度值
        bf.filterIntensities.forEach { (filterName, intensity) ->
            saveFilterIntensity(filterName, intensity)
        }
    }
    /**
     * 保存某个滤镜的独立强度值
     * @param filterName 滤镜英文名
     * @param intensity 强度值
     */
    fun saveFilterIntensity(filterName: String, intensity: Double) {
        // filterName is used as given, without toKey. Saving 0.9 for a name equal to toKey of the
        // stored filter writes both filter_intensity_<name> and filter_intensity; any other name
        // writes only its own entry.
        val key = filterName
        put(intensity, "filter_intensity_$key")
        // 同步更新全局强度值
        val currentFilter = getStore().getString("filter", "chunzhen")!!
        if (FilterKeyMapper.toKey(currentFilter) == filterName) {
            put(intensity, "filter_intensity")
        }
    }
}
