/*
 * Lazily built singleton DataStore whose storeName is app_guide_file. It is reached through
 * getInstance and adds no accessors.
 */
package app.repository

import com.dalsavan.common.datastore.DataStore

/**
 * 引导文件存储
 */
class GuideFileStore private constructor() : DataStore() {
    companion object {

        @get:JvmName("instanceValue")
        private val instance by lazy {
            GuideFileStore()
        }

        @JvmStatic
        fun getInstance(): GuideFileStore {
            return instance
        }
    }

    override fun getStoreName(): String {
        return "app_guide_file"
    }
}
