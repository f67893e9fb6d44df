/*
 * Pairs a Long time value with a reward kept as text.
 */
package com.dalsavan.app.entity

data class VideoMatchWaitTimeResponse(
    val time:Long,
    val reward:String
)
