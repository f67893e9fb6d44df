/*
 * Routes payment responses by their success flag rather than a numeric code and passes string
 * error codes to onReqFailure. Transport errors send the throwable's hash code as a string. No
 * dialog or session action is taken.
 */
package com.dalsavan.app.net

import com.dalsavan.common.LogUtils
import com.dalsavan.common.http.HttpObserver

/**
 * 支付类请求回调
 */
abstract class BasePaymentObserver<T> : HttpObserver<BasePaymentResponse<T>>() {

    /**
     * 请求成功
     */
    abstract fun onReqSuccess(msg: BasePaymentResponse<T>)

    /**
     * 请求错误
     * @param code 错误码
     * @param msg 错误信息
     */
    abstract fun onReqFailure(code: String?, msg: String?)

    /**
     * 请求失败
     * @param e Throwable
     */
    override fun onFailure(e: Throwable) {
        onReqFailure(e.hashCode().toString(), e.message)
        LogUtils.instance.d("BasePaymentObserver onFailure==:${e.message}")
    }

    /**
     * 自定义提示信息
     * @param response T
     */
    override fun onSuccessful(response: BasePaymentResponse<T>) {
        val errorCode = response.errorCode
        if (response.success) {
            onReqSuccess(response)
        } else {
            // Reached whenever success is false, including when the field is absent, since it
            // defaults to false.
            onReqFailure(errorCode, response.errorMsg)
        }
        LogUtils.instance.d("BasePaymentObserver onSuccessful==:${response.data}")
    }

}
