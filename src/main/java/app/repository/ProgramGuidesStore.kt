/*
 * Singleton DataStore whose storeName is app_config_center. getProgramConfig uses GsonUtils to
 * parse the JSON stored under program_config into a ProgramGuidesConfig, passing an empty string
 * when that key is absent.
 */
package app.repository

import com.dalsavan.app.entity.ProgramGuidesConfig
import com.dalsavan.common.GsonUtils
import com.dalsavan.common.datastore.DataStore

/**
 * 配置中心存储
 */
class ProgramGuidesStore private constructor() : DataStore() {
    companion object {

        @get:JvmName("instanceValue")
        private val instance by lazy {
            ProgramGuidesStore()
        }

        @JvmStatic
        fun getInstance(): ProgramGuidesStore {
            return instance
        }
    }

    override fun getStoreName(): String {
        return "app_config_center"
    }

    /**
     * 获取节目配置
     */
    fun getProgramConfig(): ProgramGuidesConfig? {
        return GsonUtils.fromJson(
            ProgramGuidesConfig::class.java,
            getStore().getString("program_config", "")
        ) as ProgramGuidesConfig?
    }
}
