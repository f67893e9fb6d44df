/*
 * Wraps a single lazily created Gson instance in static helpers that turn objects into JSON and
 * back, returning null instead of throwing when conversion fails.
 */
package com.dalsavan.common

import com.google.gson.Gson

object GsonUtils {
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    @JvmStatic
    fun toJson(obj: Any?): String? {
        return try {
            gsonLazy.value.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun <T> fromJson(clazz: Class<T>?, json: String?): T? {
        return if (json == null) null else try {
            gsonLazy.value.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
