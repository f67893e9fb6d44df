/*
 * DataStore subclass whose storeName is program_data, with no accessors of its own.
 */
package app.repository

import com.dalsavan.common.datastore.DataStore

class ProgramDataStore : DataStore() {
    companion object {
        private val instance by lazy { ProgramDataStore() }
    }

    override fun getStoreName(): String {
        return "program_data"
    }
}
