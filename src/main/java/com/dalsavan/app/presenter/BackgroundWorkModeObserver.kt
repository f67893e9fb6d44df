/*
 * Handles the reply to a background-work-mode report. Only a successful report with enabled true
 * writes the flag into the status store; a disabled report or a failure changes nothing.
 */
package com.dalsavan.app.presenter

import app.store.StatusFileStore
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class BackgroundWorkModeObserver(val enabled: Boolean): BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        if (enabled) {
            StatusFileStore.getInstance().put(
                true,
                "reported_background_work_mode"
            )
        }
    }

    override fun onReqFailure(code: Int, errorMsg: String?) {

    }
}
