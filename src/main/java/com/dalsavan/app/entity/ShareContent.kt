/*
 * Holds invite_code, my_link and share_content, each of which may be null.
 */
package com.dalsavan.app.entity

data class ShareContent(
    val invite_code: String?,
    val my_link :String?,
    val share_content: String?
)
