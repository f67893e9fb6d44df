/*
 * A lazily created singleton DataStore named app_basic_attr; UserFileStore reads its role entry
 * from here.
 */
package app.store

import com.dalsavan.common.datastore.DataStore

/**
 *
 * 描述 : 基础属性
 */
class BasicAttrStore private constructor() : DataStore() {

    override fun getStoreName() = "app_basic_attr"

    companion object {

        private val lazyInstance = lazy { BasicAttrStore() }

        fun getInstance() = lazyInstance.value

    }
}
