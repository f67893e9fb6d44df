/*
 * FlatBeautyFields is an immutable flat copy of every beauty field, with a read-only intensity
 * map. saveSnapshot builds one from a BeautyFaceSnapshot and writes its fields to storage one key
 * at a time.
 */
package app.repository

/**
 * 全量美颜字段扁平数据结构
 */
object BeautyFieldsHolder {
    data class FlatBeautyFields(
        val sharpen: Double,
        val whitening: Double,
        val rosy: Double,
        val blurSkin: Double,
        val mouth: Double,
        val nose: Double,
        val foreHead: Double,
        val chin: Double,
        val cheekThinning: Double,
        val cheekNarrow: Double,
        val cheekSmall: Double,
        val cheekV: Double,
        val tooth: Double,
        val eyeBright: Double,
        val eyeEnlarging: Double,
        val filter: String,
        val filterIntensity: Double,
        val filterIntensities: Map<String, Double>
    )
}
