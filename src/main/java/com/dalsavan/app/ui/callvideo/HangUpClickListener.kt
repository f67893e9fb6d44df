/*
 * On click, shows a HangUpDialog in the clicked view's context, routing its button clicks to a
 * CallEventRouter built from the holder, its activity and 2.
 */
package com.dalsavan.app.ui.callvideo

import android.view.View
import app.call.CallEventRouter

class HangUpClickListener(private val controls: CallActivity.MakeCallHolder) :
    ((View) -> Unit) {
    override fun invoke(view: View) {
        val context = view.context
        val hangUpDialog = HangUpDialog()
        hangUpDialog.buttonClickListener =
            CallEventRouter(
                controls,
                controls.activity,
                2
            )
        hangUpDialog.showDialog(context, null)
    }


}
