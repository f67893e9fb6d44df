/*
 * Immutable value holder whose string fields may be null, while active, today, total and
 * transform_enabled are non-null primitives.
 */
package com.dalsavan.app.entity

data class UnionWalletBean(
    val active: Int,
    val balance: String?,
    val code: String?,
    val link: String?,
    val link_content: String?,
    val share_title: String?,
    val ratio: String?,
    val today: Int,
    val total: Int,
    val transform_enabled: Boolean,
    val friend_spend_prop: String?,
    val friend_income_prop: String?,
    val union_manager: String?,
)
