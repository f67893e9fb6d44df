/*
 * Has the same single-field shape as a tip: "message_content" is parsed, serialized and used
 * directly as the preview text. intoDb returns false here, while every other message class in
 * these files returns true.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class ToastMessage : CustomMessage() {

    var messageContent: String? = null

    override fun parseJson(content: String?) {
        // Null or empty input returns before parsing, so the previous text stays.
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
        return messageContent ?:""
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("message_content", messageContent)
        return json
    }

    override fun intoDb(): Boolean {
        return false
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 8
    }

}
