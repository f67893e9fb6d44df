/*
 * Holds settings for program guides: a price cap, a title length, video seconds and tip texts.
 */
package com.dalsavan.app.entity

data class ProgramGuidesConfig(
        val max_price: Int,
        val program: String,
        val tips: String,
        val title_length: Int,
        val video_room_tips: String,
        val video_second: Int,
        val video_second_tips: String
)
