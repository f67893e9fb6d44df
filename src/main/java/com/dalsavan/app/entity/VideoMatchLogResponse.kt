/*
 * Wraps a list of VideoMatchLog records in one response object.
 */
package com.dalsavan.app.entity

data class VideoMatchLogResponse(
    val list:List<VideoMatchLog>
)
