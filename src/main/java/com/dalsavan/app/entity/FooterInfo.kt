/*
 * Groups three non-null strings: gray_info, info and type.
 */
package com.dalsavan.app.entity

data class FooterInfo(
    val gray_info: String,
    val info: String,
    val type: String,
)
