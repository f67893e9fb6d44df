/*
 * Maps a purchase-success notice to and from a JSON object whose fields all live under
 * "extra_data": icon, id, contact title, contact price and the is_receive flag. parseJson and
 * toJson use the same five keys, so passing a toJson result back into parseJson restores every
 * field. The preview text is fixed.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class PurchaseSuccessMessage : CustomMessage() {


    var iconUrl: String? = null
    var itemId: Int = 0
    var contactTitle: String? = null
    var contactPrice: String? = null

    var received: Boolean = false

    override fun parseJson(content: String?) {
        try {
            val jsonObj = JSONObject(content)
            // getJSONObject throws if "extra_data" is absent, and because it runs before any
            // assignment, the whole object keeps its previous values in that case. If the object
            // is present but a key is missing, that field becomes "", 0 or false instead.
            val extraData = jsonObj.getJSONObject("extra_data")
            iconUrl = extraData.optString("icon")
            itemId = extraData.optInt("id")
            contactTitle = extraData.optString("contact_title")
            contactPrice = extraData.optString("contact_price")
            received = extraData.optBoolean("is_receive", false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[Purchase Success]"
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()

        val extraData = JSONObject()
        // JSONObject.put with a null value removes the key, so iconUrl, contactTitle or
        // contactPrice left null at their defaults are omitted from the output.
        extraData.put("icon", iconUrl)
        extraData.put("id", itemId)
        extraData.put("contact_title", contactTitle)
        extraData.put("contact_price", contactPrice)
        extraData.put("is_receive", received)
        json.put("extra_data", extraData)


        return json
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 1879
    }

}
