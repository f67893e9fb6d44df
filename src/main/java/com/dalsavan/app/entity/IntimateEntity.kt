/*
 * Holds one page of IntimateItemEntity rows with page, page_size and total counts.
 */
package com.dalsavan.app.entity

data class IntimateEntity(
    val list: List<IntimateItemEntity>,
    val page: Int,
    val page_size: Int,
    val total: Int
)
