/*
 * Paging numbers that default to total 0, page 1 and ten per page.
 */
package com.dalsavan.app.entity

data class PagingInfo(
    val total: Int = 0,
    val page: Int = 1,
    val page_size: Int = 10
)
