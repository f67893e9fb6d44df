/*
 * Builds a new object chosen by index every time invoke is called, so one class can act as many
 * zero-argument initializers. The companion object holds one shared factory per index from 0
 * through 24. ProcessorHolder hands several of these factories to LazyFactory.create to back its
 * delegated properties. Most branches just construct an SDK or helper object. Two branches fill
 * preset tables before returning them. Index 16 returns a count instead of an object.
 */
package app.miverel

import app.beauty.BeautyTypeMap
import app.beauty.SimpleBeautyNames
import app.beauty3.BeautyModelLoader
import app.filter.FilterEffect
import app.makeup.MakeupStateChecker
import app.options.PipelineOption
import app.pipeline.PipelineStage
import app.pipeline.RenderResult
import app.tracker.TrackerSession
import beauty.params.BeautyParamRegistry
import beauty.render.FuncVersionProxy
import beauty.render.MakeupFeature
import com.galravan.beauty.auth.FileUtils
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType.*
import com.galravan.beauty.module.beauty.MakeupType.*
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType.*
import com.galravan.camera.cv.CMCVBoxes
import com.galravan.camera.cv.CMFrameInfo
import com.galravan.camera.cv.CMParamsInfo
import com.fenvarex.videoprocessor.VideoProcessor
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Lambda

/**
 * Lazy initializers for the SDK and beauty objects; [index] selects what [invoke] creates.
 */
class ProcessorFactory(
    arity: Int,
    val index: Int
) : Lambda<Any?>(arity), Function0<Any?> {

    /**
     * Each call makes a fresh instance, so branches with the same body, such as 0 and 1, or 12, 14
     * and 22, still yield separate objects. The result is typed Any?, so callers must cast it to
     * whatever their index's branch builds.
     */
    override fun invoke(): Any? = when (index) {
        0 -> CMFrameInfo()
        1 -> CMFrameInfo()
        2 -> CMParamsInfo(1)
        3 -> CMParamsInfo(1)
        4 -> VideoProcessor()
        5 -> FileUtils()
        6 -> HashMap<Any, Any>()
        7 -> TrackerSession()
        // Setting currentTexture to texture_in makes the current texture equal the input texture
        // until something else assigns it.
        8 -> RenderResult().also { it.currentTexture = it.texture_in }
        9 -> PipelineStage(listOf(PipelineOption()))
        10 -> BeautyModelLoader()
        11 -> HashMap<Any, Any>()
        12 -> BeautyParamRegistry()
        13 -> BeautyTypeMap().also { beautyTypeMap ->
            // Preset beauty levels for each automatic beauty style
            val presets = HashMap<AutoBeautyType, HashMap<SimpleBeautyType, Float>>(5)
            // The map is attached before it is filled, so the BeautyTypeMap holds every preset
            // added below through the same reference.
            beautyTypeMap.typeMap = presets
            // The constructor arguments only size the maps. NOSE_SIZE is put twice in this preset,
            // and HashMap keeps the later value. The natural preset therefore ends with eight
            // entries and NOSE_SIZE at 0.3.
            presets.put(AUTOBEAUTY_NATURAL, HashMap<SimpleBeautyType, Float>(9).apply {
                put(SKIN_SMOOTH, 0.33f); put(BIG_EYE, 0.25f); put(THIN_FACE, 0.4f)
                put(NOSE_SIZE, 0.4f); put(EYE_BRIGHT, 0.4f); put(TEETH_WHITE, 0.4f)
                put(SKIN_WHITENING, 0.52f); put(RUDDY, 0.5f); put(NOSE_SIZE, 0.3f)
            })
            presets.put(AUTOBEAUTY_CUTE, HashMap<SimpleBeautyType, Float>(16).apply {
                put(SKIN_SMOOTH, 0.46f); put(SKIN_WHITENING, 0.52f); put(RUDDY, 0.68f)
                put(BIG_EYE, 0.5f); put(THIN_FACE, 0.25f); put(FACE_WIDTH, 0.29f)
                put(SHORTEN_FACE, 0.81f); put(EYE_HEIGHT, 0.35f); put(EYE_BRIGHT, 0.6f)
                // JAW_SHAPE here and EYE_TILT below are negative, so code reading these presets
                // must not assume values lie between 0 and 1.
                put(TEETH_WHITE, 0.6f); put(NOSE_SIZE, 0.1f); put(JAW_SHAPE, -0.09f)
                put(EYE_DISTANCE, 0.09f); put(MOUTH_SIZE, 0.39f); put(FOREHEAD, 1.0f)
                put(EYE_TILT, -0.2f)
            })
            presets.put(AUTOBEAUTY_GODDESS, HashMap<SimpleBeautyType, Float>(16).apply {
                put(SKIN_SMOOTH, 0.55f); put(SKIN_WHITENING, 0.52f); put(RUDDY, 0.59f)
                put(BIG_EYE, 0.49f); put(THIN_FACE, 0.65f); put(FACE_WIDTH, 0.31f)
                put(SHORTEN_FACE, 0.2f); put(SKIN_SMOOTHING_EYES, 1.0f)
                put(EYE_BRIGHT, 0.8f); put(TEETH_WHITE, 0.8f); put(NOSE_SIZE, 0.1f)
                put(JAW_SHAPE, 0.36f); put(CHIN_LENGTH, 0.12f); put(NOSE_WIDTH, 0.51f)
                put(EYE_DISTANCE, 0.45f); put(MOUTH_SIZE, 0.56f)
            })
            // Pure white matches the natural preset's final values for smoothing, ruddy, big eye,
            // thin face and NOSE_SIZE 0.3. It raises whitening, eye brightening and teeth
            // whitening to 0.8.
            presets.put(AUTOBEAUTY_PUREWHITE, HashMap<SimpleBeautyType, Float>(8).apply {
                put(SKIN_SMOOTH, 0.33f); put(SKIN_WHITENING, 0.8f); put(RUDDY, 0.5f)
                put(BIG_EYE, 0.25f); put(THIN_FACE, 0.4f)
                put(EYE_BRIGHT, 0.8f); put(TEETH_WHITE, 0.8f); put(NOSE_SIZE, 0.3f)
            })
            // These 26 zero entries include every key used by the four presets above, plus keys
            // they never set, such as NOSE_LIFT and CHEEKBONE_WIDTH.
            presets.put(AUTOBEAUTY_NULL, HashMap<SimpleBeautyType, Float>(26).apply {
                put(SKIN_SMOOTH, 0.0f); put(SKIN_WHITENING, 0.0f); put(RUDDY, 0.0f)
                put(BIG_EYE, 0.0f); put(THIN_FACE, 0.0f); put(FACE_WIDTH, 0.0f)
                put(EYE_HEIGHT, 0.0f); put(SHORTEN_FACE, 0.0f); put(SKIN_SMOOTHING_EYES, 0.0f)
                put(NASOLABIAL_FOLDS, 0.0f); put(NOSE_SIZE, 0.0f); put(FOREHEAD, 0.0f)
                put(EYE_TILT, 0.0f); put(JAW_SHAPE, 0.0f); put(CHIN_LENGTH, 0.0f)
                put(NOSE_WIDTH, 0.0f); put(EYE_DISTANCE, 0.0f); put(MOUTH_SIZE, 0.0f)
                put(NOSE_LIFT, 0.0f); put(NOSE_RIDGE_WIDTH, 0.0f); put(NOSE_TIP_SIZE, 0.0f)
                put(LIP_THICKNESS, 0.0f); put(EYE_BRIGHT, 0.0f); put(TEETH_WHITE, 0.0f)
                put(CHEEKBONE_WIDTH, 0.0f); put(JAW_WIDTH, 0.0f)
            })
        }
        14 -> BeautyParamRegistry()
        15 -> SimpleBeautyNames()
        // Unlike the other branches, this one returns an Int: the size of the list
        // FuncVersionProxy.features() gives at the moment invoke runs.
        16 -> FuncVersionProxy.features().size
        17 -> ActionClickListener()
        18 -> ProcessorHolder()
        19 -> CopyOnWriteArrayList<Any>()
        20 -> FilterEffect()
        21 -> MakeupStateChecker().also { checker ->
            // Makeup type key to the matching render feature
            val features = HashMap<String, MakeupFeature>()
            // Keys are each makeup type's string type rather than the enum value, so lookups must
            // use those same strings. Six makeup kinds are mapped.
            checker.featureMap = features
            features.put(MAKEUP_LIP.type, MakeupFeature.FEATURE_MAKEUIP_LIP)
            features.put(MAKEUP_EYEBOW.type, MakeupFeature.FEATURE_MAKEUIP_EYEBROW)
            features.put(MAKEUP_EYESHADOW.type, MakeupFeature.FEATURE_MAKEUIP_EYESHADOW)
            features.put(MAKEUP_PUPIL.type, MakeupFeature.FEATURE_MAKEUIP_PUPIL)
            features.put(MAKEUP_BLUSH.type, MakeupFeature.FEATURE_MAKEUIP_BLUSH)
            features.put(MAKEUP_FACIAL.type, MakeupFeature.FEATURE_MAKEUIP_FACIAL)
        }
        22 -> BeautyParamRegistry()
        // Index 24, and any index with no branch of its own, falls to else and also gets a new
        // CMCVBoxes, so no index makes invoke throw.
        23 -> CMCVBoxes()
        else -> CMCVBoxes()
    }

    /**
     * Every factory passes arity 0, which fits Function0. The object each constant yields is
     * whatever its index's branch builds: for example, BEAUTY_PARAMS (13) gives the BeautyTypeMap
     * with presets, and CAMERA_SETTINGS (17) gives an ActionClickListener.
     */
    companion object {
        val FRAME_INFO_PRIMARY = ProcessorFactory(0, 0)
        val FRAME_INFO_SECONDARY = ProcessorFactory(0, 1)
        val PARAMS_INFO_PRIMARY = ProcessorFactory(0, 2)
        val PARAMS_INFO_SECONDARY = ProcessorFactory(0, 3)
        val VIDEO_PROCESSOR = ProcessorFactory(0, 4)
        val FILE_UTILS = ProcessorFactory(0, 5)
        val HASH_MAP_PRIMARY = ProcessorFactory(0, 6)
        val TRACKER = ProcessorFactory(0, 7)
        val TEXTURE_BINDER = ProcessorFactory(0, 8)
        val PIPELINE_STAGE = ProcessorFactory(0, 9)
        val MODEL_LOADER = ProcessorFactory(0, 10)
        val HASH_MAP_SECONDARY = ProcessorFactory(0, 11)
        val BEAUTY_CONFIG = ProcessorFactory(0, 12)
        val BEAUTY_PARAMS = ProcessorFactory(0, 13)
        val BEAUTY_CONFIG_SECONDARY = ProcessorFactory(0, 14)
        val PARAMS_HOLDER = ProcessorFactory(0, 15)
        val FEATURE_COUNT = ProcessorFactory(0, 16)
        val CAMERA_SETTINGS = ProcessorFactory(0, 17)
        val PROCESSOR_HOLDER = ProcessorFactory(0, 18)
        val LISTENERS = ProcessorFactory(0, 19)
        val FILTER_EFFECT = ProcessorFactory(0, 20)
        val MAKEUP_PARAMS = ProcessorFactory(0, 21)
        val CV_BOXES_A = ProcessorFactory(0, 22)
        val CV_BOXES_B = ProcessorFactory(0, 23)
        val CV_BOXES_C = ProcessorFactory(0, 24)
    }
}
