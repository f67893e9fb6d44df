/*
 * Handles a post result: closes the loading dialog, then on success reloads the work center
 * through the presenter and toasts success, otherwise toasts failure.
 */
package com.dalsavan.app.ui.dynamic

import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class DynamicActivityPostCallback(
    private val activity: DynamicActivity
) : (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        activity.dismissLoadingDialog()
        if (ok) {
            activity.mPresenter?.loadWorkCenter()
            ToastUtil.showToast(R.string.str_post_success)
        } else {
            ToastUtil.showToast(R.string.str_post_failure)
        }
    }
}
