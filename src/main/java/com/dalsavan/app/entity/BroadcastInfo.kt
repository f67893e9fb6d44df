/*
 * Immutable, Serializable record holding a broadcast flag with avatar, message and income text and
 * image.
 */
package com.dalsavan.app.entity

import java.io.Serializable

data class BroadcastInfo(
    val is_broadcast: Boolean,
    val avatar: String,
    val msg: String,
    val income: String,
    val incomeImg: String
) : Serializable {

}
