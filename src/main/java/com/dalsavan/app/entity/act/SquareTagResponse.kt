/*
 * Wraps square tags in a nullable list, so readers must check it for null first.
 */
package com.dalsavan.app.entity.act

data class SquareTagResponse(
    val list: List<SquareTag>?
)
