/*
 * Handles phone binding for an account: bind, unbind, bind status, and callbacks for sending a
 * verification code and loading country area codes. Requests go through the lazily created
 * AccountModel. Results go to four LiveData fields, which are delegated properties, so callers
 * read them directly. Binding and unbinding both end by calling loadPhoneBindStatus, so
 * bindStatusLiveData always comes from the server. Error messages all go to messageLiveData.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.account.BindPhoneStatus
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.entity.account.PhoneAreaCodeResponse
import com.dalsavan.app.model.AccountModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse

class VerifyPresenter : BaseNoUIPresenter() {

    /**
     * The model is created with the presenter's lifecycle on first access, which happens in the
     * first request method called.
     */
    val accountModel by lazy { AccountModel(lifecycle) }
    val bindStatusLiveData by lazy { MutableLiveData<BindPhoneStatus>() }
    val messageLiveData by lazy { MutableLiveData<String>() }
    val codeSentLiveData by lazy { MutableLiveData<Boolean>() }
    val areaCodeLiveData by lazy { MutableLiveData<List<PhoneAreaCode>>() }
    override fun releaseResources() {
    }

    override fun initData() {
    }

    /**
     * 绑定手机号，成功后重新查询绑定状态
     */
    fun bindPhone(phoneNum: String, verifyCode: String?) {
        val model = accountModel
        val service = model.service
        // verifyCode may be null and is passed to the service unchanged.
        BaseModel.doRequestWithObserver(service?.bindPhone(phoneNum, verifyCode), model.lifecycle, object : BaseObserver<Any?>() {
            override fun onReqSuccess(response: BaseResponse<Any?>) {
                // On success the state is not set locally; the status is fetched again and arrives
                // through bindStatusLiveData.
                loadPhoneBindStatus()
            }

            override fun onReqFailure(code: Int, msg: String?) {
                // A null message becomes an empty string because messageLiveData holds a non-null
                // String.
                messageLiveData.postValue(msg ?: "")
            }
        })
    }

    /**
     * 发送绑定手机短信验证码的callback
     */
    internal inner class SendVerifyCodeObserver : BaseObserver<Any>() {
        override fun onReqSuccess(response: BaseResponse<Any>) {
            codeSentLiveData.postValue(true)
        }

        override fun onReqFailure(code: Int, msg: String?) {
            // false is posted before the message, so observers of both fields get the failure
            // state and the text.
            codeSentLiveData.postValue(false)
            messageLiveData.postValue(msg ?: "")
        }
    }

    /**
     * 查询手机号绑定状态
     */
    fun loadPhoneBindStatus() {
        val model = accountModel
        val service = model.service
        BaseModel.doRequestWithObserver(service?.bindPhoneStatus(), model.lifecycle, object : BaseObserver<BindPhoneStatus?>() {
            override fun onReqSuccess(response: BaseResponse<BindPhoneStatus?>) {
                // Null data posts nothing, and a failure is also silent, so the last known status
                // stays.
                response.data?.let {
                    bindStatusLiveData.postValue(it)
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {
            }
        })
    }

    /**
     * 解绑手机号，成功后重新查询绑定状态
     */
    fun unBindPhone() {
        // Uses the same flow as bindPhone, but with a named observer class instead of an anonymous
        // one.
        BaseModel.doRequestWithObserver(accountModel.service?.unBindPhone(), accountModel.lifecycle, UnbindPhoneObserver())
    }

    /**
     * 解绑手机号的callback
     */
    internal inner class UnbindPhoneObserver : BaseObserver<Any?>() {
        override fun onReqSuccess(response: BaseResponse<Any?>) {
            loadPhoneBindStatus()
        }

        override fun onReqFailure(code: Int, msg: String?) {
            messageLiveData.postValue(msg ?: "")
        }
    }

    /**
     * 查询国家区号的callback
     */
    internal inner class PhoneAreaCodeObserver : BaseObserver<PhoneAreaCodeResponse>() {
        override fun onReqSuccess(response: BaseResponse<PhoneAreaCodeResponse>) {
            val list = response.data?.list
            // A null or empty list is never posted, so observers keep the last non-empty area-code
            // list.
            if (!list.isNullOrEmpty()) areaCodeLiveData.postValue(list)
        }

        override fun onReqFailure(code: Int, msg: String?) {
        }
    }
}
