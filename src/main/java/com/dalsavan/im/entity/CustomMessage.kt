/*
 * Abstract base whose subclasses supply two integer ids, an intoDb flag, JSON conversion in both
 * directions and a short-content string.
 */
package com.dalsavan.im.entity

import org.json.JSONException
import org.json.JSONObject

abstract class CustomMessage {
    abstract fun identity():Int

    abstract fun appId():Int

    abstract fun intoDb():Boolean

    @Throws(JSONException::class)
    abstract fun toJson(): JSONObject?

    @Throws(JSONException::class)
    abstract fun parseJson(json:String?)

    abstract fun short_content():String
}
