/*
 * Income figures as strings; snake_case property names match JSON keys directly.
 */
package com.dalsavan.app.entity.call

data class CallIncomeInfo(
    val diamonds: String,
    val real_income: String,
    val time_income: String,
)
