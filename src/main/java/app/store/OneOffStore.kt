/*
 * A DataStore subclass that keeps its entries under the store name one_offs.
 */
package app.store

import com.dalsavan.common.datastore.DataStore

/**
 *
 * 描述 : 一次性设置
 */
class OneOffStore : DataStore() {

    override fun getStoreName() = "one_offs"

    companion object {

        private val lazyInstance = lazy { OneOffStore() }

    }
}
