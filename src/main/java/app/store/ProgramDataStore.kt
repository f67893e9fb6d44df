/*
 * A DataStore named program_data; instance returns one lazily created object, though the public
 * constructor allows others.
 */
package app.store

import com.dalsavan.common.datastore.DataStore

class ProgramDataStore : DataStore() {

    override fun getStoreName() = "program_data"

    companion object {

        private val lazyInstance = lazy { ProgramDataStore() }

        val instance: ProgramDataStore
            get() = lazyInstance.value

    }
}
