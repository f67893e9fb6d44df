/*
 * Supplies the beauty panel's data: faceList returns fifteen face-adjustment entries with
 * ids 0 to 14, and filterList turns the fixed filterPresets table into BeautyFilterInfo
 * items. Both build new lists on every call and resolve labels through UIUtils.getString against
 * the application context. The text therefore follows the resources in effect at call time.
 * currentFilterCode is state that a caller must assign before anything reads it.
 */
package com.dalsavan.app.util

import com.dalsavan.app.entity.BeautyFaceInfo
import com.dalsavan.app.entity.BeautyFilterInfo
import com.dalsavan.common.BaseApp
import com.dalsavan.common.UIUtils
import com.dalsavan.social.R

object BeautyCatalog {

    /**
     * Created lazily on first access and holds only Unit.
     */
    val defaultFilterHolder by lazy { Unit }
    /**
     * Being lateinit, reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentFilterCode: String

    /**
     * The same id under the name the chat screen reads.
     */
    val OFFICIAL_ID: String
        get() = currentFilterCode

    /**
     * The first argument of each entry is its position, so index i in the returned list has id i;
     * a new face option added at the end takes id 15 to keep that match.
     */
    fun faceList(): ArrayList<BeautyFaceInfo> = ArrayList<BeautyFaceInfo>().also { faceInfoList ->

        faceInfoList.add(BeautyFaceInfo(
            0,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_sharpen),
            R.drawable.selector_beauty_sharpen,
        ))


        faceInfoList.add(BeautyFaceInfo(
            1,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_whitening),
            R.drawable.selector_beauty_whitening,
        ))

        faceInfoList.add(BeautyFaceInfo(
            2,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_rosy),
            R.drawable.selector_beauty_rosy,
        ))

        faceInfoList.add(BeautyFaceInfo(
            3,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_blur_skin),
            R.drawable.selector_beauty_blurskin,
        ))

        faceInfoList.add(BeautyFaceInfo(
            4,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_mouth),
            R.drawable.selector_beauty_mouth_shape,
        ))

        faceInfoList.add(BeautyFaceInfo(
            5,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_thin_nose),
            R.drawable.selector_beauty_thin_nose,
        ))

        faceInfoList.add(BeautyFaceInfo(
            6,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_forehead),
            R.drawable.selector_beauty_forehead,
        ))

        faceInfoList.add(BeautyFaceInfo(
            7,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_chin),
            R.drawable.selector_beauty_chin,
        ))

        faceInfoList.add(BeautyFaceInfo(
            8,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_chin_face),
            R.drawable.selector_beauty_thin_face,
        ))

        faceInfoList.add(BeautyFaceInfo(
            9,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_narrow_face),
            R.drawable.selector_beauty_narrow_face,
        ))

        faceInfoList.add(BeautyFaceInfo(
            10,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_small_face),
            R.drawable.selector_beauty_small_face,
        ))

        faceInfoList.add(BeautyFaceInfo(
            11,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_v_face),
            R.drawable.selector_beauty_v_face,
        ))

        faceInfoList.add(BeautyFaceInfo(
            12,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_tooth),
            R.drawable.selector_beauty_tooth,
        ))

        faceInfoList.add(BeautyFaceInfo(
            13,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_bright_eye),
            R.drawable.selector_beauty_bright_eye,
        ))

        faceInfoList.add(BeautyFaceInfo(
            14,
            UIUtils.getString(BaseApp.instance, R.string.str_beauty_big_eyes),
            R.drawable.selector_beauty_big_eye,
        ))
    }

    val filterCache: ArrayList<Any> = ArrayList()
    /**
     * Copies each preset in list order. filterName and filterType are kept, nameRes becomes a
     * localized string and iconRes passes through unchanged. The result has one entry per preset,
     * eleven in all, starting with the original filter.
     */
    fun filterList(): ArrayList<BeautyFilterInfo> = ArrayList<BeautyFilterInfo>()
        .also { filterInfoList ->
            filterPresets.forEach {
                val filterInfo =
                    BeautyFilterInfo(
                        it.sdkName,
                        it.defaultIntensityPercent,
                        UIUtils.getString(BaseApp.instance, it.labelRes),
                        it.iconRes,

                    )
                filterInfoList.add(filterInfo)
            }
        }

    /**
     * Ordered table of filter name, filter type, label string and icon selector. Types repeat
     * across entries (8 appears four times, 11 twice), so only the name tells entries apart. The
     * first entry pairs type 0 with the original-filter label and icon.
     */
    val filterPresets = listOf<FilterEntry>(
        FilterEntry("", 0,  R.string.str_screen_filter_origin, R.drawable.selector_filter_original),
        FilterEntry("biaozhun",7,R.string.str_screen_filter_bailiang, R.drawable.selector_filter_bright),
        FilterEntry("chunzhen",8,R.string.str_screen_filter_fennen, R.drawable.selector_filter_fresh),
        FilterEntry("shuiguang",6,R.string.str_screen_filter_qinxin, R.drawable.selector_filter_refreshing ),
        FilterEntry("lengdan",11,  R.string.str_screen_filter_lengsediao, R.drawable.selector_filter_cool_tone),
        FilterEntry("nuanyang",3, R.string.str_screen_filter_nuansediao, R.drawable.selector_filter_warm_tone),
        FilterEntry("fugu",5,R.string.str_screen_filter_heibai, R.drawable.selector_filter_black_and_white),
        FilterEntry("guangyun",11,  R.string.str_screen_filter_gexing, R.drawable.selector_filter_personality),
        FilterEntry("senxi",8, R.string.str_screen_filter_ziran, R.drawable.selector_filter_natural),
        FilterEntry("bingcha", 8,R.string.str_screen_filter_zhiganhui, R.drawable.selector_filter_texture_gray ),
        FilterEntry("xiari", 8, R.string.str_screen_filter_mitao, R.drawable.selector_filter_peach)
        )

}

/**
 * The call screen's beauty panel reads the lists under this name.
 */
typealias BeautyConfig = BeautyCatalog
