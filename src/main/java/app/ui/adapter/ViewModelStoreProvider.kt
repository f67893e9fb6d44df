package app.ui.adapter

import androidx.lifecycle.MutableLiveData

/**
 * Hands out a new MutableLiveData on each call, for use as a lazy initializer.
 */
internal object ViewModelStoreProvider : () -> MutableLiveData<Any> {
    override fun invoke() = MutableLiveData<Any>()
}
