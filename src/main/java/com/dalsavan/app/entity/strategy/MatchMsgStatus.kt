/*
 * Pairs an integer match status with a countdown held as a Long.
 */
package com.dalsavan.app.entity.strategy

data class MatchMsgStatus(
        val match_status: Int,
        val match_count_down: Long,
)
