/*
 * Carries review and verification status mapped by Gson; the tip, avatar URL, face URL and manager
 * may be null, while the three verify states are plain non-null Ints.
 */
package com.dalsavan.app.entity.work

import com.google.gson.annotations.SerializedName

data class ReviewStatus(
    @SerializedName("review_tip")
    val reviewTip: String?,
    @SerializedName("verify_state")
    val verifyState: Int,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("avatar_verify")
    val avatarVerify: Int,
    @SerializedName("face_verify")
    val faceVerify: Int,
    @SerializedName("face_url")
    val faceUrl: String?,
    @SerializedName("your_manager")
    val manager: ContactManager?,
)
