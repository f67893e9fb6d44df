/*
 * Reports the result of deleting one group message. On success it posts the message this observer
 * was built with to the presenter's delete-message LiveData; on failure it posts null, so
 * subscribers tell the two cases apart by null.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.work.GroupMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class DeleteGroupMessageObserver constructor(private val presenter: GroupMessagePresenter, private val groupMessage: GroupMessage):BaseObserver<Any>(){
    override fun onReqFailure(code: Int, failureMsg: String?) {
        // LiveData.setValue must run on the main thread, so these callbacks have to be delivered
        // there.
        presenter.deleteMessageLiveData.value.setValue(null)
    }

    override fun onReqSuccess(information: BaseResponse<Any>) {
        presenter.deleteMessageLiveData.value.setValue(groupMessage)
    }
}
