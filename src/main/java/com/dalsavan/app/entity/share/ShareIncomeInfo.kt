package com.dalsavan.app.entity.share

/**
 * The figures printed on the income share poster.
 */
data class ShareIncomeInfo(
    val avatar: String?,
    val date: String?,
    val show_income: String?,
    val call_income: String?,
    val gift_income: String?,
    val reward: String?,
    val union_code: String?,
    val share_content: String?
)
