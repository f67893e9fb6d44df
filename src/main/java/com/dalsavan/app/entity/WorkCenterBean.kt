/*
 * Pairs a ListData payload with page, page_size and total paging numbers.
 */
package com.dalsavan.app.entity

data class WorkCenterBean(
    val list: ListData,
    val page: Int,
    val page_size: Int,
    val total: Int
)
