package com.dalsavan.app.entity

import java.io.Serializable

//打赏列表项数据实体类
data class PostRewardBean(
    val content: String,
    val user_avatar: String,
    val message_content: String,
    val intimate_levels: Int,
    val intimate_values: Int,
    val reward: Int,
    val richer_recommend_id: Int,
    val send_time: Int,
    val user_id: Int
) : Serializable
