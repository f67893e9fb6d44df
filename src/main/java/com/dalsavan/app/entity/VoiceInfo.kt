/*
 * Voice record whose property names match the JSON keys exactly, so it needs no annotations.
 */
package com.dalsavan.app.entity

data class VoiceInfo(
    val user_id: Int,
    val voice_duration: Int,
    val voice_url: String
)
