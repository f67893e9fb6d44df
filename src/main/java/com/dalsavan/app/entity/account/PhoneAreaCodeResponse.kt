package com.dalsavan.app.entity.account

/**
 *@Describe: phonearea code 返回参数
 */
data class PhoneAreaCodeResponse(val list: List<PhoneAreaCode>?)
