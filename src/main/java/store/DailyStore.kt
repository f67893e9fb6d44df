package store

import com.dalsavan.common.datastore.DataStore

/**
 * Values that hold for one calendar day, such as the day the chat finger guide was last counted.
 */
class DailyStore private constructor() : DataStore() {
    override fun getStoreName() = "app_daily"

    companion object {
        private val lazyInstance = lazy { DailyStore() }

        fun getInstance() = lazyInstance.value
    }
}
