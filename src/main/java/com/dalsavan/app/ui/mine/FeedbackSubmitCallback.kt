/*
 * Reacts to a feedback submission result: the loading dialog is always dismissed, a toast reports
 * the outcome, and only success closes the activity.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.common.ToastUtil

internal class FeedbackSubmitCallback(private val activity: FeedbackActivity) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        activity.dismissLoadingDialog()
        if (success) {
            ToastUtil.showText("Successfully reported")
            activity.finish()
        } else {
            ToastUtil.showText("Submit Failed")
        }
    }
}
