/*
 * Turns the Chinese names found in panel JSON into display labels. A fixed table first maps each
 * name to a string resource name. A lookup function then resolves that resource, and by default
 * this is ResourceStringLookup built from a Context. A name missing from the table, or one whose
 * resource can't be found, comes back unchanged, so the panel shows the raw JSON text rather than
 * nothing.
 */
package com.galravan.ui

import android.content.Context

/** Chinese panel copy resolved from string resources. */
object BeautyPanelCopy {

    /**
     * Keys must match the JSON names exactly, since a plain Map lookup does no trimming or
     * normalising. Values use the cosmos_tab_ prefix for tab titles and cosmos_item_ for items.
     * Adding a panel entry needs both a pair here and a string resource of that name. A repeated
     * key in mapOf keeps only its last pair.
     */
    private val stringNames: Map<String, String> = mapOf(
        "一键美颜" to "cosmos_tab_one_key",
        "美颜" to "cosmos_tab_beauty",
        "微整形" to "cosmos_tab_micro",
        "风格妆" to "cosmos_tab_makeup_style",
        "美妆" to "cosmos_tab_makeup",
        "美体" to "cosmos_tab_body",
        "滤镜" to "cosmos_tab_filter",
        "贴纸" to "cosmos_tab_sticker",
        "清空" to "cosmos_item_clear",
        "返回" to "cosmos_item_back",
        "天然" to "cosmos_item_natural",
        "嘟嘟" to "cosmos_item_cute",
        "女王" to "cosmos_item_goddess",
        "清纯" to "cosmos_item_pure",
        "磨皮" to "cosmos_item_smooth_skin",
        "美白" to "cosmos_item_whitening",
        "红润" to "cosmos_item_rosy",
        "大眼" to "cosmos_item_big_eyes",
        "瘦脸" to "cosmos_item_thin_face",
        "锐化" to "cosmos_item_sharpen",
        "脸宽" to "cosmos_item_face_width",
        "削脸" to "cosmos_item_face_slim",
        "短脸" to "cosmos_item_short_face",
        "额头" to "cosmos_item_forehead",
        "下巴" to "cosmos_item_chin",
        "颧骨" to "cosmos_item_cheekbones",
        "下颌骨" to "cosmos_item_jawline",
        "鼻子宽度" to "cosmos_item_nose_width",
        "鼻子大小" to "cosmos_item_thin_nose",
        "鼻高" to "cosmos_item_nose_lift",
        "鼻梁" to "cosmos_item_nose_bridge",
        "鼻尖" to "cosmos_item_nose_tip",
        "眼睛角度" to "cosmos_item_eye_angle",
        "眼距" to "cosmos_item_eye_spacing",
        "眼高" to "cosmos_item_eye_height",
        "嘴唇厚度" to "cosmos_item_lip_thickness",
        "嘴唇大小" to "cosmos_item_lip_size",
        "祛法令纹" to "cosmos_item_nasolabial_folds",
        "祛眼袋" to "cosmos_item_remove_eye_bags",
        "亮眼" to "cosmos_item_bright_eye",
        "白牙" to "cosmos_item_tooth",
        "无风格" to "cosmos_item_style_none",
        "美版" to "cosmos_item_style_american",
        "裸粉" to "cosmos_item_style_nude_pink",
        "清新" to "cosmos_item_style_fresh",
        "明星" to "cosmos_item_style_celebrity",
        "喜庆" to "cosmos_item_style_festive",
        "玉女" to "cosmos_item_style_maiden",
        "欧美" to "cosmos_item_style_western",
        "御姐" to "cosmos_item_style_mature",
        "复古" to "cosmos_item_style_retro",
        "口红" to "cosmos_item_lipstick",
        "腮红" to "cosmos_item_blush",
        "美瞳" to "cosmos_item_colored_contacts",
        "眼妆" to "cosmos_item_eye_makeup",
        "眉毛" to "cosmos_item_eyebrows",
        "修容" to "cosmos_item_contour",
        "流光红" to "cosmos_item_lip_glow_red",
        "自然" to "cosmos_item_natural_makeup",
        "碎钻" to "cosmos_item_crystal",
        "星河" to "cosmos_item_galaxy",
        "少女" to "cosmos_item_girl",
        "鼻影" to "cosmos_item_nose_shadow",
        "瘦身" to "cosmos_item_slim_body",
        "长腿" to "cosmos_item_long_legs",
        "原图" to "cosmos_item_filter_original",
        "清冷" to "cosmos_item_filter_cool",
        "日风" to "cosmos_item_filter_japanese",
        "风景" to "cosmos_item_filter_landscape",
        "白嫩" to "cosmos_item_filter_fair",
        "黑白" to "cosmos_item_filter_bw",
        "奶油" to "cosmos_item_filter_cream",
        "荧光" to "cosmos_item_filter_neon",
        "质感" to "cosmos_item_filter_texture",
        "春色" to "cosmos_item_filter_spring",
        "神仙" to "cosmos_item_filter_ethereal",
        "亮白" to "cosmos_item_filter_bright",
        "活泼" to "cosmos_item_filter_lively",
        "海边" to "cosmos_item_filter_seaside",
        "花海" to "cosmos_item_filter_flowers",
        "简洁" to "cosmos_item_filter_simple",
        "白润" to "cosmos_item_filter_moist",
        "粉色调" to "cosmos_item_filter_pink",
        "无贴纸" to "cosmos_item_sticker_none",
        "666" to "cosmos_item_sticker_666",
        "水润" to "cosmos_item_texture_moist",
        "整妆" to "cosmos_item_full_makeup",
    )

    /**
     * Overload for UI code that has a Context: it resolves labels through the app's string
     * resources.
     */
    fun label(context: Context, jsonName: String): String =
        label(jsonName, ResourceStringLookup(context))

    /**
     * Never returns null, because jsonName is the fallback at both steps. For example, "美颜" maps
     * to cosmos_tab_beauty, and if lookup returns null the result is "美颜" itself. An unlisted name
     * never reaches lookup. Because lookup is a plain function, a caller can resolve labels
     * without a Context.
     */
    fun label(jsonName: String, lookup: (String) -> String?): String {
        val resourceName = stringResourceName(jsonName) ?: return jsonName
        return lookup(resourceName) ?: jsonName
    }

    /**
     * Returns null for any name not in the table, which lets a caller check for an entry without
     * resolving any resource.
     */
    fun stringResourceName(jsonName: String): String? = stringNames[jsonName]
}
