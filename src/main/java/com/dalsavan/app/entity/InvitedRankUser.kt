/*
 * Wraps a nullable list of nested RankUser entries with a next_time value that defaults to zero.
 */
package com.dalsavan.app.entity

data class InvitedRankUser(
    val next_time: Long = 0,
    val list: List<RankUser>?
) {
    data class RankUser(
        val nickname: String,
        val avatar: String,
        val income: Int = 0,
        val score:String?=null
    )
}
