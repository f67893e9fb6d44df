/*
 * Carries an official text message, type 7, with an optional list of replacement items, each
 * holding a content string, a redirect target and a redirect type. parseJson reads "text" and the
 * "replace" array from the top level, and toJson writes both back. The text also serves as the
 * preview.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 官方消息
 */
class OfficialMessage : CustomMessage() {
    var text: String? = null
    var replaces: ArrayList<ReplaceItem>? = null

    override fun parseJson(jsonStr: String?) {
        if (jsonStr.isNullOrEmpty()) {
            return
        }
        try {
            val object1 = JSONObject(jsonStr)
            text = object1.optString("text")
            val array = object1.optJSONArray("replace")
            // The list is created only for a non-empty array; otherwise replaces keeps its earlier
            // value, which is null for a new message.
            if (array != null && array.length() > 0) {
                replaces = ArrayList<ReplaceItem>()
                val len = array.length()
                for (i in 0..<len) {
                    // getJSONObject throws if an element is not an object. The catch then ends the
                    // loop, and replaces keeps the items added so far.
                    val item = array.getJSONObject(i)

                    val pro = ReplaceItem()
                    pro.content = item.optString("content", "")
                    pro.redirect = item.optString("redirect", "")
                    // A missing redirect_type becomes -1, unlike the 0 a new ReplaceItem starts
                    // with.
                    pro.redirectType = item.optInt("redirect_type", -1)
                    replaces?.add(pro);
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 7
    }

    override fun short_content(): String {
        return text ?: ""
    }

    override fun intoDb(): Boolean {
        return true;
    }

    override fun toJson(): JSONObject {
        // replace is always written, as an empty array when replaces is null or empty. Parsing
        // that output back leaves replaces unset.
        val array = JSONArray()
        replaces?.forEach {
            val item = JSONObject()
            item.put("content", it.content)
            item.put("redirect", it.redirect)
            item.put("redirect_type", it.redirectType)
            array.put(item)
        }
        val object1 = JSONObject()
        object1.put("text", text)
        object1.put("replace", array)
        return object1
    }

    /**
     * Plain holder for one replacement entry, with no equals or hashCode of its own.
     */
    class ReplaceItem {
        var content: String? = null
        var redirect: String? = null
        var redirectType: Int = 0
    }
}
