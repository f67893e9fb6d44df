/*
 * Describes one user entry whose is_black and is_vip keys are mapped through Gson annotations.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class LikedUser(
    val id:String,
    val avatar:String,
    val intimacy:Int,
    val level:Int,
    val name:String,
    val online_status:Int,
    @SerializedName("is_black")
    val is_black: Boolean,
    @SerializedName("is_vip")
    val isVip: Boolean,
    var state:Int
)
