/*
 * Registration status: a need_register flag, a phone number with area code, a display flag and the
 * user.
 */
package com.dalsavan.app.entity

data class UserDataRegister(
    val need_register: Boolean,
    val phone_num: String,
    val area_code: String,
    val is_show_phone: Boolean,
    val users: User
)
