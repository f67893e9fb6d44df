/*
 * Success flag plus an optional errorMsg, which is null when omitted.
 */
package com.dalsavan.app.entity

data class BindResultStatus(
    val isSuccess: Boolean,
    val errorMsg: String? = null
)
