/*
 * Entry in CallData's private or match call lists, all strings.
 */
package com.dalsavan.app.entity.call

data class CallDataDetail(
    val title: String,
    val content: String,
    val rule: String
)
