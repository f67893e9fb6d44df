/*
 * Gives each SimpleBeautyType a fixed string key, filled once when an instance is built. Readers
 * look names up through map, which returns null for any type not entered below. Each type is
 * entered once, so no later line overwrites an earlier one.
 */
package app.beauty

import app.miverel.ProcessorFactory
import com.galravan.beauty.module.beauty.SimpleBeautyType
import java.util.HashMap

class SimpleBeautyNames {

    /**
     * The lazy delegate builds the map on first access, which is the first write in init, so map
     * is never read uninitialized.
     */
    val map : HashMap<SimpleBeautyType, String> by lazy(ProcessorFactory.HASH_MAP_SECONDARY)

    /**
     * Entries follow the Kotlin property and init order: the map exists before these puts because
     * access creates it. Putting the same type twice would keep only the last string.
     */
    init {
        map[SimpleBeautyType.SHARPEN] = "skin_sharpen"//锐化
        map[SimpleBeautyType.RUDDY] = "skin_ruddy"//红润
        map[SimpleBeautyType.SKIN_WHITENING] = "skin_whitening"//美白
        map[SimpleBeautyType.SKIN_SMOOTH] = "skin_smooth"//磨皮
        map[SimpleBeautyType.BIG_EYE] = "big_eye"//大眼
        map[SimpleBeautyType.TEETH_WHITE] = "teeth_whiten"//美牙

        map[SimpleBeautyType.THIN_FACE] = "thin_face"//瘦脸
        map[SimpleBeautyType.SHORTEN_FACE] = "shorten_face"//短脸
        map[SimpleBeautyType.JAW_WIDTH] = "jaw_width"//下颌骨
        map[SimpleBeautyType.CHIN_LENGTH] = "chin_length"//下巴
        map[SimpleBeautyType.CHEEKBONE_WIDTH] = "cheekbone_width"//颧骨宽度

        map[SimpleBeautyType.EYE_DISTANCE] = "eye_distance"//眼间距
        map[SimpleBeautyType.EYE_TILT] = "eye_tilt"//眼睛角度
        map[SimpleBeautyType.EYE_BRIGHT] = "eye_brighten"//眼睛亮度
        map[SimpleBeautyType.SKIN_SMOOTHING_EYES] = "remove_pouch"//祛眼袋
        map[SimpleBeautyType.NASOLABIAL_FOLDS] = "remove_nasolabial_floads"//祛法令纹

        map[SimpleBeautyType.NOSE_TIP_SIZE] = "nose_tip_size"//鼻尖
        map[SimpleBeautyType.NOSE_SIZE] = "nose_size"//鼻小
        map[SimpleBeautyType.LIP_THICKNESS] = "lip_thickness"//厚薄唇
        map[SimpleBeautyType.MOUTH_SIZE] = "mouth_size"//嘴型大小
        map[SimpleBeautyType.NOSE_RIDGE_WIDTH] = "nose_ridge_width"//鼻梁宽度
        map[SimpleBeautyType.NOSE_WIDTH] = "nose_width"//鼻子宽度
        map[SimpleBeautyType.JAW_SHAPE] = "jaw_shape"
        map[SimpleBeautyType.EYE_HEIGHT] = "eye_height"//眼睛高度
        map[SimpleBeautyType.NOSE_LIFT] = "nose_lift"//鼻子抬升
        map[SimpleBeautyType.FACE_WIDTH] = "face_width"//脸颊宽度
        map[SimpleBeautyType.FOREHEAD] = "forehead"//发际线

    }
}
