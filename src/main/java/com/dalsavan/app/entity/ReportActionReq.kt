/*
 * Request body whose action is serialized under the name source, while targetId may be null.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class ReportActionReq(
    @SerializedName("source") val action: String,
    @SerializedName("target_id") val targetId: Long?
)
