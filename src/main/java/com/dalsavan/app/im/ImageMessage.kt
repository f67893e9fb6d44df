/*
 * Holds an image message whose fields sit at the top level of the JSON, with no wrapper object.
 * parseJson and toJson use the same three keys, and the type id is 2.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONException
import org.json.JSONObject

/**
 * 图片消息
 */
class ImageMessage() : CustomMessage() {
    var mediaUrl: String? = null
    var blur = true
    var filePath: String?=null

    override fun parseJson(jsonStr: String?) {
        try {
            val object1 = JSONObject(jsonStr)
            mediaUrl = object1.optString("media_url", "")
            // A missing is_blur key keeps the image blurred, matching the property's starting
            // value. Missing text keys give an empty string.
            blur = object1.optBoolean("is_blur", true)
            filePath = object1.optString("file_path","")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 2
    }

    override fun short_content(): String {
        return "[ Image ]"
    }

    override fun intoDb(): Boolean {
        return true
    }

    /**
     * A null mediaUrl or filePath is omitted by JSONObject.put.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("media_url", mediaUrl)
        jsonObject.put("file_path", filePath)
        jsonObject.put("is_blur", blur)
        return jsonObject
    }

}
