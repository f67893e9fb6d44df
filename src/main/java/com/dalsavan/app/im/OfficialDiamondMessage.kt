/*
 * Represents an official diamond card, type 16, that is stored in the database. Its fields sit
 * under a "card_content" object that parseJson and toJson share. The title is kept under the key
 * "tittle" in both directions, so any change must touch both.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONException
import org.json.JSONObject

class OfficialDiamondMessage : CustomMessage() {
    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 16;
    }

    var title: String? = null
    var diamond: Int = 0;

    var type: Int = 0

    var jumpText: String = ""
    var extraJson: String = ""

    override fun parseJson(jsonStr: String?) {
        if (jsonStr.isNullOrEmpty()) {
            return
        }
        try {
            // getJSONObject throws when card_content is missing, and the catch leaves all
            // properties as they were. Missing keys inside it give 0 or an empty string, so title
            // becomes empty rather than null.
            val comObj = JSONObject(jsonStr).getJSONObject("card_content")
            title = comObj.optString("tittle")
            diamond = comObj.optInt("diamond",0)
            type = comObj.optInt("type",0)
            jumpText = comObj.optString("jump_text","")
            extraJson = comObj.optString("extra_json","")

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        // Uses the title as the preview, or an empty string if it was never set.
        return title ?: ""
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun toJson(): JSONObject {
        val parent = JSONObject()
        val child = JSONObject()
        child.put("tittle", title)
        child.put("diamond", diamond)
        child.put("type", type)
        child.put("jump_text", jumpText)
        child.put("extra_json", extraJson)
        parent.put("card_content", child)
        return parent
    }
}
