/*
 * Gson maps each field from the JSON key named in SerializedName, so nick_name fills nickName; a
 * direct constructor call may omit albums and get null.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

data class AnchorFakeInfo(
	@SerializedName("age") val age: Int,
	@SerializedName("albums") val albums: List<FakeAlbum>? = null,
	@SerializedName("avatar") val avatar: String,
	@SerializedName("distance") val distance: String,
	@SerializedName("nick_name") val nickName: String,
	@SerializedName("tag") val tag: String,
) {

}
