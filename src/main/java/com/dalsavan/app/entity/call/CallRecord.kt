/*
 * One call history entry with contact, time, status, level and call state display data.
 */
package com.dalsavan.app.entity.call

/**
 * Only call_channel_id is declared nullable.
 */
data class CallRecord(
    val id: Long,
    val name: String,
    val avatar: String,
    val time: Long,
    val country_img: String,
    val online_status: Int,
    val level: Int,
    val call_state_img: String,
    val call_state_content: String,
    val call_channel_id: String?,
    val display_background: Boolean
)
