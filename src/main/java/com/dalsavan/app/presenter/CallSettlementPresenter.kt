/*
 * Holds two LiveData for a call-settlement screen to observe: the call's income or deduction
 * result, and the peer's profile. getUserInfo parses the peer id and asks UserModel for the
 * profile, and GetUserInfoObserver posts the answer. GetCallIncomeObserver is there for whichever
 * caller sends the income request. A failure in either request posts nothing, so observers keep
 * their last value, and the lifecycle hooks do no work.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.DeductionData
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.CallModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse

class CallSettlementPresenter : BaseNoUIPresenter() {
    /**
     * Both models are built on first use and are bound to this presenter's lifecycle.
     */
    val callModel by lazy { CallModel(this.lifecycle) }
    val settlementModel by lazy { UserModel(this.lifecycle) }
    val incomeLiveData by lazy { MutableLiveData<DeductionData?>() }
    val userInfoLiveData by lazy { MutableLiveData<UserInfo?>() }

    override fun releaseResources() {
    }

    override fun initData() {
    }

    /** Loads the peer's profile into userInfoLiveData; an id that is not a number loads nothing. */
    fun getUserInfo(userId: String?) {
        // For example, "1024" requests id 1024L, and a null id returns here just as a non-numeric
        // one does.
        val id = userId?.toLongOrNull() ?: return
        settlementModel.getUserDetail(id, GetUserInfoObserver())
    }

    inner class GetCallIncomeObserver : BaseObserver<DeductionData>() {
        override fun onReqSuccess(rspData: BaseResponse<DeductionData>) {
            // A successful response with no data still posts null, and observers receive that
            // null.
            incomeLiveData.postValue(rspData.data)
        }

        override fun onReqFailure(code: Int, errorMsg: String?) {

        }
    }

    inner class GetUserInfoObserver : BaseObserver<UserInfo>() {
        override fun onReqSuccess(rspData: BaseResponse<UserInfo>) {
            userInfoLiveData.postValue(rspData.data)
        }

        override fun onReqFailure(code: Int, errorMsg: String?) {

        }

    }
}
