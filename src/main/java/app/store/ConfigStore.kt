/*
 * A lazily created singleton DataStore named app_config_center, which also decodes its
 * program_config string into a ProgramGuidesConfig with GsonUtils.
 */
package app.store

import com.dalsavan.app.entity.ProgramGuidesConfig
import com.dalsavan.common.GsonUtils
import com.dalsavan.common.datastore.DataStore

/**
 *
 * 描述 : 基础配置
 */
class ConfigStore private constructor() : DataStore() {

    override fun getStoreName() = "app_config_center"

    fun getProgramConfig(): ProgramGuidesConfig? =
        GsonUtils.fromJson(
            ProgramGuidesConfig::class.java,
            getString("program_config")
        ) as ProgramGuidesConfig?

    companion object {

        private val lazyInstance = lazy { ConfigStore() }

        fun getInstance() = lazyInstance.value

        // The JvmName stops this getter from clashing with getInstance() for Java callers; both
        // return the same lazy object.
        @get:JvmName("instance")
        val instance: ConfigStore
            get() = lazyInstance.value

    }
}
