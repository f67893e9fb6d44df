/*
 * Pairs an integer video status with a video URL that may be null.
 */
package com.dalsavan.app.entity

data class FaceCertificationStatus(
    val video_status: Int,
    val video_url: String?,
)
