/*
 * Holds one friend-log record with user, anchor, log type and online fields, and can nest further
 * records of the same type in list.
 */
package com.dalsavan.app.entity

data class NewFriendsBean(
        var list: List<NewFriendsBean>?,
        val id: Int,
        val created_at: String?,
        val updated_at: String?,
        val app_id: Int,
        val user_id: Long,
        val anchor_id: Int,
        val log_type: String?,
        val created_time: Int,
        val nickname: String?,
        val avatar: String?,
        val last_login_at_str: String?,
        val created_at_str: String?,
        val online: Int,
        val online_desc: String?,
        val log_type_desc: String,
        val levels: Int
)
