/*
 * Creates the Retrofit service lazily on first use and subscribes the caller's observer to each
 * request after applying the ioToMain transformer.
 */
package com.dalsavan.common

import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.http.HttpObserver
import app.network2.RetrofitProvider

object GlobalMessageRepo {
    
    private val globalMessageService: GlobalMessageService? by lazy {
        RetrofitProvider.createService(GlobalMessageService::class.java) as GlobalMessageService?
    }
    
    fun getGlobalMessages(offset: Long, observer: HttpObserver<BaseResponse<GlobalMessageData>>) {
        // If the service is null, nothing is subscribed and the observer is never called.
        globalMessageService?.getGlobalMessages(offset)?.compose(RxSchedulers.ioToMain())?.subscribe(observer)
    }
}
