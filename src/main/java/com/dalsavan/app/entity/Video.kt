/*
 * Holds one video record with its file and thumbnail URLs, text and counts, and supplies state,
 * reject and like to code typed as ContentItem.
 */
package com.dalsavan.app.entity

/**
 * show_delete is the only var, so it can change after construction, and because it is a
 * constructor property that change also changes equals and hashCode.
 */
data class Video(
    val id: Int,
    val created_at: String,
    val updated_at: String,
    val user_id: Int,
    val video: String,
    val url: String,
    val small_url: String,
    val role: Int,
    override val state: Int,
    val result: Any?,
    override val reject: String,
    val app_id: Int,
    val local_id: String,
    val avoid: Int,
    val order_id: Int,
    val img: String,
    val type: Int,
    val duration: Int,
    val content: String,
    val created_at_str: String,
    var show_delete: Boolean,
    override val like: Int
) : ContentItem
