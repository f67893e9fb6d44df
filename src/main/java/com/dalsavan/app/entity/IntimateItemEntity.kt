/*
 * Pairs a src_id with its total_income, which is kept as a String rather than a number.
 */
package com.dalsavan.app.entity

data class IntimateItemEntity(
    val src_id: Int,
    val total_income: String
)
