package com.dalsavan.app.entity.relation

/**
 * Carries one page of friends with paging counts, and the list may be null.
 */
data class FriendsListResponse(
    val list: List<FriendsListBean>?,
    val total: Int,
    val page: Int,
    val page_size: Int,
    val friend_definition: String?,
)
