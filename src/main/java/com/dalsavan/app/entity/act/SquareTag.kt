/*
 * Pairs an integer tag with its display text, compared by value as a data class.
 */
package com.dalsavan.app.entity.act

data class SquareTag(
    val tag: Int,
    val tag_text: String,
)
