/*
 * Wraps three account endpoints of a lazily created Retrofit AccountService, handing each service
 * call, together with the optional lifecycle and the caller's observer, to the inherited
 * doRequestWithObserver.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.account.PhoneAreaCodeResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.AccountService
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider

class AccountModel(val lifecycle: Lifecycle?) : BaseModel() {

    /**
     * Built on the first read of service, so constructing the model does no network setup; lazy's
     * default mode synchronises that first creation.
     */
    private val serviceLazy = lazy { RetrofitProvider.createService(AccountService::class.java) }

    val service: AccountService?
        get() = serviceLazy.value

    fun saveProfileLanguageList(languages: IntArray, listener: BaseObserver<Unit>) {
        doRequestWithObserver(service?.saveLanguage(languages), lifecycle, listener)
    }


    fun sendVerifyCode(phone_num: String, listener: BaseObserver<Any>) {
        doRequestWithObserver(service?.sendVerifyCode(phone_num), lifecycle, listener)
    }


    fun getPhoneAreaCode(listener: BaseObserver<PhoneAreaCodeResponse>) {
        doRequestWithObserver(service?.getPhoneAreaCode(), lifecycle, listener)
    }
}
