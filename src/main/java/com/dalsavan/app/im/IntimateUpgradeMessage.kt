/*
 * Describes an intimacy level-up event, type 13, that is stored in the database. Its values live
 * under an "intimate_content" object that parseJson reads and toJson writes with matching keys.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONObject

/**
 * 亲密度升级消息
 */
class IntimateUpgradeMessage() : CustomMessage() {
    var intimateValues = 0
    var content = ""
    var intimateLevels = 1

    override fun parseJson(jsonStr: String?) {
        try {
            // optJSONObject yields null when intimate_content is missing. The first optInt call
            // then throws, the broad catch below absorbs it, and the properties keep their
            // previous values.
            val object1 = JSONObject(jsonStr).optJSONObject("intimate_content")
            intimateValues = object1.optInt("intimate_values", 0)
            content = object1.optString("content", "")
            // Levels default to 1 when the key is absent, matching the starting value.
            intimateLevels = object1.optInt("intimate_levels", 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 13
    }

    override fun short_content(): String {
        return "[ Intimate up Msg]"
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {

            val object1 = JSONObject()
            object1.put("intimate_values", intimateValues)
            object1.put("content", content)
            object1.put("intimate_levels", intimateLevels)
            jsonObject.put("intimate_content", object1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject
    }

}
