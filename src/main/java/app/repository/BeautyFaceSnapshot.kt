/*
 * Mutable in-memory form of the beauty settings: fifteen numeric sliders, the active filter, its
 * intensity and a per-filter intensity map. BeautyFaceStore builds it and persists it.
 */
package app.repository

/**
 * 美颜快照 DTO
 */
data class BeautyFaceSnapshot(
    var sharpen: Double,
    var whitening: Double,
    var rosy: Double,
    var blurSkin: Double,
    var mouth: Double,
    var nose: Double,
    var foreHead: Double,
    var chin: Double,
    var cheekThinning: Double,
    var cheekNarrow: Double,
    var cheekSmall: Double,
    var cheekV: Double,
    var tooth: Double,
    var eyeBright: Double,
    var eyeEnlarging: Double,
    var filter: String,
    var filterIntensity: Double,
    val filterIntensities: MutableMap<String, Double>
) {
    companion object {
    }

    /** 按索引取值（0-14） */
    fun valueAt(index: Int): Double? = when (index) {
        0  -> sharpen
        1  -> whitening
        2  -> rosy
        3  -> blurSkin
        4  -> mouth
        5  -> nose
        6  -> foreHead
        7  -> chin
        8  -> cheekThinning
        9  -> cheekNarrow
        10 -> cheekSmall
        11 -> cheekV
        12 -> tooth
        13 -> eyeBright
        14 -> eyeEnlarging
        else -> null
    }

    /** 写入某滤镜的独立强度值 */
    fun putFilterIntensity(filterName: String, intensity: Double) {
        filterIntensities[filterName] = intensity
        // Plain string equality with no key mapping, so filterIntensity mirrors the value only
        // when filterName matches filter exactly.
        if (filter == filterName) {
            filterIntensity = intensity
        }
    }
}
