/*
 * Carries income figures as strings read from top-level keys. It has no preview text and is not
 * stored in the database.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONObject

/**
 * 用户收入消息,
 */
class IncomeCoinMessage() : CustomMessage() {
    var messageIncome = ""
    var incomeTotal = ""
    var messageId = ""

    /**
     * There is no try/catch here, so a malformed jsonStr makes the JSONObject constructor throw a
     * JSONException back to the caller.
     */
    override fun parseJson(jsonStr: String?) {
        val object1 = JSONObject(jsonStr)
        messageId = object1.optString("message_id", "")
        messageIncome = object1.optString("message_income", "")
        incomeTotal = object1.optString("income_total", "")
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 1000
    }

    override fun short_content(): String {
        return ""
    }

    override fun intoDb(): Boolean {
        return false
    }

    /**
     * Writes only the two income values; messageId is not included.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("message_income", messageIncome)
        jsonObject.put("income_total", incomeTotal)
        return jsonObject
    }

}
