/*
 * Handles a hang-up tap. It hides the input box, shows a HangUpDialog whose listener is an
 * EventDispatcher built from the controller and its activity, and then runs ClosingAction.
 */
package com.dalsavan.app.ui.callvideo

import android.view.View
import app.dispatch.EventDispatcher

internal class HangUpClickHandler(private val owner: CallActivity.CallController) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = view.context
        val callController = owner
        callController.hideInputBox()
        val hangDialog = HangUpDialog()
        val mActivity = callController.activity
        hangDialog.buttonClickListener = EventDispatcher(17, callController, mActivity)
        hangDialog.showDialog(context, null)
        // Called on every tap, right after showDialog returns.
        ClosingAction.invoke()
    }
}
