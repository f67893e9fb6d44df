/*
 * Holds a display flag, content text and the accept and reject button labels, and is nested in
 * CallTypeData under work_mode_info.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

data class WorkModeInfo(
    val display: Boolean,
    val content: String,
    @SerializedName("button_accept")
    val buttonAccept: String,
    @SerializedName("button_reject")
    val buttonReject: String
)
