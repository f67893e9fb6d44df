/*
 * Represents a call record in the chat as a flat JSON object. It holds the duration in
 * audio_duration, the channel id, the display text and a bottom-tip flag, and parseJson and toJson
 * use the same keys.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class CallRecordMessage : CustomMessage() {

    var audioDuration = 0L
    var messageContent: String? = null
    var callChannelId: String? = null
    /**
     * Stays null until parseJson runs, which sets false when has_bottom_tip is absent. A null
     * value is left out of toJson's output.
     */
    var hasBottomTip: Boolean? = null


    /**
     * A malformed payload is logged and leaves the fields unchanged.
     */
    override fun parseJson(jsonString: String?) {
        try {
            val jsonObject = JSONObject(jsonString)
            audioDuration = jsonObject.optLong("audio_duration", 0)
            callChannelId = jsonObject.optString("call_channel_id", "")
            messageContent = jsonObject.optString("message_content", "")
            hasBottomTip = jsonObject.optBoolean("has_bottom_tip", false)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String = "[ Call ]"

    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        jsonObject.put("audio_duration", audioDuration)
        jsonObject.put("message_content", messageContent)
        jsonObject.put("call_channel_id", callChannelId)
        jsonObject.put("has_bottom_tip", hasBottomTip)

        return jsonObject
    }

    override fun appId(): Int = 27

    override fun identity(): Int = 6

    override fun intoDb(): Boolean = true

}
