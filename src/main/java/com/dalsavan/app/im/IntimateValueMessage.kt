/*
 * Carries an intimacy status update, type 12. It has the same base values as the level-up message,
 * plus call and message prices and the intimate_diff, intimate_start and intimate_end strings.
 * parseJson and toJson both work on a nested "intimate_content" object with the same keys, and
 * both catch every exception. A parse failure therefore leaves the properties unchanged, and
 * toJson always returns an object, possibly an empty one.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONObject

/**
 * 用户亲密度提示消息,
 */
class IntimateValueMessage() : CustomMessage() {
    var intimateValues = 0
    var content = ""
    var intimateLevels = 1

    var callPrice = 0
    var callRewardPrice = 0
    var messagePrice = 0
    var messageRewardPrice = 0
    var intimateDiff = ""
    var intimateEnd = ""
    var intimateStart = ""

    override fun parseJson(jsonStr: String?) {
        try {
            // A missing intimate_content gives null here and the first access throws, so the catch
            // keeps the earlier values.
            val object1 = JSONObject(jsonStr).optJSONObject("intimate_content")
            intimateValues = object1.optInt("intimate_values", 0)
            content = object1.optString("content", "")
            intimateLevels = object1.optInt("intimate_levels", 1)

            callPrice = object1.optInt("call_price", 0)
            callRewardPrice = object1.optInt("call_reward_price", 0)
            messagePrice = object1.optInt("message_price", 0)
            messageRewardPrice = object1.optInt("message_reward_price", 0)
            // optString without a default yields an empty string when the key is absent, so these
            // three strings are never null after a parse that succeeds.
            intimateDiff = object1.optString("intimate_diff")
            intimateStart = object1.optString("intimate_start")
            intimateEnd = object1.optString("intimate_end")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 12
    }

    override fun short_content(): String {
        return "[ Intimate Msg]"
    }

    override fun intoDb(): Boolean {
        return true
    }

    /**
     * Prices go out as numbers and the three intimate strings as text, under the same keys
     * parseJson reads.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {

            val object1 = JSONObject()
            object1.put("intimate_values", intimateValues)
            object1.put("content", content)
            object1.put("intimate_levels", intimateLevels)

            object1.put("call_price", callPrice)
            object1.put("call_reward_price", callRewardPrice)
            object1.put("message_price", messagePrice)
            object1.put("message_reward_price", messageRewardPrice)
            object1.put("intimate_diff", intimateDiff)
            object1.put("intimate_end", intimateEnd)
            object1.put("intimate_start", intimateStart)
            jsonObject.put("intimate_content", object1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

}
