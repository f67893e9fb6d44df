/*
 * Singleton model that forwards every call to a lazily created delegate and caches only the
 * function-name list. The first funcNames call fetches the array from the delegate and stores it,
 * and later calls return the stored array without asking again.
 */
package beauty.render

import app.beauty3.BeautyModelBase
import app.miverel.MiveRelState
import app.miverel.ProcessorFactory
import app.miverel.ProcessorHolder

object FuncVersionProxy : BeautyModelBase() {
    private val iFuncVersionLevel: BeautyModelBase by lazy(ProcessorFactory.MODEL_LOADER)
    /**
     * Public and writable: setting it back to null makes the next funcNames call fetch from the
     * delegate again.
     */
    var cachedFuncNames: Array<String>? = null

    private fun getDelegate(): BeautyModelBase {
        return iFuncVersionLevel
    }

    override fun setup(modules: HashMap<String, Any>, utils: ProcessorHolder, tracker: MiveRelState) {
        getDelegate().setup(modules, utils, tracker)
    }

    override fun funcNames(): Array<String> {
        var result = cachedFuncNames
        if (result == null) {
            result = getDelegate().funcNames()
            cachedFuncNames = result
        }
        return result!!
    }

    override fun isSupported(): Boolean {
        return getDelegate().isSupported()
    }

    override fun isEnabled(): Boolean {
        return getDelegate().isEnabled()
    }
}
