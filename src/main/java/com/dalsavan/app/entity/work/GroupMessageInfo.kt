/*
 * Gson model of a group's auto-send flag with optional text, photo and video lists.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

/**
 * All three lists are nullable, so readers must handle a missing list.
 */
data class GroupMessageInfo(
    @SerializedName("auto_send")
    val autoSend: Boolean,
    @SerializedName("message_list")
    val messageList: List<GroupMessage>?,
    @SerializedName("photo_list")
    val photoList: List<GroupMedia>?,
    @SerializedName("video_list")
    val videoList: List<GroupMedia>?

)
