package com.dalsavan.app.entity.act

/**
 * 活动奖励进度
 */
data class ActProgress(
    val total_reward: String,       //  总收益给用户展示
    val current_reward: String,  //  当前收益给用户展示
    val total_reward_int: Int,      //  总收益数值
    val current_reward_int: Int, //  当前收益数值
    val active_date: String,            // 活动日期
    val topN_income: String,     //  前N名收益
    val topN_income_int: Float, //  前N名收益数值
    val award_bg_color: String,          // 活动奖励进度条颜色
    val award_bg_border_color: String,   // 活动奖励进度条边框颜色

    val reward_node: List<RewardNode>?,  // 奖励节点
    val rank_reward: List<String>?,      // 排名奖励

    )
