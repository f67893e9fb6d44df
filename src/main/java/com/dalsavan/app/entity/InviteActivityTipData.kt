/*
 * Gson holder for invite tip settings; each camelCase property binds to the snake_case JSON key
 * named in its annotation.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing flag gives null rather than false.
 */
data class InviteActivityTipData(
    @SerializedName("invite_tip_image")
    val inviteTipImage: String?,
    @SerializedName("invite_tip_image_link")
    val inviteTipImageLink: String?,
    @SerializedName("invite_tip_image_show")
    val inviteTipImageShow: Boolean?,
    @SerializedName("need_create_union")
    val needCreateUnion: Boolean?,
)
