/*
 * Builds a lookup of beauty, makeup and body parameters keyed by their type string, then checks
 * requested values against each entry's range. The init block fills paramsByType once during
 * construction and validateValue only reads it, so any lookup made after construction sees every
 * entry from the array.
 */
package beauty.params

import android.util.Log
import com.galravan.beauty.module.beauty.BeautyBodyType
import com.galravan.beauty.module.beauty.MakeupType
import com.galravan.beauty.module.beauty.SimpleBeautyType

class BeautyParamRegistry {
    /**
     * Filled only in init; a type missing here is ignored by validateValue, which returns without
     * any check.
     */
    val paramsByType = HashMap<String, BeautyParam>()

    init {
        val params = arrayOf<BeautyParam>(
            BeautyParam(SimpleBeautyType.RUDDY.type, 0),
            BeautyParam(SimpleBeautyType.SKIN_WHITENING.type, 0),
            BeautyParam(SimpleBeautyType.SKIN_SMOOTH.type, 0),
            BeautyParam(SimpleBeautyType.BIG_EYE.type, 0),
            BeautyParam(SimpleBeautyType.THIN_FACE.type, 0),
            BeautyParam(SimpleBeautyType.FACE_WIDTH.type, 0),
            BeautyParam(SimpleBeautyType.SHORTEN_FACE.type, 0),
            BeautyParam(SimpleBeautyType.EYE_HEIGHT.type, 0),
            BeautyParam(SimpleBeautyType.NASOLABIAL_FOLDS.type, 0),
            BeautyParam(SimpleBeautyType.SKIN_SMOOTHING_EYES.type, 0),
            BeautyParam(SimpleBeautyType.JAW_SHAPE.type, -1),
            BeautyParam(SimpleBeautyType.CHIN_LENGTH.type, -1),
            BeautyParam(SimpleBeautyType.FOREHEAD.type, -1),
            BeautyParam(SimpleBeautyType.EYE_TILT.type, -1),
            BeautyParam(SimpleBeautyType.EYE_DISTANCE.type, -1),
            BeautyParam(SimpleBeautyType.NOSE_LIFT.type, -1),
            BeautyParam(SimpleBeautyType.NOSE_SIZE.type, -1),
            BeautyParam(SimpleBeautyType.NOSE_WIDTH.type, -1),
            BeautyParam(SimpleBeautyType.NOSE_RIDGE_WIDTH.type, -1),
            BeautyParam(SimpleBeautyType.NOSE_TIP_SIZE.type, -1),
            BeautyParam(SimpleBeautyType.LIP_THICKNESS.type, -1),
            BeautyParam(SimpleBeautyType.MOUTH_SIZE.type, -1),

            BeautyParam(SimpleBeautyType.EYE_BRIGHT.type, 0),
            BeautyParam(SimpleBeautyType.TEETH_WHITE.type, 0), //牙齿美白
            BeautyParam(SimpleBeautyType.CHEEKBONE_WIDTH.type, 0), //颧骨大小
            BeautyParam(SimpleBeautyType.JAW_WIDTH.type, 0), //下颌宽窄

            BeautyParam(MakeupType.MAKEUP_BLUSH.type, 0), //腮红
            BeautyParam(MakeupType.MAKEUP_EYEBOW.type, 0),
            BeautyParam(MakeupType.MAKEUP_EYESHADOW.type, 0),
            BeautyParam(MakeupType.MAKEUP_LIP.type, 0), // 口红

            BeautyParam(MakeupType.MAKEUP_FACIAL.type, 0),
            BeautyParam(MakeupType.MAKEUP_PUPIL.type, 0),
            BeautyParam(MakeupType.MAKEUP_STYLE.type, 0),
            BeautyParam(MakeupType.MAKEUP_LUT.type, 0),
            BeautyParam(BeautyBodyType.SLIMMING.type, 0),
            BeautyParam(BeautyBodyType.LONG_LEG.type, 0),
        )

        // Entries are inserted in array order, so if two entries share a type string the later one
        // replaces the earlier in the map.
        for (param in params) {
            paramsByType[param.type] = param
        }
    }

    /**
     * Only reports: an out-of-range value is logged as an error but neither clamped nor rejected,
     * and the caller gets nothing back. Both bounds are inclusive, so with a maxIntensity of -1
     * the values -1 and 1 pass silently while 1.2 or -1.5 log; with a maxIntensity of 0, -0.3
     * logs.
     */
    fun validateValue(type: String, value: Float) {
        val param = paramsByType[type] ?: return

        // 建议范围：(下限, 1)
        if (value < param.maxIntensity || value > 1) {
            Log.e("BeautySdk",param.type+"设置值超出范围:建议范围("+param.maxIntensity+",1),当前设置值："+value)
        }
    }
}
