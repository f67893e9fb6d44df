/*
 * A lazily created singleton DataStore named app_status_file; getInstance() and the Java-named
 * instance() getter return the same object.
 */
package app.store

import com.dalsavan.common.datastore.DataStore

class StatusFileStore private constructor() : DataStore() {

    override fun getStoreName() = "app_status_file"

    companion object {

        private val lazyInstance = lazy { StatusFileStore() }

        fun getInstance() = lazyInstance.value

        @get:JvmName("instance")
        val instance: StatusFileStore
            get() = lazyInstance.value

    }
}
