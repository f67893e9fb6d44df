/*
 * Posts the task red-point data from a successful reply to the presenter's taskRedPointLiveData. A
 * null payload or a failed request leaves that LiveData untouched.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.task.TaskRedPointResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class TaskRedPointObserver(val presenter: WorkModePresenter): BaseObserver<TaskRedPointResponse>() {
    override fun onReqSuccess(response: BaseResponse<TaskRedPointResponse>) {
        response.data?.let { presenter.taskRedPointLiveData.postValue(it) }
    }

    override fun onReqFailure(code: Int, errorMsg: String?) {
    }
}
