/*
 * Carries one page of NewFriendsBean records plus total and paging numbers.
 */
package com.dalsavan.app.entity

data class NewFriendsBeanResponse (
    val list: List<NewFriendsBean>?,
    val total: Int,
    val page: Int,
    val page_size: Int
)
