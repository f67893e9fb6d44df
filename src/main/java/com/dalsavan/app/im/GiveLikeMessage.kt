/*
 * Represents a like notification, type 1880 for app 27, that is stored and previewed as fixed
 * text. Its data lives under an "extra_data" object that parseJson unpacks and toJson rebuilds
 * with the same keys.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONException
import org.json.JSONObject

/**
 * 用户点赞消息
 */
class GiveLikeMessage() : CustomMessage() {
    var giveLikeId = 0
    var content = ""
    var url: String? = null
    var smallUrl: String? = null
    var objType= 0

    override fun parseJson(jsonStr: String?) {
        try {
            // getJSONObject throws when extra_data is absent or is not an object, and the catch
            // then leaves every property unchanged. Inside extra_data, missing keys give 0 for
            // numbers and an empty string for text.
            val object1 = JSONObject(jsonStr).getJSONObject("extra_data")
            giveLikeId = object1.optInt("id")
            content = object1.optString("content")
            url = object1.optString("url")
            objType = object1.optInt("obj_type")
            smallUrl = object1.optString("small_url")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 1880
    }

    override fun short_content(): String {
        return "[Give Like]"
    }

    override fun intoDb(): Boolean {
        return true
    }

    /**
     * A null url or smallUrl is left out of the output by JSONObject.put.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        val object1 = JSONObject()
        object1.put("id", giveLikeId)
        object1.put("content", content)
        object1.put("url", url)
        object1.put("small_url", smallUrl)
        object1.put("obj_type", objType)
        jsonObject.put("extra_data", object1)
        return jsonObject
    }

}
