package com.dalsavan.app.util

import android.os.Bundle
import android.view.View
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

/**
 * Runs the click action on the view once the server answers with code 0.
 */
class CheckUserLimitClickObserver(
    bundle: Bundle?,
    private val action: (View) -> Unit,
    private val view: View
) : BaseObserver<Any>(bundle) {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        // Any other code, or a request failure, means the action never runs.
        if (response.code == 0) {
            action.invoke(view)
        }
    }

    override fun onReqFailure(code: Int, message: String?) {
    }
}
