/*
 * Wraps a named MMKV instance for subclasses. Each subclass supplies a store name, the instance
 * opens lazily on first use, and typed puts and gets go through it. Writes choose the encode
 * overload by the value's runtime type, and reads fall back to a default when the key is absent.
 */
package com.dalsavan.common.datastore

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * 依赖腾讯的 MMKV (MMKV is an efficient, small, easy-to-use mobile key-value storage framework used in the WeChat application.)
 */

/**
 * 数据存储 父类
 */
abstract class DataStore {
    abstract fun getStoreName(): String

    /**
     * The JvmName keeps this private getter from clashing on the JVM with the public getStore()
     * below.
     */
    @get:JvmName("storeValue")
    private val store by lazy { MMKV.mmkvWithID(getStoreName()) }

    fun getStore(): MMKV {
        return store
    }

    fun put(value: Any?, key: String) {
        when (value) {
            // A null value is ignored rather than removing the key, so any stored value stays.
            null -> return
            is Int -> store.encode(key, value)
            is String -> store.encode(key, value)
            is Boolean -> store.encode(key, value)
            is Float -> store.encode(key, value)
            is Long -> store.encode(key, value)
            is ByteArray -> store.encode(key, value)
            is Double -> store.encode(key, value)
            is Parcelable -> store.encode(key, value)
            else -> throw IllegalArgumentException("Error ${value.javaClass.simpleName}不支持的类型")
        }
    }

    fun getInt(defValue: Int, key: String): Int {
        return store.decodeInt(key, defValue)
    }

    fun getBoolean(key: String): Boolean {
        return store.decodeBool(key, false)
    }

    fun getString(key: String): String? {
        return store.decodeString(key)
    }

    fun clear() {
        store.removeValuesForKeys(store.allKeys())
        store.clearMemoryCache()
        store.clearAll()
    }

    fun containsKey(key: String) = store.containsKey(key)

}
