/*
 * Holds three photo-item lists (all, phone, video), each with its own count; the counts are
 * separate fields and nothing here ties them to the list sizes.
 */
package com.dalsavan.app.entity

data class DynamicCenterBean(
    val list_all: List<DynamicCenterPhotosItem>,
    val list_phone: List<DynamicCenterPhotosItem>,
    val list_video: List<DynamicCenterPhotosItem>,
    val list_all_num: Int,
    val list_phone_num: Int,
    val list_video_num: Int,
)
