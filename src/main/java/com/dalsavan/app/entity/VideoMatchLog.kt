/*
 * Pairs an anchor's avatar and name with a user's avatar and name for one match log entry.
 */
package com.dalsavan.app.entity

data class VideoMatchLog(
    val anchor_avatar: String,
    val anchor_name: String,
    val user_avatar: String,
    val user_name: String
)
