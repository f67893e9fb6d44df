package com.dalsavan.app.entity

/**
 * 发消息结果
 */
data class SendMsgResult(var ret: String? = null)
