/*
 * Serializes a gift record into a "gift_content" object, including a nested "dynamic" object for
 * stay time and effect image, and reads it back with parseJson. Every key that parseJson reads is
 * written by toJson, so a round trip keeps all fields. Missing keys fall back to the defaults
 * passed to each opt call, not to the property initializers. The preview text is a fixed gift
 * label, and the message reports intoDb true.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class ReturnGiftMessage : CustomMessage() {


    var giftId: Long = 0
    var giftName: String? = null
    var midPic: String? = null
    var state: Int? = 0
    var sortValue: Int = 0
    var price: Int = 0
    var allocation: Double = 0.0
    var sourceAppId: Int = 0
    var createdAt: String? = null
    var updatedAt: String? = null
    var effectImage: String? = null
    /**
     * The initializer value 3 only lasts until parseJson runs: a parsed message with no "dynamic"
     * object gets 0 instead.
     */
    var stayTime: Int = 3
    var count: Int = 1
    var labels: String? = null
    var labelsDesc: String? = null
    var receiveGift = false

    override fun parseJson(content: String?) {
        try {
            val jsonObj = JSONObject(content)
            // Reading "gift_content" with optString accepts both a JSON string and a nested
            // object, because optString turns an object into its JSON text. This is what lets the
            // object written by toJson parse again. If the key is absent, the empty string makes
            // the JSONObject constructor throw, and every field stays unchanged.
            val giftContent = jsonObj.optString("gift_content", "")
            val giftObj = JSONObject(giftContent)

            giftId = giftObj.optLong("id")
            giftName = giftObj.optString("name", "")
            midPic = giftObj.optString("mid_pic", "")
            state = giftObj.optInt("state", 0)
            sortValue = giftObj.optInt("sortv", 0)
            price = giftObj.optInt("price", 0)
            allocation = giftObj.optDouble("pallocate", 0.0)
            // When "app_id" is missing the fallback is 5009, the same number that identity()
            // returns.
            sourceAppId = giftObj.optInt("app_id", 5009)
            createdAt = giftObj.optString("created_at", "")
            updatedAt = giftObj.optString("updated_at", "")
            count = giftObj.optInt("count", 1)
            labels = giftObj.optString("labels", "")
            labelsDesc = giftObj.optString("labels_desc", "")
            receiveGift = giftObj.optBoolean("is_receive_gift", false)
            val dynamicObject = giftObj.optJSONObject("dynamic")

            stayTime = if (dynamicObject != null) dynamicObject.optInt("stay_time", 0) else 0
            effectImage = if (dynamicObject != null) dynamicObject.optString("effect_img", "") else ""
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ Gift \uD83C\uDF81 ]"
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        val giftObj = JSONObject()

        giftObj.put("id", giftId)
        giftObj.put("name", giftName)
        giftObj.put("mid_pic", midPic)
        giftObj.put("state", state)
        giftObj.put("sortv", sortValue)
        giftObj.put("price", price)
        giftObj.put("pallocate", allocation)
        giftObj.put("app_id", sourceAppId)
        giftObj.put("created_at", createdAt)
        giftObj.put("updated_at", updatedAt)
        giftObj.put("count", count)

        giftObj.put("labels", labels)
        giftObj.put("labels_desc", labelsDesc)

        val dynamicObj = JSONObject()
        dynamicObj.put("stay_time", stayTime)
        dynamicObj.put("effect_img", effectImage)

        giftObj.put("dynamic", dynamicObj)

        giftObj.put("is_receive_gift", receiveGift)

        json.put("gift_content", giftObj)

        return json
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 5009
    }

}
