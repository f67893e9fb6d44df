/*
 * Holds one voice message string in the voice_msg property.
 */
package com.dalsavan.app.entity

data class VoiceMsgEntity(
    val voice_msg: String
)
