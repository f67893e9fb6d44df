/*
 * Wraps a single count that Gson reads from the JSON key of the same name.
 */
package com.dalsavan.app.entity.call

data class  RedPoint(
    val count: Int
)
