/*
 * Each public method sends one request through a lazily built model and reports the outcome
 * through a LiveData that the screen observes, or through a toast. The presenter keeps no state
 * between calls. The caller therefore has to pass the same area code and number to the code, check
 * and bind steps. All results are set with value, not postValue. LiveData requires that on the
 * main thread, so the observers' callbacks must arrive there.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.BindResultStatus
import com.dalsavan.app.entity.BindVerifyCodeReq
import com.dalsavan.app.entity.CurrentPhoneCheck
import com.dalsavan.app.entity.CurrentPhoneCheckReq
import com.dalsavan.app.entity.GetCodeStatus
import com.dalsavan.app.entity.account.BindPhoneBody
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.app.entity.account.PhoneAreaCodeResponse
import com.dalsavan.app.model.AccountModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse

/**
 * The bind-phone screen: area codes, the SMS code, the check of the current number and the binding.
 * The code and bind results are posted either way, a failure with the server's message; the
 * others only on success, and their failure shows the server's message.
 */
class BindUserPhonePresenter : BaseUIPresenter<IBaseView>() {
    /**
     * The model is built at the first request, with the presenter's lifecycle at that moment.
     */
    private val accountModel by lazy { AccountModel(lifecycle) }
    private val userModel by lazy { UserModel(lifecycle) }
    val areaCodeResult = MutableLiveData<List<PhoneAreaCode>>()
    val sendCodeResult = MutableLiveData<GetCodeStatus>()
    /**
     * The value is nullable because a successful response may carry no data, and that null is
     * posted as it is.
     */
    val phoneCheckResult = MutableLiveData<CurrentPhoneCheck?>()
    val bindResult = MutableLiveData<BindResultStatus>()

    override fun initData() {
    }

    override fun releaseResources() {
    }

    fun getAreaCodes() {
        accountModel.getPhoneAreaCode(object : BaseObserver<PhoneAreaCodeResponse>() {
            override fun onReqSuccess(response: BaseResponse<PhoneAreaCodeResponse>) {
                // Missing data turns into an empty list, so observers never receive null for the
                // area codes.
                areaCodeResult.value = response.data?.list ?: emptyList()
            }

            override fun onReqFailure(code: Int, msg: String?) {
                ToastUtil.showToast(msg)
            }
        })
    }

    fun sendVerifyCode(areaCode: String, phone: String) {
        userModel.getVerifyCode(BindVerifyCodeReq(areaCode, phone), object : BaseObserver<Any>() {
            override fun onReqSuccess(response: BaseResponse<Any>) {
                sendCodeResult.value = GetCodeStatus(true)
            }

            override fun onReqFailure(code: Int, msg: String?) {
                // The server's message goes along as it is and may be null.
                sendCodeResult.value = GetCodeStatus(false, msg)
            }
        })
    }

    fun checkPhoneNumber(areaCode: String, phone: String, code: String) {
        userModel.currentPhoneCheck(CurrentPhoneCheckReq(areaCode, phone, code), object : BaseObserver<CurrentPhoneCheck>() {
            override fun onReqSuccess(response: BaseResponse<CurrentPhoneCheck>) {
                phoneCheckResult.value = response.data
            }

            override fun onReqFailure(code: Int, msg: String?) {
                ToastUtil.showToast(msg)
            }
        })
    }

    /**
     * The number goes out with its area code in front, as the other bind-phone screens send it.
     */
    fun bindPhone(body: BindPhoneBody) {
        val service = accountModel.service
        // The request goes through the model's service directly, not through a model method. For
        // example, area_code "91" and mobile "9876543210" are sent together as "919876543210".
        BaseModel.doRequestWithObserver(service?.bindPhone(body.area_code + body.mobile, body.code), accountModel.lifecycle, object : BaseObserver<Any>() {
            override fun onReqSuccess(response: BaseResponse<Any>) {
                bindResult.value = BindResultStatus(true)
            }

            override fun onReqFailure(code: Int, msg: String?) {
                bindResult.value = BindResultStatus(false, msg)
            }
        })
    }
}
