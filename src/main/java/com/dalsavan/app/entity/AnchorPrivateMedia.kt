/*
 * Gson-mapped media entry read from the media_url and res_type keys, with a mutable isSelected
 * flag.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class AnchorPrivateMedia(
    @SerializedName("media_url")
    val mediaUrl: String,
    @SerializedName("res_type")
    val resType: Int,
    var isSelected:Boolean =false
){
}
