/*
 * Gson model of one group media item, where JSON is_video maps to isVideo.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

data class GroupMedia(val id: Int,
                      val content: String,
                      @SerializedName("is_video") val isVideo: Boolean)
