/*
 * Represents a private image message made of two JSON parts. idle_message_user_img holds display
 * and lock flags, and secret_img_message holds the image URL, unlock cost and self-destruct flag.
 * parseJson reads both parts and toJson rebuilds them under the same keys.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

class BlurImageMessage : CustomMessage() {
    var content: String? = ""
    var cardNum: Int? = 0
    var isBlur = false
    var icon: Int? = 0

    var imgUrl: String? = null
    var unlockCost = 1

    var isSelfDestruct = 0
    var isLock: Boolean = true

    override fun parseJson(jsonString: String?) {
        // A null or empty payload returns early and leaves every field at its default.
        if (jsonString == null || jsonString.isEmpty()) {
            return
        }
        try {
            val jsonObj = JSONObject(jsonString)
            val userImg = jsonObj.optJSONObject("idle_message_user_img")
            if (userImg != null) {
                content = userImg.optString("content")
                cardNum = userImg.optInt("card_num", 0)
                icon = userImg.optInt("icon", 0)
                // When parsed, a missing is_blur reads as true, unlike the field default of false.
                isBlur = userImg.optBoolean("is_blur", true)
                isLock = userImg.optBoolean("is_lock", true)
            }

            // The user-image part is optional, but secret_img_message is required. If it is
            // absent, getJSONObject throws, the catch logs it, and the user-image fields already
            // assigned stay set.
            val secretImgMessage = jsonObj.getJSONObject("secret_img_message")
            imgUrl = secretImgMessage.optString("img_url", "")
            // optInt without a default yields 0 for a missing unlock_cost, replacing the initial
            // value of 1.
            unlockCost = secretImgMessage.optInt("unlock_cost")
            isSelfDestruct = secretImgMessage.optInt("is_self_destruct")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String = "[ Image Private ]"

    override fun toJson(): JSONObject? {
        val container = JSONObject()
        try {
            val userImg = JSONObject()
            userImg.put("content", content)
            userImg.put("card_num", cardNum)
            userImg.put("icon", icon)
            userImg.put("is_blur", isBlur)
            userImg.put("is_lock", isLock)
            userImg.put("photo_id", null)
            container.put("idle_message_user_img", userImg)

            val secretImgMsg = JSONObject()
            secretImgMsg.put("img_url", imgUrl)
            secretImgMsg.put("unlock_cost", unlockCost)
            secretImgMsg.put("is_self_destruct", isSelfDestruct)
            container.put("secret_img_message", secretImgMsg)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return container
    }

    override fun identity() = 35

    override fun appId(): Int = 27

    override fun intoDb(): Boolean = true

}
