/*
 * Represents a reward tip in the chat. It carries a reward type, an income string and display text
 * in a flat JSON object that parseJson reads and toJson writes with matching keys.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONObject

class CommonTipMessage : CustomMessage() {

    var rewardType: Int? = -1
    var messageIncome: String? = ""
    var messageContent: String? = ""

    override fun parseJson(jsonString: String?) {
        try {
            // Every exception here is caught and logged, not only JSONException, and earlier
            // values stay in place.
            val callContent = JSONObject(jsonString)
            messageIncome = callContent.optString("message_income")
            messageContent = callContent.optString("message_content")
            // A missing reward_type parses to 0, not the initial -1.
            rewardType = callContent.optInt("reward_type")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String = "[ Rewards ]"

    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        jsonObject.put("reward_type", rewardType)
        jsonObject.put("message_income", messageIncome)
        jsonObject.put("message_content", messageContent)
        return jsonObject
    }

    override fun appId(): Int = 27

    override fun identity(): Int = 1001

    override fun intoDb(): Boolean = true

}
