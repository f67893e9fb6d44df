/*
 * Describes one received message; @SerializedName maps the snake_case JSON keys onto these
 * camelCase properties.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class ReceivedReportMsg(
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("message_type")
    val messageType: Int,
    @SerializedName("peer_id")
    val peerId: Long,
    @SerializedName("peer_send_unix")
    val peerSendUnix: Long

)
