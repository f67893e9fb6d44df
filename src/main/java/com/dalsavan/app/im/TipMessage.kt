/*
 * Stores a single tip text under "message_content" and uses it as-is for the preview. parseJson
 * ignores null or empty input and catches malformed JSON, and toJson omits the key while the text
 * is still null.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class TipMessage : CustomMessage() {

    var messageContent: String? = null

    override fun parseJson(content: String?) {
        if (content == null || content.isEmpty()) {
            return
        }
        try {
            val jsonObj = JSONObject(content)
            messageContent = jsonObj.optString("message_content")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        // Falls back to the empty string before any content has been set.
        return messageContent ?: ""
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("message_content", messageContent)
        return json
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 10
    }

}
