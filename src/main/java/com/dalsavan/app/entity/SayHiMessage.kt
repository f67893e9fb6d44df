/*
 * Holds one say-hi message as mutable fields and turns it into a JSONObject, adding fixed type,
 * scene and source values that the fields themselves don't carry.
 */
package com.dalsavan.app.entity

import org.json.JSONObject

/**
 * Say Hi 消息实体。
 */
data class SayHiMessage(
    var message_id: String?,
    var channel_id: String?,
    var sender_id: String?,
    var receiver_id: String?,
    var message_content: String?,
    var media_url: String?,
    var audio_duration: String?,
    var file_path: String?,
    var time_stamp: Long = 0,
    var gift_content: String?,
    var message_income: String?,
    var auto: Boolean = false,
    var income_total: String?
){

    fun toJson(): JSONObject{
        val json = JSONObject()
        // org.json removes a key when put is given null, so any null field is left out of the
        // result instead of being stored as JSON null.
        json.put("message_id", message_id)
        json.put("channel_id", channel_id)
        // These three constants are written on every call, whatever the field values are.
        json.put("type", 10001)
        json.put("scene", "quick_say_hi")
        json.put("say_hi_source", "wealthy")
        // say_hi_id repeats message_id, so the two keys either carry the same value or are both
        // absent.
        json.put("say_hi_id", message_id)
        json.put("sender_id", sender_id)
        json.put("receiver_id", receiver_id)
        json.put("message_content", message_content)
        json.put("media_url", media_url)
        json.put("audio_duration", audio_duration)
        json.put("file_path", file_path)
        json.put("time_stamp", time_stamp)
        json.put("gift_content", gift_content)
        json.put("message_income", message_income)
        json.put("auto", auto)
        json.put("income_total", income_total)

        return json
    }

}
