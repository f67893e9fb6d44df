package com.dalsavan.app.entity.account

/**
 *@Describe: 绑定手机状态参数
 */
data class BindPhoneStatus(val is_show_entrance: Boolean, val is_bind: Boolean, val phone_num: String?)
