/*
 * Holds both anchor lists of the booking ranking.
 */
package com.dalsavan.app.entity

import java.io.Serializable

/**
 * 预约榜，直播中/预约中 分两个类型
 * anchor_list : 返回预约成功或直播中的列表，包含未关注列表，按预约的直播时间排序，直播中的排在预约列表顶
 * anchor_def_list ：返回未预约成功的列表，按活跃等其他数据排序
 */
data class ProgramEntity(
    val anchor_def_list:List<Anchor>,
    val anchor_list: List<Anchor>
):Serializable{
    /**
     * True only if anchor_list has entries; a null list counts as zero, and anchor_def_list is not
     * checked.
     */
    fun isRealData(): Boolean {
       return anchor_list?.size?:0 > 0
    }
}
