/*
 * Models an activity notification, type 5004, whose content sits under a "common_act_info" object:
 * a title, text, image, type, read flag and an optional jump configuration. parseJson fills the
 * properties and builds a NotifyConfig from "jump_config", which may itself hold a
 * NotifyNativeContent. toJson writes the same structure back. Both nested classes compare by value
 * through hand-written equals and hashCode, so two configs parsed from identical JSON are equal.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONException
import org.json.JSONObject

class NotifyMsg : CustomMessage() {
    /**
     * Jump target for a notification: a URL, a pop code and an optional in-app destination, any of
     * which may be null.
     */
    class NotifyConfig(
        val url: String?,
        val popCode: String?,
        val nativeContent: NotifyNativeContent?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyConfig) return false
            if (url != other.url) return false
            if (popCode != other.popCode) return false
            if (nativeContent != other.nativeContent) return false
            return true
        }

        /**
         * Combines the three fields with the 31-multiplier pattern and counts a null as 0. With
         * all three null the result is 0. With only popCode set it is 31 times popCode.hashCode(),
         * because the last step still multiplies by 31.
         */
        override fun hashCode(): Int {
            var result = url?.hashCode() ?: 0
            result = 31 * result + (popCode?.hashCode() ?: 0)
            result = 31 * result + (nativeContent?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NotifyConfig(url=$url, popCode=$popCode, nativeContent=$nativeContent)"
        }
    }

    /**
     * In-app destination: a page identifier and the user id it refers to, both non-null.
     */
    class NotifyNativeContent(val uiPage: String, val userId: Long) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyNativeContent) return false
            if (uiPage != other.uiPage) return false
            if (userId != other.userId) return false
            return true
        }

        /**
         * Example: with userId 5 the result is 31 times uiPage.hashCode() plus 5, since a Long of
         * 5 hashes to 5.
         */
        override fun hashCode(): Int {
            var result = uiPage.hashCode()
            result = 31 * result + userId.hashCode()
            return result
        }

        override fun toString(): String {
            return "NotifyNativeContent(uiPage=$uiPage, userId=$userId)"
        }

    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 5004
    }

    var title: String? = null
    var content: String? = null
    var img: String? = null
    var type = ""
    var read = false;
    var jumpConfig: NotifyConfig? = null

    override fun parseJson(jsonStr: String?) {
        // Null or empty input leaves all properties untouched.
        if (jsonStr.isNullOrEmpty()) {
            return
        }
        try {
            // Without common_act_info the method also returns early and changes nothing.
            val comObj = JSONObject(jsonStr).optJSONObject("common_act_info") ?: return
            // Missing text keys become empty strings, so the emptiness checks in short_content
            // cover both absent and blank values.
            title = comObj.optString("title")
            content = comObj.optString("content")
            img = comObj.optString("img")
            type = comObj.optString("type")
            read = comObj.optBoolean("is_read",false)
            val jumpObj = comObj.optJSONObject("jump_config")
            // When jump_config is absent, jumpConfig keeps whatever value it had; it is not
            // cleared.
            if (jumpObj != null) {
                val nativeObj = jumpObj.optJSONObject("native_content")
                // native_content is optional, and without it nativeContent is null. url and
                // popCode are still read, as empty strings if absent.
                val nativeContent = nativeObj?.let {
                    val uiPage = nativeObj.optString("ui_page")
                    val userId = nativeObj.optLong("user_id")
                     NotifyNativeContent(uiPage, userId)
                }

                val url = jumpObj.optString("url")
                val popCode = jumpObj.optString("pop_code")

                jumpConfig = NotifyConfig(url, popCode, nativeContent)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        // The preview is the first non-empty of title and content, with a fixed picture label when
        // both are empty. For example, title "" and content "Hi" gives "Hi".
        if (!title.isNullOrEmpty()) {
            return title ?: ""
        }
        if (!content.isNullOrEmpty()) {
            return content ?: ""
        }
        return "[ picture ]"
    }

    override fun intoDb(): Boolean {
        return true
    }

    /**
     * Mirrors parseJson, writing native_content and jump_config only when present. A message
     * without a jump config is therefore written without that key, and parsing it back leaves
     * jumpConfig unchanged. Null text properties are omitted by JSONObject.put.
     */
    override fun toJson(): JSONObject {
        val obj = JSONObject()
        try {
            val comObj = JSONObject()
            comObj.put("title", title)
            comObj.put("content", content)
            comObj.put("img", img)
            comObj.put("type", type)
            comObj.put("is_read", read)
            jumpConfig?.let {
                val conObj = JSONObject()
                conObj.put("url", it.url)
                conObj.put("pop_code", it.popCode)
                it.nativeContent?.let { nati ->
                    val nativeObj = JSONObject()
                    nativeObj.put("ui_page", nati.uiPage)
                    nativeObj.put("user_id", nati.userId)
                    conObj.put("native_content", nativeObj)
                }
                comObj.put("jump_config",conObj)
            }
            obj.put("common_act_info", comObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj
    }
}
