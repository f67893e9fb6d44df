/*
 * Wraps square entries in a nullable list, so readers must handle null before iterating.
 */
package com.dalsavan.app.entity.act

data class SquareInfoResponse(
    val list: List<SquareInfo>?
)
