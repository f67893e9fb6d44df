/*
 * Defines a like message, type 9, that carries no payload: parsing ignores its input, toJson
 * returns null, the preview is empty, and it is never stored in the database.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage

import org.json.JSONObject

/**
 *点赞消息
 */
class LikeMessage() : CustomMessage() {
    override fun parseJson(jsonStr: String?) {

    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 9
    }

    override fun short_content(): String {
        return ""
    }

    override fun intoDb(): Boolean {
        return false
    }

    override fun toJson(): JSONObject? {
        return null
    }

}
