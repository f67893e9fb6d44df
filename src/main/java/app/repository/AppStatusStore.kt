/*
 * Lazily built singleton DataStore whose storeName is app_status_file. It is reached through
 * getInstance and adds no accessors of its own.
 */
package app.repository

import com.dalsavan.common.datastore.DataStore

/**
 * apk状态存储
 */
class AppStatusStore private constructor() : DataStore() {
    companion object {

        @get:JvmName("instanceValue")
        private val instance by lazy {
            AppStatusStore()
        }

        @JvmStatic
        fun getInstance(): AppStatusStore {
            return instance
        }
    }

    override fun getStoreName(): String {
        return "app_status_file"
    }
}
