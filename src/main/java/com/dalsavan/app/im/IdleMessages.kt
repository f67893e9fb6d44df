/*
 * Wraps a chat message with optional text and image under an "idle_message" object, which
 * parseJson reads and toJson writes. The text also serves as the preview.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONException
import org.json.JSONObject

/**
 * 闲聊消息
 */
class IdleMessages() : CustomMessage() {

    var content: String? = ""
    var imageUrl: String? = ""

    override fun parseJson(jsonStr: String?) {
        try {
            val info = JSONObject(jsonStr).optJSONObject("idle_message")
            // If idle_message is missing, info is null and both properties become null rather than
            // empty.
            content = info?.optString("content")
            imageUrl = info?.optString("img")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 19
    }

    override fun short_content(): String {
        // Gives an empty preview when content is null.
        return content ?: ""
    }

    override fun intoDb(): Boolean {
        return true;
    }

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        jsonObject.put("img", imageUrl)

        val object1 = JSONObject()
        object1.put("idle_message", jsonObject)
        return object1
    }

}
