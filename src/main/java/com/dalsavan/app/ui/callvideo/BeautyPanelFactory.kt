/*
 * Creates a new BeautyPanel from the context of the controller's root view each time it is called.
 */
package com.dalsavan.app.ui.callvideo

import app.call.callbacks.BeautyPanel

internal class BeautyPanelFactory(private val owner: CallActivity.CallController) : () -> BeautyPanel? {

    override fun invoke(): BeautyPanel? {
        val binding = owner.binding
        val context = binding?.rootView?.context
        // Returns null when the binding or its root view is missing, so callers must handle having
        // no panel.
        if (context != null) {
            return BeautyPanel(context)
        }
        return null
    }
}
