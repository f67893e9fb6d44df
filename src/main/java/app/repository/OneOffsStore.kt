/*
 * DataStore subclass whose storeName is one_offs, with no accessors of its own.
 */
package app.repository

import com.dalsavan.common.datastore.DataStore

class OneOffsStore : DataStore() {
    companion object {
        val instance by lazy { OneOffsStore() }
    }

    override fun getStoreName(): String {
        return "one_offs"
    }
}
