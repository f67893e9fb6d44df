/*
 * Carries a program's id, price and name as a custom chat message, nested under a
 * "program_content" object in both directions: parseJson fills the three fields from that object,
 * and toJson rebuilds the object from them. The preview text is fixed and does not depend on the
 * fields. The message reports intoDb true and returns fixed appId and identity codes.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class ProgramMessage : CustomMessage() {


    var programName: String? = ""
    var programId: Int = 0
    var programPrice: Int = 0

    override fun short_content(): String {
        return "\uD83D\uDD79\uFE0F  Dance and sing song"
    }


    override fun parseJson(content: String?) {
        try {
            // A null content skips parsing entirely, and a missing or non-object "program_content"
            // also leaves all three fields at their previous values. Malformed text throws
            // JSONException, which is caught below.
            val contentJson = content?.let { JSONObject(it) }
            val message_content = contentJson?.optJSONObject("program_content")
            if (message_content != null) {
                programId = message_content.optInt("program_id", 0)
                programPrice = message_content.optInt("program_price", 0)
                programName = message_content.optString("program_name")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        try {
            val giftContentJson = JSONObject()
            giftContentJson.put("program_id", programId)
            giftContentJson.put("program_price", programPrice)
            giftContentJson.put("program_name", programName)
            json.put("program_content", giftContentJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 11
    }
}
