/*
 * Wraps a single say-hi text string and nothing else.
 */
package com.dalsavan.app.entity

data class SayHiData(
    val text: String
)
