/*
 * Carries a feedback type id, content, call_project and video URL; only res_url may be null.
 */
package com.dalsavan.app.entity

data class FeedbackSubmitReq(
    val feedback_type: Int,
    val content: String,
    val call_project: String,
    val video_url: String,
    val res_url: List<String>?,
)
