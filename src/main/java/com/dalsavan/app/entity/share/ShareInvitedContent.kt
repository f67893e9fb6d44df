package com.dalsavan.app.entity.share

/**
 * Invitation share text and the poster images to pick from.
 */
data class ShareInvitedContent(
    val share_content: String?,
    val res_url_list: MutableList<String>?
)
