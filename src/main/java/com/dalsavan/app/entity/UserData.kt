/*
 * Profile view of a user, holding counts, voice, user info, fan, rank and list fields.
 */
package com.dalsavan.app.entity

data class UserData(
    val distance: String,
    val like_count: Int,
    val online_time: String,
    val post_count: Int,
    val voice_info: VoiceInfo,
    val view_user_info: UserInfo,
    val view_user_resource: Any,
    val top_fan_info: TopFanInfoEntity,
    val last_month_rank: String,
    val followers: Int,
    val gift_list: List<GiftsBean>? = null,
    val album: List<AnchorProfileAlbum>? = null,
    var lab: List<Label>? = null,
    var selected_languages: List<String>? = null
)
