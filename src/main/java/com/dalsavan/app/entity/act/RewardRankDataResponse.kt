/*
 * Groups one ranking reply: its duration, reward data, the caller's own rank, and current and last
 * rank lists.
 */
package com.dalsavan.app.entity.act

data class RewardRankDataResponse(
    val rank_duration_time: Long,
    val reward_data: RewardRankData,
    val my_rank: RewardRank,
    val rank_list: List<RewardRank>,
    val last_rank_list: List<RewardRank>,
)
