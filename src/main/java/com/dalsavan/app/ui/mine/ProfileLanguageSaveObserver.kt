/*
 * Handles the result of saving the profile language: on failure it hides the loading dialog and
 * re-enables the confirm button for another try; on success it reports RESULT_OK and finishes the
 * activity.
 */
package com.dalsavan.app.ui.mine

import android.app.Activity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class ProfileLanguageSaveObserver(
    private val activity: ProfileLanguageActivity
) : BaseObserver<Unit>(){
    override fun onReqFailure(code: Int, message: String?) {
        with(activity) {
            dismissLoadingDialog()
            viewBinding.button.alpha = 1f
            viewBinding.button.isEnabled = true
        }
    }

    override fun onReqSuccess(response: BaseResponse<Unit>) {
        with(activity) {
            dismissLoadingDialog()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
