/*
 * One page of AnchorsBean items, with page number, page size and total count.
 */
package com.dalsavan.app.entity

data class MyAnchorsBean(
    val list: List<AnchorsBean>,
    val page: Int,
    val page_size: Int,
    val total: Int
)
