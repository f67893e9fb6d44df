/*
 * Shared filter state: a mutable selected code, a mutable list of recent codes, and a fixed table
 * of eleven FilterEntry values in the order they are listed. Nothing in the object ties the
 * selected or recent codes to the table.
 */
package com.dalsavan.app.util

import com.dalsavan.social.R

object FilterPresets {
    /**
     * Null until a caller sets it; the object never checks it against filterEntries.
     */
    var selectedFilterCode: String? = null
    /**
     * Starts empty and accepts null entries; nothing here adds to it or trims its length.
     */
    val recentFilters: MutableList<String?> = mutableListOf<String?>()
    /**
     * List order is the order entries are kept in; defaultIntensityPercent runs from 0 in the
     * first entry up to 11 here.
     */
    val filterEntries: List<FilterEntry> = listOf(
        FilterEntry(
            "", 0,
            R.string.str_screen_filter_origin,
            R.drawable.selector_filter_original
        ),
        FilterEntry(
            "biaozhun", 7,
            R.string.str_screen_filter_bailiang,
            R.drawable.selector_filter_bright
        ),
        FilterEntry(
            "chunzhen", 8,
            R.string.str_screen_filter_fennen,
            R.drawable.selector_filter_fresh
        ),
        FilterEntry(
            "shuiguang", 6,
            R.string.str_screen_filter_qinxin,
            R.drawable.selector_filter_refreshing
        ),
        FilterEntry(
            "lengdan", 11,
            R.string.str_screen_filter_lengsediao,
            R.drawable.selector_filter_cool_tone
        ),
        FilterEntry(
            "nuanyang", 3,
            R.string.str_screen_filter_nuansediao,
            R.drawable.selector_filter_warm_tone
        ),
        FilterEntry(
            "fugu", 5,
            R.string.str_screen_filter_heibai,
            R.drawable.selector_filter_black_and_white
        ),
        FilterEntry(
            "guangyun", 11,
            R.string.str_screen_filter_gexing,
            R.drawable.selector_filter_personality
        ),
        FilterEntry(
            "senxi", 8,
            R.string.str_screen_filter_ziran,
            R.drawable.selector_filter_natural
        ),
        FilterEntry(
            "bingcha", 8,
            R.string.str_screen_filter_zhiganhui,
            R.drawable.selector_filter_texture_gray
        ),
        FilterEntry(
            "xiari", 8,
            R.string.str_screen_filter_mitao,
            R.drawable.selector_filter_peach
        )
    )
    /**
     * Its initializer does nothing, so reading value only marks it initialized and yields Unit.
     */
    val lazyInit: Lazy<Unit> = lazy { }
}
