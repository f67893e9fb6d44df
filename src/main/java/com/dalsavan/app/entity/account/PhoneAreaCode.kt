package com.dalsavan.app.entity.account

/**
 *@Describe: 地域电话区号
 */
data class PhoneAreaCode(val country: String, val area_code: String)
