/*
 * Holds an official notice, type 8, that is stored in the database, with all fields at the top
 * level of the JSON. parseJson and toJson use the same six keys, and the text is the preview.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONException
import org.json.JSONObject

/**
 * 官方通知消息
 */
class OfficialNotityMessage : CustomMessage() {
    var showType: Int = 1

    var text: String = ""

    var image: String = ""

    var redirectContent: String = ""

    var redirectUrl: String = ""

    var redirectType: Int = 1

    override fun parseJson(jsonStr: String?) {
        // Null or empty input returns before any parsing and keeps the current values.
        if (jsonStr.isNullOrEmpty()) {
            return
        }
        try {
            val comObj = JSONObject(jsonStr)
            // Missing keys fall back to the values the properties start with: 1 for show_type and
            // redirect_type, and empty strings for the text fields. An object parsed from {}
            // therefore matches a new instance.
            showType = comObj.optInt("show_type", 1)
            text = comObj.optString("text", "")
            image = comObj.optString("image", "")
            redirectContent = comObj.optString("redirect_content", "")
            redirectUrl = comObj.optString("redirect_url", "")
            redirectType = comObj.optInt("redirect_type", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 8
    }

    override fun short_content(): String {
        return text
    }

    override fun intoDb(): Boolean {
        return true;
    }

    override fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("show_type", showType)
        obj.put("text", text)
        obj.put("image", image)
        obj.put("redirect_content", redirectContent)
        obj.put("redirect_url", redirectUrl)
        obj.put("redirect_type", redirectType)
        return obj
    }
}
