package com.dalsavan.app.net

import com.dalsavan.common.http.BaseResponse

/**
 * Description: 自定义回调类
 */
abstract class BaseCallObserver<T> : BaseObserver<T>() {

    /**
     * 错误提示信息
     * @param code 错误码
     * @param msg 错误信息
     * @param onFailure 是否是连接失败
     */
    abstract fun onRequestFailure(code: Int, msg: String?, onFailure: Boolean)

    abstract fun onRequestSuccess(data: BaseResponse<T>)

    /**
     * Left empty: this class reports through onRequestFailure and onRequestSuccess instead.
     */
    override fun onReqFailure(code: Int, msg: String?) {}

    override fun onReqSuccess(response: BaseResponse<T>) {}

    /**
     * 请求失败
     * @param e Throwable
     */
    override fun onFailure(e: Throwable) {
        super.onFailure(e)
        // The code is the exception's hash, not a server code; onFailure=true marks a connection
        // failure.
        onRequestFailure(e.hashCode(), e.message, true)
    }

    /**
     * 自定义提示信息
     * @param response T
     */
    override fun onSuccessful(response: BaseResponse<T>) {
        // Base handling runs first (forced logout, ban redirect, error dialog), yet every nonzero
        // code still reaches onRequestFailure below.
        super.onSuccessful(response)
        when (response.code) {
            0 -> {
                onRequestSuccess(response)
            }
            else -> {
                onRequestFailure(response.code, response.msg, false)
            }
        }
    }
}
