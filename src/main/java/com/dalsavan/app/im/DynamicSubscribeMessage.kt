/*
 * Represents a subscription offer in the chat whose id, title, price and receive flag live under
 * an extra_data object. parseJson reads that object and toJson wraps the fields back inside it.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * customIm dynamic subscribe message
 */
class DynamicSubscribeMessage : CustomMessage() {
    var extraId: Int = 0
    var subscribeTitle: String? = null
    var subscribePrice: String? = null
    var isReceive: Boolean = false

    override fun parseJson(json: String?) {
        try {
            // extra_data is required. If it is missing or not an object, getJSONObject throws, the
            // catch logs it, and no field changes.
            val extra = JSONObject(json).getJSONObject("extra_data")
            extraId = extra.optInt("id")
            // optString without a default gives an empty string for an absent title or price.
            subscribeTitle = extra.optString("subscribe_title")
            subscribePrice = extra.optString("subscribe_price")
            isReceive = extra.optBoolean("is_receive", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String = "[Dynamic Subscribe]"

    override fun toJson(): JSONObject? {
        val json = JSONObject()
        val extra = JSONObject()
        extra.put("id", extraId)
        extra.put("subscribe_title", subscribeTitle)
        extra.put("subscribe_price", subscribePrice)
        extra.put("is_receive", isReceive)
        json.put("extra_data", extra)
        return json
    }

    override fun appId(): Int = 27

    override fun identity(): Int = 1878

    override fun intoDb(): Boolean = true

}
