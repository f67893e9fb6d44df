/*
 * Gson holder for one range row; only intimateVal and totalRate are renamed from snake_case keys.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class IntimateRange(
    @SerializedName("intimate_val")
    var intimateVal: String?,
    @SerializedName("total_rate")
    var totalRate: String?,
    var is_curr: Int?

)
