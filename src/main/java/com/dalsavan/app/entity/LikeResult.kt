/*
 * Carries one mutable flag, read from the is_like key and false by default.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class LikeResult(
    @SerializedName("is_like")
    var isLike: Boolean = false
)
