package com.dalsavan.app.ui.callvideo

import app.call.CallMessageAdapter

/** Factory that creates a [CallMessageAdapter] using the context from the binding root. */
internal class DialogViewFactory(val owner: CallActivity.CallingHolder) : () -> CallMessageAdapter? {
    override fun invoke(): CallMessageAdapter? {
        // Returns null when the binding, its root view or its context is absent.
        return owner.binding?.rootView?.context?.let { CallMessageAdapter(it) }
    }
}
