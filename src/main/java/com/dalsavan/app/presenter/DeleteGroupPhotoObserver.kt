/*
 * Reports the result of deleting one group photo. On success it posts the GroupMedia given at
 * construction to deletePhotoLiveData; on failure it posts null, which is the only failure signal
 * subscribers receive.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class DeleteGroupPhotoObserver constructor(private val presenter: GroupMessagePresenter, private val group: GroupMedia):BaseObserver<Any>(){
    override fun onReqFailure(code: Int, failureMsg: String?) {
        presenter.deletePhotoLiveData.value.setValue(null)
    }

    override fun onReqSuccess(information: BaseResponse<Any>) {
        presenter.deletePhotoLiveData.value.setValue(group)
    }
}
