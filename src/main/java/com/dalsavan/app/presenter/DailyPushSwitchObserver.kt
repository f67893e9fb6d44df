/*
 * Reports the outcome of a daily-activity toggle request. Success posts the requested value to
 * dailyActivityLiveData, and failure posts its negation, so observers get the switch state as it
 * was before the toggle.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class DailyPushSwitchObserver(private val presenter: NotificationSettingPresenter,
                              private val isDailyActivityChecked : Boolean) : BaseObserver<Any>() {

    override fun onReqFailure(code: Int, msg: String?) {
        presenter.dailyActivityLiveData.postValue(!isDailyActivityChecked)
    }

    override fun onReqSuccess(response: BaseResponse<Any>) {
        presenter.dailyActivityLiveData.postValue(isDailyActivityChecked)
    }
}
