/*
 * Carries a requested page number and page size, both required, without defaults.
 */
package com.dalsavan.app.entity

data class PagerEntity(
    val page: Int,
    val page_size: Int
)
