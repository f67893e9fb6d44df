/*
 * Holds a gift-request record that is read from and written to a "gift_content" object. Stay time
 * and effect image are nested under "dynamic", and the record also has flags for reward state,
 * animation playback and calling, plus the id of the asking message. toJson writes every key that
 * parseJson reads, so the object it produces parses back to the same values. Keys are written in a
 * different order than they are read, which does not matter for a JSON object. The preview is a
 * fixed gift label.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class ReviceAskGiftMessage : CustomMessage() {


    var giftId: Long = 0
    var giftName: String? = null
    var midPic: String? = null
    var effectUrl: String? = null
    var state: Int? = 0
    var sortValue: Int = 0
    var price: Int = 0
    var allocation: Double = 0.0
    var sourceAppId: Int = 0
    var createdAt: String? = null
    var updatedAt: String? = null
    var effectImage: String? = null
    /**
     * Defaults to 3 only before parsing; parseJson sets 0 when "dynamic" is missing or is not an
     * object.
     */
    var stayTime: Int = 3
    var count: Int = 1
    var labels: String? = null
    var labelsDesc: String? = null
    var rewarded = false
    var pagPlayed = false
    var inCalling = false   //是否在通话中

    var askMessageId: String? = ""

    override fun parseJson(content: String?) {
        try {
            val jsonObj = JSONObject(content)
            // optString returns the JSON text of a nested object, so "gift_content" may arrive
            // either as an object or as a string holding JSON. An absent key gives "", the
            // JSONObject constructor then throws, and all fields keep their previous values.
            val giftContent = jsonObj.optString("gift_content", "")
            val giftObj = JSONObject(giftContent)

            giftId = giftObj.optLong("id")
            giftName = giftObj.optString("name", "")
            effectUrl = giftObj.optString("effect_url", "")
            midPic = giftObj.optString("mid_pic", "")
            state = giftObj.optInt("state", 0)
            sortValue = giftObj.optInt("sortv", 0)
            price = giftObj.optInt("price", 0)
            allocation = giftObj.optDouble("pallocate", 0.0)
            // Falls back to 14, matching the value that identity() returns.
            sourceAppId = giftObj.optInt("app_id", 14)
            createdAt = giftObj.optString("created_at", "")
            updatedAt = giftObj.optString("updated_at", "")
            count = giftObj.optInt("count", 1)
            labels = giftObj.optString("labels", "")
            labelsDesc = giftObj.optString("labels_desc", "")
            rewarded = giftObj.optBoolean("is_rewarded", false)
            pagPlayed = giftObj.optBoolean("is_pag_played", false)
            inCalling = giftObj.optBoolean("in_calling", false)
            askMessageId = giftObj.optString("ask_message_id", "")

            val dynamicObject = giftObj.optJSONObject("dynamic")
            // Both lookups share the null check, so a missing "dynamic" resets stayTime to 0 and
            // effectImage to the empty string together.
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
        giftObj.put("effect_url", effectUrl)
        giftObj.put("mid_pic", midPic)
        // state is nullable; put with a null value drops the key, and parseJson then reads 0 for
        // it.
        giftObj.put("state", state)
        giftObj.put("sortv", sortValue)
        giftObj.put("price", price)
        giftObj.put("pallocate", allocation)
        giftObj.put("app_id", sourceAppId)
        giftObj.put("created_at", createdAt)
        giftObj.put("updated_at", updatedAt)
        giftObj.put("count", count)
        giftObj.put("is_pag_played", pagPlayed)
        giftObj.put("in_calling", inCalling)

        val dynamicObj = JSONObject()
        dynamicObj.put("stay_time", stayTime)
        dynamicObj.put("effect_img", effectImage)

        giftObj.put("labels", labels)
        giftObj.put("labels_desc", labelsDesc)
        giftObj.put("is_rewarded", rewarded)
        giftObj.put("dynamic", dynamicObj)
        giftObj.put("ask_message_id", askMessageId)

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
        return 14
    }

}
