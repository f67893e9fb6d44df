/*
 * Wraps one piece of prompt text under "message_content", which toJson writes and parseJson reads
 * back; the preview is fixed and intoDb returns true.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * Description: 消息发送失败提示用户的自定义卡片
 */
class SendFailedMessages : CustomMessage() {

    /**
     * 前端提示的内容
     */
    var messageContent: String? = ""


    override fun parseJson(content: String?) {
        try {
            val jsonObj = JSONObject(content)
            // A missing key yields the empty string, while invalid JSON is caught and leaves the
            // previous text in place.
            messageContent = jsonObj.optString("message_content")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ Send Failed ]"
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
        return 403
    }

}
