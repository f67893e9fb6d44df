/*
 * When invoked from any thread, posts the panel setup to the UI thread.
 */
package com.dalsavan.app.ui.mine

class BeautyFaceUiAction(private val activity: BeautyFaceActivity) : () -> Unit {

    override fun invoke() {
        activity.runOnUiThread(BeautyFaceRunnable(activity, 1))
    }
}
