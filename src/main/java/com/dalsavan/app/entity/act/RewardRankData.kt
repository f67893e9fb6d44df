/*
 * Holds reward progress, top10 income and rank reward data, pairing display strings with numeric
 * values.
 */
package com.dalsavan.app.entity.act

import com.google.gson.annotations.SerializedName

/**
 * The reward node list, rank rewards and rank rule are nullable, so callers must handle null;
 * rankRule is read from JSON key rank_rule.
 */
data class RewardRankData(
    val total_reward: String,          // 累计奖励
    val current_reward: String,        // 当前累计
    val total_reward_int: Int,         // 累计奖励数值
    val current_reward_int: Int,       // 当前累计数值
    val active_date: String,           // 活动日期
    val top10_income: String,          // top10 收益
    val top10_income_int: Float,       // top10 收益数值
    val reward_node: List<RewardNode>?,// 奖励节点列表
    val rank_reward: List<String>?,    // 排名奖励
    @SerializedName("rank_rule")
    val rankRule: RankRule?
)
