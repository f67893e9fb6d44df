/*
 * Carries a chat text together with its translation, profit figures, say-hi id and source, and an
 * "anchor_message_info" sub-object holding custom copy and its type. parseJson and toJson share
 * the same keys, and the preview is the message text itself. sceneCode stays local because neither
 * method reads or writes it.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * Description:文本消息
 */
class TextMessage : CustomMessage() {

    /**
     * 正文
     */
    var messageContent: String? = null

    /**
     * 翻译
     */
    var translation: String? = null


    /**
     * 利润
     */
    var profit: String? = null

    /**
     * 利润失效时间
     */
    var profitExpireTime: Long? = null

    /**
     * 预估利润
     */
    var estimatedProfit: String? = null

    /**
     * 话术自定义的文案
     */
    var anchorContent: String? = null

    /**
     * 话术自定义文案的类型
     */
    var anchorType = 0
    var sayHiId = ""
    var sayHiSource = ""

    /**
     * Set by the sender only (not sent): 10001 marks a quick say-hi.
     */
    var sceneCode = 0

    override fun parseJson(content: String?) {
        // Null or empty content returns early and keeps all current field values.
        if (content == null || content.isEmpty()) {
            return
        }
        try {
            val jsonObj = JSONObject(content)

            sayHiId = jsonObj.optString("say_hi_id")
            sayHiSource = jsonObj.optString("say_hi_source")
            messageContent = jsonObj.optString("message_content")
            translation = jsonObj.optString("message_translate")
            profit = jsonObj.optString("message_profit")
            estimatedProfit = jsonObj.optString("message_estimated_profit")
            // optLong gives 0 when the key is missing, so once parsing reaches this point,
            // profitExpireTime is no longer null.
            profitExpireTime = jsonObj.optLong("message_profit_expire_time")

            // getJSONObject throws when the sub-object is absent. The top-level fields above are
            // already set by then, so only anchorContent and anchorType keep their old values.
            val anchorMessageInfo = jsonObj.getJSONObject("anchor_message_info")
            anchorContent = anchorMessageInfo.optString("content")
            anchorType = anchorMessageInfo.optInt("type")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return messageContent ?: ""
    }


    override fun toJson(): JSONObject {
        val json = JSONObject()

        val anchorInfoJson = JSONObject()
        anchorInfoJson.put("content", anchorContent)
        anchorInfoJson.put("type", anchorType)

        // put drops null properties, such as an unset translation. anchor_message_info is always
        // written, with type 0 by default.
        json.put("say_hi_id", sayHiId)
        json.put("say_hi_source", sayHiSource)
        json.put("message_content", messageContent)
        json.put("message_translate", translation)
        json.put("message_profit_expire_time", profitExpireTime)
        json.put("message_estimated_profit", estimatedProfit)
        json.put("message_profit", profit)
        json.put("anchor_message_info", anchorInfoJson)
        return json
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 1
    }
}
