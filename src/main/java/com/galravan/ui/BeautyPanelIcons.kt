/*
 * Maps Chinese beauty-panel labels to drawable resource base names and builds the icon name for
 * the selected or default state. Each lookup is one map read plus a suffix, so callers get a plain
 * resource name that they must resolve themselves.
 */
package com.galravan.ui

object BeautyPanelIcons {
    /**
     * A label must match a key exactly, and any label not listed here yields no icon.
     */
    private val drawableBases: Map<String, String> = mapOf(
        "磨皮" to "ic_cosmos_smooth_skin",
        "美白" to "ic_cosmos_whitening",
        "红润" to "ic_cosmos_rosy",
        "大眼" to "ic_cosmos_big_eyes",
        "瘦脸" to "ic_cosmos_thin_face",
        "锐化" to "ic_cosmos_sharpen",
        "脸宽" to "ic_cosmos_face_width",
        "削脸" to "ic_cosmos_face_slim",
        "短脸" to "ic_cosmos_short_face",
        "额头" to "ic_cosmos_forehead",
        "下巴" to "ic_cosmos_chin",
        "颧骨" to "ic_cosmos_cheekbones",
        "下颌骨" to "ic_cosmos_jawline",
        "鼻子宽度" to "ic_cosmos_nose_width",
        "鼻子大小" to "ic_cosmos_thin_nose",
        "鼻高" to "ic_cosmos_nose_lift",
        "鼻梁" to "ic_cosmos_nose_bridge",
        "鼻尖" to "ic_cosmos_nose_tip",
        "眼睛角度" to "ic_cosmos_eye_angle",
        "眼距" to "ic_cosmos_eye_spacing",
        "眼高" to "ic_cosmos_eye_height",
        "嘴唇厚度" to "ic_cosmos_lip_thickness",
        "嘴唇大小" to "ic_cosmos_lip_size",
        "祛法令纹" to "ic_cosmos_nasolabial_folds",
        "祛眼袋" to "ic_cosmos_remove_eye_bags",
        "亮眼" to "ic_cosmos_bright_eye",
        "白牙" to "ic_cosmos_tooth",
        "口红" to "ic_cosmos_lipstick",
        "腮红" to "ic_cosmos_blush",
        "美瞳" to "ic_cosmos_colored_contacts",
        "眼妆" to "ic_cosmos_eye_makeup",
        "眉毛" to "ic_cosmos_eyebrows",
        "修容" to "ic_cosmos_contour",
        "瘦身" to "ic_cosmos_slim_body",
        "长腿" to "ic_cosmos_long_legs",
    )

    fun drawableName(jsonName: String, selected: Boolean): String? {
        // An unknown label returns null instead of a fallback icon.
        val base = drawableBases[jsonName] ?: return null
        // Example: "磨皮" with selected true gives ic_cosmos_smooth_skin_sel, and with selected
        // false gives ic_cosmos_smooth_skin_def.
        return base + if (selected) "_sel" else "_def"
    }
}
