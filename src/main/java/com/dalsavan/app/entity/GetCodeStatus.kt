/*
 * A success flag plus an optional error message that defaults to null when omitted.
 */
package com.dalsavan.app.entity

data class GetCodeStatus(val isSuccess: Boolean, val errorMsg: String? = null)
