/*
 * Carries a gift request inside a custom IM message. parseJson fills the public fields from a
 * payload whose gift data sits under gift_content, and toJson writes the same fields back under
 * that key, with stay_time and effect_img nested in a dynamic object. identity, appId and intoDb
 * return fixed values for the CustomMessage base. Fields keep their defaults until parseJson runs.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class AskGiftMessage : CustomMessage() {

    var id: Long? = 0
    var name: String? = null
    var midPic: String? = null
    var state: Int? = 0
    var sortv = 0
    var price = 0
    var pallocate = 0.0
    var app_id = 13
    var created_at: String? = null
    var updated_at: String? = null
    var stopTimer = 3
    var effectImg: String? = null
    var count = 1
    var labels: String? = null
    var labelsDesc: String? = null
    var isReceiveGift = false

    override fun parseJson(jsonString: String?) {
        try {

            val jsonObj = JSONObject(jsonString)
            // gift_content is read with optString and then parsed again, so it may arrive either
            // as a nested object or as a JSON string. When it is missing, parsing the empty string
            // throws JSONException, the catch logs it, and every field keeps its previous value.
            val jsonCoverObj: JSONObject = JSONObject(jsonObj.optString("gift_content", ""))
            id = jsonCoverObj.optLong("id")
            name = jsonCoverObj.optString("name", "")
            midPic = jsonCoverObj.optString("mid_pic", "")
            state = jsonCoverObj.optInt("state", 0)
            sortv = jsonCoverObj.optInt("sortv", 0)
            price = jsonCoverObj.optInt("price", 0)
            pallocate = jsonCoverObj.optDouble("pallocate", 0.0)
            app_id = jsonCoverObj.optInt("app_id", 13)
            created_at = jsonCoverObj.optString("created_at", "")
            updated_at = jsonCoverObj.optString("updated_at", "")
            count = jsonCoverObj.optInt("count", 1)
            labels = jsonCoverObj.optString("labels", "")
            labelsDesc = jsonCoverObj.optString("labels_desc", "")
            isReceiveGift = jsonCoverObj.optBoolean("is_receive_gift", false)
            val obj: JSONObject? = jsonCoverObj.optJSONObject("dynamic") ?: null
            // With no dynamic object, stopTimer becomes 0 and effectImg becomes empty, not the
            // field default of 3.
            stopTimer = obj?.optInt("stay_time", 0) ?: 0
            effectImg = obj?.optString("effect_img", "") ?: ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content() = "[ Gift 🎁 ]"

    override fun toJson(): JSONObject? {
        // Android's JSONObject.put removes a key whose value is null, so unparsed null fields such
        // as name are left out of the output.
        val rowContent = JSONObject()
        //创建一个json对象（使用JSONObject）
        rowContent.put("id", id)
        rowContent.put("name", name)
        rowContent.put("mid_pic", midPic)
        rowContent.put("state", state)
        rowContent.put("sortv", sortv)
        rowContent.put("price", price)
        rowContent.put("pallocate", pallocate)
        rowContent.put("app_id", app_id)
        rowContent.put("created_at", created_at)
        rowContent.put("updated_at", updated_at)
        rowContent.put("count", count)
        rowContent.put("labels", labels)
        rowContent.put("labels_desc", labelsDesc)
        val dataObject = JSONObject()
        dataObject.put("stay_time", stopTimer)
        dataObject.put("effect_img", effectImg)
        rowContent.put("dynamic", dataObject)
        rowContent.put("is_receive_gift", isReceiveGift)
        val jsObject = JSONObject()
        jsObject.put("gift_content", rowContent)
        return jsObject
    }

    override fun identity() = 13

    override fun appId(): Int = 27

    override fun intoDb(): Boolean = true

}
