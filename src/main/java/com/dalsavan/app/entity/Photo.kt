/*
 * Describes one photo record whose snake_case property names double as its JSON keys, and exposes
 * state, reject and like through ContentItem.
 */
package com.dalsavan.app.entity

/**
 * show_delete is the only var, so it can change after construction without copying.
 */
data class Photo(
    val url: String,
    val id: Int,
    val created_at: String,
    val updated_at: String,
    val user_id: Int,
    val resource: String,
    val role: Int,
    override val state: Int,
    val result: Any?,
    override val reject: String,
    val app_id: Int,
    val local_id: String,
    val avoid: Int,
    val order_id: Int,
    val small_url: String,
    val content: String,
    val created_at_str: String,
    var show_delete: Boolean,
    override val like: Int
) : com.dalsavan.app.entity.ContentItem
