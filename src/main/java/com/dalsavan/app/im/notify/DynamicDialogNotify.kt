/*
 * Parses an IM popup notify, which the notify type 1001 identifies. parseJson reads the popup
 * fields from a nested dialog_info object if one is present, and from the top level if not. If the
 * JSON is malformed, the error is printed, and fields set before the failure keep their new
 * values.
 */
package com.dalsavan.app.im.notify

import com.dalsavan.app.im.NotifyMsg
import com.dalsavan.im.entity.CustomNotify
import org.json.JSONException
import org.json.JSONObject

/**
 * An activity popup pushed over IM: the image to show, whether it has a close button, and where a
 * tap leads (dialogConfig, as in NotifyMsg's jump config).
 */
class DynamicDialogNotify : CustomNotify() {
    var dialogType: String = ""
    var imageUrl: String? = null
    var displayCloseButton: Boolean = true
    var dialogConfig: NotifyMsg.NotifyConfig? = null

    override fun notifyType(): Int {
        return 1001
    }

    override fun parseJson(json: String?) {
        if (json.isNullOrEmpty()) {
            return
        }
        try {
            val obj = JSONObject(json)
            // For example, {"dialog_info":{"img":"a"}} is read from the inner object, and
            // {"img":"a"} is read from the top level.
            val dialogObj = obj.optJSONObject("dialog_info") ?: obj
            dialogType = dialogObj.optString("type")
            // optString gives an empty string for a missing key, so imageUrl ends up empty rather
            // than null.
            imageUrl = dialogObj.optString("img")
            displayCloseButton = dialogObj.optBoolean("display_close_button", true)
            val jumpObj = dialogObj.optJSONObject("jump_config")
            // Without jump_config, dialogConfig keeps its earlier value, which is null on a fresh
            // instance.
            if (jumpObj != null) {
                val nativeContent = jumpObj.optJSONObject("native_content")?.let {
                    NotifyMsg.NotifyNativeContent(it.optString("ui_page"), it.optLong("user_id"))
                }
                dialogConfig = NotifyMsg.NotifyConfig(jumpObj.optString("url"), jumpObj.optString("pop_code"), nativeContent)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
