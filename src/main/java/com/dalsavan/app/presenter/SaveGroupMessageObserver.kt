/*
 * Delivers the result of saving one group message to saveMessageLiveData. On success it posts the
 * returned message, which may be null. On failure it posts null and shows the failure message as a
 * toast.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.work.GroupMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse

class SaveGroupMessageObserver constructor(private val presenter: GroupMessagePresenter):BaseObserver<GroupMessage>(){


    override fun onReqFailure(code: Int, failureMsg: String?) {
        presenter.saveMessageLiveData.value.setValue(null)
        ToastUtil.show(failureMsg)
    }

    override fun onReqSuccess(information: BaseResponse<GroupMessage>) {
        presenter.saveMessageLiveData.value.setValue(information.data)
    }
}
