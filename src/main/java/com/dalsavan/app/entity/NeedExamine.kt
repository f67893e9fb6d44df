/*
 * Gson fills these fields from need_check, tips_text and video_url; the tips text and video URL
 * may be null.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class NeedExamine(
    @SerializedName("need_check")
    val needCheck: Boolean,
    @SerializedName("tips_text")
    val tipsText: String?,
    @SerializedName("video_url")
    val videoUrl: String?
)
