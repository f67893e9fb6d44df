/*
 * Holds a user's private photo and video settings as mapped from JSON by Gson. The snake_case
 * fields bind by their own names, while the camelCase fields take their keys from SerializedName.
 * The four system and album fields are declared nullable.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

/**
 * The price bounds are Int, but the show and default prices are kept as String, so they must be
 * converted before they are compared with the min and max values.
 */
data class PrivatePictureSettings(
    //图片私照开关 0关闭，1开启
    val is_open: Int,             //是否支持自己上传私照和视频私照
    //视频私照开关 0关闭，1开启
    val is_video_open: Int,
    //图片私照解锁热度下限 -1为不设下限
    val unlock_cost_show: String,
    //图片私照解锁热度下限
    val unlock_cost_min: Int,
    //图片私照解锁热度上限
    val unlock_cost_max: Int,
    //视频私照解锁热度上限
    val unlock_cost_video_max: Int,
    //视频私照解锁热度下限
    val unlock_cost_video_min: Int,
    //视频私照解锁热度下限 -1为不设下限
    val unlock_cost_video_show: String,
    //主播默认设置的视频私密照解锁热度
    val unlock_cost_video_default_price: String,
    //主播默认设置的图片私照解锁热度
    val unlock_default_price: String,
    //是否是角色链接
    @SerializedName("is_chat_anchor")
    val isChatAnchor: Boolean,
    //系统提供的视频私照列表
    @SerializedName("video_system")
    val videoSystem: VideoSystem?,
    //用户上传的个人视频私照相册列表
    @SerializedName("video_album")
    val videoAlbum: VideoAlbum?,
    //系统提供的图片私照列表
    @SerializedName("photo_system")
    val photoSystem: PhotoSystem?,
    //用户上传的个人图片私照相册列表
    @SerializedName("photo_album")
    val photoAlbum: PhotoAlbum?,
)
