/*
 * Represents a voice message as a flat JSON object of media_url, file_path and audio_duration,
 * which parseJson and toJson read and write with the same keys.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class AudioMessage : CustomMessage() {

    var mediaUrl: String? = null
    var filePath: String? = null
    var audioDuration: Long? = null

    override fun parseJson(json: String?) {
        try {
            val jsonCoverObj = JSONObject(json)
            mediaUrl = jsonCoverObj.optString("media_url", "")
            filePath = jsonCoverObj.optString("file_path", "")
            // A missing audio_duration gives 0. Before any parse the field is null, and toJson
            // then omits the key, because JSONObject.put removes null values.
            audioDuration = jsonCoverObj.optLong("audio_duration", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String = "[ Voice ]"

    override fun toJson(): JSONObject {
        val jsonContent = JSONObject()
        jsonContent.put("media_url", mediaUrl)
        jsonContent.put("file_path", filePath)
        jsonContent.put("audio_duration", audioDuration)
        return jsonContent
    }

    override fun appId(): Int = 27

    override fun identity(): Int = 3

    override fun intoDb(): Boolean = true

}
