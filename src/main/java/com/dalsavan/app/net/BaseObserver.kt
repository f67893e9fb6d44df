/*
 * Turns each BaseResponse result into calls on subclass hooks. Code 0 goes to onReqSuccess. Codes
 * 1402 and 7000 force a logout with a message. Code 6603 schedules one delayed jump to the banned
 * screen and also calls onBanInfo. Any other code reaches onReqFailure and an error dialog.
 * Transport errors go straight to onReqFailure with no dialog.
 */
package com.dalsavan.app.net

import android.os.Bundle
import app.startup.LambdaAdapter
import com.dalsavan.app.util.ErrorDialogs
import com.dalsavan.common.BaseApp
import com.dalsavan.common.LogUtils
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.http.HttpObserver
import com.dalsavan.social.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import schedulers.applySchedulers
import app.session.KeepLiveTaskHolder

/**
 * 网络请求调用
 * @param T
 */
abstract class BaseObserver<T>(val bundle: Bundle? = null) : HttpObserver<BaseResponse<T>>() {
    abstract fun onReqSuccess(response: BaseResponse<T>)

    abstract fun onReqFailure(code: Int, msg: String?)

    open fun onBanInfo(response: BaseResponse<T>) {}


    /**
     * 请求失败
     * @param e Throwable
     */
    override fun onFailure(e: Throwable) {
        // The code passed here is the throwable's hash code rather than a server code.
        onReqFailure(e.hashCode(), e.message)
        LogUtils.instance.d("BaseObserver onFailure==:${e.message}")
    }

    /**
     * 自定义提示信息
     * @param response T
     */
    override fun onSuccessful(response: BaseResponse<T>) {
        when (response.code) {
            0 -> {
                onReqSuccess(response)
            }
            else -> {
                val msg = response.msg
                var requestErrorHandled = false
                if (response.code == 1402) {
                    requestErrorHandled = true
                    KeepLiveTaskHolder.forceLogout(BaseApp.appContext.getString(R.string.net_error_desc_token))
                }
                if (response.code == 6603) {
                    requestErrorHandled = true
                    // 延迟一秒跳转到封禁页面，避免重复跳转
                    if (!KeepLiveTaskHolder.banRedirectPending) {
                        // The flag is set before the one-second timer starts and is cleared only
                        // by BanRedirectAction, so further 6603 responses within that second
                        // schedule nothing more.
                        KeepLiveTaskHolder.banRedirectPending = true
                        RxSchedulers.applySchedulers(Observable.timer(1, TimeUnit.SECONDS))
                                .subscribe(LambdaAdapter(4, BanRedirectAction))
                    }
                }
                if (response.code == 7000) {
                    requestErrorHandled = true
                    KeepLiveTaskHolder.forceLogout(BaseApp.appContext.getString(R.string.net_error_desc_banned))
                }
                if (response.code == 6603) {
                    onBanInfo(response)
                }
                // Only codes other than 1402, 6603 and 7000 reach here. For example, code 500
                // calls onReqFailure and shows a dialog, while 6603 leads only to onBanInfo.
                if (!requestErrorHandled) {
                    onReqFailure(response.code, msg)
                    ErrorDialogs.showErrorDialog(msg, response.code, bundle)
                }
            }
        }
        LogUtils.instance.d("BaseObserver onSuccessful==:${response.data}")
    }

}
