package com.cb.pay

import java.lang.ref.WeakReference

/**
 * Lazily supplies the list of registered payment result callbacks.
 */
internal object CallbackListSupplier : () -> MutableList<WeakReference<PayResultCallback>> {
    /**
     * Each call returns a new empty list; the holder must keep that one instance.
     */
    override fun invoke(): MutableList<WeakReference<PayResultCallback>> = ArrayList()
}
