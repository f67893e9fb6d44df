/*
 * Singleton DataStore whose storeName is app_basic_attr. It is built once, on the first
 * getInstance call, and adds no accessors of its own.
 */
package app.repository

import com.dalsavan.common.datastore.DataStore

/**
 * 基础属性存储
 */
class BasicAttrStore private constructor() : DataStore() {
    companion object {

        @get:JvmName("instanceValue")
        private val instance by lazy {
            BasicAttrStore()
        }

        @JvmStatic
        fun getInstance(): BasicAttrStore {
            return instance
        }
    }

    override fun getStoreName(): String {
        return "app_basic_attr"
    }
}
