/*
 * Delivers the group message details request result to messageInfoLiveData, posting the response
 * data on success and null on failure. A successful response with null data therefore looks the
 * same to subscribers as a failure.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.work.GroupMessageInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class GroupMessageInfoObserver constructor(private val presenter: GroupMessagePresenter):BaseObserver<GroupMessageInfo>(){
    override fun onReqFailure(code: Int, failureMsg: String?) {
        presenter.messageInfoLiveData.value.setValue( null)
    }

    override fun onReqSuccess(information: BaseResponse<GroupMessageInfo>) {
        presenter.messageInfoLiveData.value.setValue(information.data)
    }
}
