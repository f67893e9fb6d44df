/*
 * Visibility flag with phone and code, either of which may be null.
 */
package com.dalsavan.app.entity

data class BindUserPhoneData(
    val isShow: Boolean,
    val phone: String?,
    val code: String?
)
