/*
 * Holds online time and total income, both kept as strings rather than numbers.
 */
package com.dalsavan.app.entity

data class DailyPlanEntity(
        val online_time: String,
        val total_income: String
)
