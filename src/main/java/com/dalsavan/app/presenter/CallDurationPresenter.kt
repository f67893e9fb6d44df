package com.dalsavan.app.presenter

import com.dalsavan.app.entity.call.CallDurationData
import com.dalsavan.app.model.CallModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.mine.ICallDurationView
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

/**
 * Loads the call-duration records of one call type, a page at a time, into the view.
 */
class CallDurationPresenter : BaseUIPresenter<ICallDurationView>() {
    val model by lazy { CallModel(lifecycle) }

    override fun initData() {
    }

    override fun releaseResources() {
    }

    fun loadCallDurationRecord(page: Int, queryType: Int) {
        model.getCallDurationRecord(page, queryType, object : BaseObserver<CallDurationData>() {
            override fun onReqSuccess(response: BaseResponse<CallDurationData>) {
                val data = response.data
                // A response without data leaves nothing to show.
                if (data == null) {
                    view?.showEmpty()
                } else {
                    view?.showCallDuration(data)
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {
                view?.showEmpty()
            }
        })
    }
}
