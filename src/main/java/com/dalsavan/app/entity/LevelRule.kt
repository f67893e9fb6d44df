/*
 * Groups four integer values keyed by the level number lv.
 */
package com.dalsavan.app.entity

data class LevelRule(
    val lv:Int,
    val score:Int,
    val intimacy:Int,
    val match_user_num:Int
)
