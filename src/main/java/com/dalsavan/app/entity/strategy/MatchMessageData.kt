/*
 * Carries a match summary: income, intimate-friend count and message price are strings, and the
 * other fields are numbers.
 */
package com.dalsavan.app.entity.strategy

data class MatchMessageData (
    val update_time: Long,
    val match_user_num: Int,
    val intimacy: Int,
    val max_intimacy: Int,
    val today_income: String,
    val intimacy_friend_num: String,
    val level: Int,
    val msg_price: String
)
