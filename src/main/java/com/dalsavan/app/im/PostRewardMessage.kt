/*
 * Represents a reward offer message, type 18, that is stored in the database. Its data lives under
 * a "richer_recommend" object that parseJson reads and toJson writes. isTaskActive combines the
 * isGetTask flag with sendTime, taken as seconds, to tell whether the offer can still be taken.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONException
import org.json.JSONObject

class PostRewardMessage() : CustomMessage() {

    var richerRecommendId = 0
    var content = ""
    var intimateValues = 0
    var userAvatar = ""
    var reward = 0
    var sendTime = 0L
    var isGetTask: Boolean = false
    var userId = ""
    var messageContent = ""

    /**
     * Active means not yet taken, sendTime set, and sendTime still ahead of the current time in
     * seconds. Example: sendTime 1000 with the clock at 999500 ms (999 s) is active. At 1000000 ms
     * (1000 s) it is not, because the comparison is strict.
     */
    fun isTaskActive(): Boolean {
        return !isGetTask && sendTime != 0L && sendTime > System.currentTimeMillis() / 1000
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 18
    }

    override fun short_content(): String {
        return "[ Post Reward ]"
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun parseJson(jsonStr: String?) {
        try {
            // When richer_recommend is missing, obj is null and every property is reset to zero or
            // empty through the elvis fallbacks, instead of keeping its old value.
            val obj = JSONObject(jsonStr).optJSONObject("richer_recommend")
            richerRecommendId =  obj?.optInt("richer_recommend_id") ?: 0
            content = obj?.optString("content") ?: ""
            intimateValues = obj?.optInt("intimate_values") ?: 0
            userAvatar = obj?.optString("user_avatar") ?: ""
            reward = obj?.optInt("reward") ?: 0
            sendTime =obj?.optLong("send_time") ?: 0L
            userId = obj?.optString("user_id") ?: ""
            messageContent = obj?.optString("message_content") ?: ""
            // The key is the camelCase "isGetTask", unlike the snake_case keys above, and toJson
            // writes it the same way.
            isGetTask =  obj?.optBoolean("isGetTask") ?: false

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the fields under richer_recommend with the keys parseJson expects, so passing a
     * toJson result back to parseJson restores every property.
     */
    override fun toJson(): JSONObject {

        val obj = JSONObject()
        obj.put("richer_recommend_id", richerRecommendId)
        obj.put("content", content)
        obj.put("intimate_values", intimateValues)
        obj.put("user_avatar", userAvatar)
        obj.put("reward", reward)
        obj.put("send_time", sendTime)
        obj.put("user_id", userId)
        obj.put("message_content", messageContent)
        obj.put("isGetTask", isGetTask)

        val json = JSONObject()
        json.put("richer_recommend", obj);
        return json
    }
}
