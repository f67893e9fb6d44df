package app.ui.adapter

import androidx.lifecycle.MutableLiveData as s_2

/**
 * Hands out a new s_2 on each call, for use as a lazy initializer.
 */
internal object ViewModelStoreProvider : () -> s_2<Any> {
    override fun invoke() = s_2<Any>()
}
