package com.dalsavan.app.entity.account

/**
 * What the bind-phone screen sends: the area code, the number and the SMS code.
 */
data class BindPhoneBody(val area_code: String, val code: String, val mobile: String)
