/*
 * A lazily created singleton DataStore named app_guide_file, reached through either getInstance()
 * or the instance property.
 */
package app.store

import com.dalsavan.common.datastore.DataStore

class GuideFileStore private constructor() : DataStore() {

    override fun getStoreName() = "app_guide_file"

    companion object {

        private val lazyInstance = lazy { GuideFileStore() }

        fun getInstance() = lazyInstance.value

        @get:JvmName("instance")
        val instance: GuideFileStore
            get() = lazyInstance.value

    }
}
