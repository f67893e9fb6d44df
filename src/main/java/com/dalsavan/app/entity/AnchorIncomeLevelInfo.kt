/*
 * Immutable holder for an anchor's income figures, intimacy values, level bounds, level rules and
 * current user level.
 */
package com.dalsavan.app.entity

data class AnchorIncomeLevelInfo(

    val curr_month_income: Int,
    val current_income: Int,
    val last_month_income: Int,
    val curr_week_intimacy: String,
    val last_week_intimacy: String,
    val level_begin: Int,
    val level_end: Int,
    val level_rule: List<LevelRule>,
    val total_income: Int,
    val user_level: Int
)
