/*
 * Holds a review flag and optional review text, mapped from snake_case JSON by Gson.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

data class ReviewData(
    @SerializedName("is_review")
    val isReview: Boolean,
    @SerializedName("review_content")
    val reviewContent: String?,
)
