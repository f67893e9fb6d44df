/*
 * Pairs a boolean flag with a call price string, and is nested in CallTypeData under
 * partner_south_fish.
 */
package com.dalsavan.app.entity.call

import com.google.gson.annotations.SerializedName

data class SouthFish(
    @SerializedName("is_nan_yu")
    val isNanYu: Boolean,
    @SerializedName("call_price")
    val callPrice: String

)
