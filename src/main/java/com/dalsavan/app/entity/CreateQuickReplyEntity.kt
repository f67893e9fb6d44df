/*
 * Holds a group id and text, and Gson serializes groupId under the key group_id.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class CreateQuickReplyEntity(
        @SerializedName("group_id")
    val groupId: Int,
    val content: String
)
