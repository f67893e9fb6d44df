/*
 * Creates a union with a given name and publishes the outcome as a Boolean in LiveData, true on
 * success and false on failure. On failure the server's message is also shown as a toast.
 * postValue hands the value to the main thread, so the observer can run on any thread.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse

class InvitedMakeMoneyPresenter :  BaseNoUIPresenter() {
    val model by lazy { UserModel(null) }

    // Whether creating the union succeeded
    val _unionResultView = MutableLiveData<Boolean>()
    /**
     * The same object as _unionResultView, so observers of either see every posted result.
     */
    val unionResultView = _unionResultView

    override fun releaseResources() {}

    override fun initData() {}

    fun createUnion(name: String) {
        model.createUnion(name, CreateUnionObserver(this))
    }

    /**
     * Holds the presenter explicitly and writes to its LiveData rather than to a view.
     */
    class CreateUnionObserver(private val presenter: InvitedMakeMoneyPresenter) : BaseObserver<Any>() {
        override fun onReqSuccess(response: BaseResponse<Any>) {
            presenter._unionResultView.postValue(true)
        }

        override fun onReqFailure(code: Int, msg: String?) {
            presenter._unionResultView.postValue(false)
            ToastUtil.show(msg)
        }
    }
}
