/*
 * Holds one ranked user's rank, avatar, name and income, all as strings.
 */
package com.dalsavan.app.entity.act

data class RewardRank(
    val rank: String,
    val avatar: String,
    val name: String,
    val income: String
)
