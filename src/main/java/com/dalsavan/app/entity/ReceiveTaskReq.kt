/*
 * Carries only a numeric id, the whole content of this request.
 */
package com.dalsavan.app.entity

data class ReceiveTaskReq(
    val id: Int
)
