/*
 * Holds six of today's display values, all as Strings, with no serialized-name mapping.
 */
package com.dalsavan.app.entity.work

data class TodayData(
    val time: String,
    val coins: String,
    val calls: String,
    val tips: String,
    val rate: String,
    val average: String
)
