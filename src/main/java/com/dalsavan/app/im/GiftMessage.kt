/*
 * Carries a gift event as a chat message. parseJson reads the gift's fields out of a
 * "gift_content" wrapper into the mutable properties, and toJson rebuilds the same wrapper from
 * them, so the two must keep the same key names. The overrides report app id 27, message type 4, a
 * fixed preview text, and that the message is stored in the database.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONException
import org.json.JSONObject

/**
 * 礼物消息
 */
class GiftMessage() : CustomMessage() {
    var giftId: Long? = 0L
    var name: String? = null
    var midPic: String? = null
    var state: Int? = 0
    var sortOrder: Int = 0
    var price = 0
    var allocate = 0.0
    var appCode = 0
    var createdAt: String? = null
    var updatedAt: String? = null
    var stayTime = 3
    var effectImg: String? = null
    var count: Int = 1
    var rewarded = false

    /**
     * The gift body under "gift_content" can be a nested object or JSON text, because optString
     * turns either one into text that is then parsed again. Keys missing from the body take the
     * defaults given in each call, such as app_id 4 and count 1, not the properties' starting
     * values.
     */
    override fun parseJson(jsonStr: String?) {
        try {
            val info = JSONObject(jsonStr).optString("gift_content", "")
            val object1 = JSONObject(info)
            giftId = object1.optLong("id")
            name = object1.optString("name", "")
            midPic = object1.optString("mid_pic", "")
            state = object1.optInt("state", 0)
            sortOrder = object1.optInt("sortv", 0)
            price = object1.optInt("price", 0)
            allocate = object1.optDouble("pallocate", 0.0)
            appCode = object1.optInt("app_id", 4)
            createdAt = object1.optString("created_at", "")
            updatedAt = object1.optString("updated_at", "")
            count = object1.optInt("count", 1);
            rewarded = object1.optBoolean("is_rewarded", false);
            val object2 = object1.optJSONObject("dynamic")
            // Without a "dynamic" object or its stay_time key this yields 0, not the starting
            // value of 3.
            stayTime = object2?.optInt("stay_time", 0) ?: 0
            effectImg = object2?.optString("effect_img", "") ?: ""

        } catch (e: JSONException) {
            // Malformed input lands here and leaves the remaining properties at their earlier
            // values. This includes a missing gift_content, which gives empty text that cannot be
            // parsed.
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 4
    }

    override fun short_content(): String {
        return "[ Gift \uD83C\uDF81 ]"
    }

    override fun intoDb(): Boolean {
        return true
    }

    /**
     * Mirrors parseJson: the gift fields and a nested "dynamic" object go inside "gift_content".
     * parseJson reads that nested object back through optString, so a round trip still works. Null
     * properties such as name are left out, because JSONObject.put with a null value writes no
     * key.
     */
    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("id", giftId)
        jsonObject.put("name", name)
        jsonObject.put("mid_pic", midPic)
        jsonObject.put("state", state)
        jsonObject.put("sortv", sortOrder)
        jsonObject.put("price", price)
        jsonObject.put("pallocate", allocate)
        jsonObject.put("app_id", appCode)
        jsonObject.put("created_at", createdAt)
        jsonObject.put("updated_at", updatedAt)
        jsonObject.put("count", count)

        val dynamicObject = JSONObject()
        dynamicObject.put("stay_time", stayTime)
        dynamicObject.put("effect_img", effectImg)
        jsonObject.put("is_rewarded", rewarded)
        jsonObject.put("dynamic", dynamicObject)

        val mainObj = JSONObject()
        mainObj.put("gift_content", jsonObject)
        return mainObj
    }

}
