package com.dalsavan.app.entity.act

import com.google.gson.annotations.SerializedName

/**
 * 活动主模型
 */
data class ActModelResponse(
    val rank_duration_time: Long,
    val top_img: String,  //   顶部活动主题图片
    val middle_img: String?,   //    中部图片
    val title: String,   //  活动标题
    val active_rule: String,    //  活动规则
    val active_date: String?,     // 活动时间标题
    val active_date_img: String?, // 活动时间图片
    val background_color: String,

    val rank_bg_color: String,    //  榜单外层背景颜色
    val rank_bg_border_color: String,    // 榜单外层背景边框颜色
    val rank_left_title: String,// 左侧榜单标题
    val rank_right_title: String,// 右侧榜单标题
    val rank_title_color: String,// 标题字体颜色
    val rank_title_bg_select: String,//选中状态下背景颜色
    val rank_title_bg_normal: String,//未选中状态下背景颜色

    val my_rank_bg_color: String,         //我的排名背景色
    val my_rank: ActRank,
    @SerializedName(value = "act_rank_list_extra_info")
    val act_progress: ActProgress?,
    val this_rank_list: List<ActRank>,//本期榜单
    val last_rank_list: List<ActRank>//上期榜单
)
