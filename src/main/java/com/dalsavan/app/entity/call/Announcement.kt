/*
 * Gson-mapped announcement: the show flag, title and content come from snake_case JSON keys.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

data class Announcement(
    @SerializedName("show_announcement")
    val show: Boolean,
    @SerializedName("announcement_title")
    val title: String,
    @SerializedName("announcement_content")
    val content: String
)
