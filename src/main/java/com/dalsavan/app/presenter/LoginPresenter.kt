/*
 * Drives login for the login screen. accountLogin and doLogin start a login request, and
 * accountLogin's observer passes the returned user to getRegister. getRegister asks the server
 * whether the user still must register and then ends in success, a phone-binding step, or a second
 * login with a token from SocialAuthManager. Errors at each step reach the view as the generic
 * request-failure text or the server's message.
 */
package com.dalsavan.app.presenter

import android.util.Log
import app.store.UserFileStore
import com.dalsavan.app.entity.BindUserPhoneData
import com.dalsavan.app.entity.UserDataRegister
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.login.ILoginView
import com.dalsavan.app.util.SocialAuthManager
import com.dalsavan.common.BaseApp
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R
import com.evlato.event.Analytics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginPresenter : BaseUIPresenter<ILoginView>() {

    /** 用于请求登录相关逻辑 */
    val userModel: Lazy<UserModel> = lazy { UserModel(lifecycle) }
    val accountModel by lazy { FileModel(lifecycle) }

    override fun initData() {
    }

    /**
     * 登录成功，需要判断是否已经注册
     * */
    fun getRegister(id: Long, loginType: String?, datas: BaseResponse<UserInfo>?) {
        // datas is the earlier login reply; its user is saved here only on the already-registered
        // and visitor paths.
        userModel.value.needRegister(id, object : BaseObserver<UserDataRegister>() {
            override fun onReqSuccess(data: BaseResponse<UserDataRegister>) {
                val userData = data.data
                if (userData == null) {
                    view?.showError(BaseApp.getAppContext().getString(R.string.data_request_failure))
                } else {
                    val needRegister = userData.need_register
                    if (!needRegister) {
                        view?.onLoginSuccess()
                        UserFileStore.getInstance().saveUserInfo(datas?.data)
                    } else {
                        // A visitor who still needs registering has the user stored and is sent to
                        // phone binding with the flag, number and area code from the register
                        // reply.
                        if (loginType == "visitor_login") {
                            UserFileStore.getInstance().saveUserInfo(datas?.data)
                            val bindUserPhoneData = BindUserPhoneData(
                                userData.is_show_phone,
                                userData.phone_num,
                                userData.area_code
                            )
                            view?.onPhoneBound(bindUserPhoneData)
                        } else {
                            // Any other login type that needs registering logs in again with a
                            // freshly created token, an empty login type and social type 0x00003.
                            val jwtToken = SocialAuthManager.createJwtToken()
                            doLogin(jwtToken, "", 0x00003)
                        }
                    }
                    // The analytics event is "register" or "login" by the server's flag, tagged
                    // with the caller's login type, which is empty for account logins.
                    val eventName = if (needRegister) "register" else "login"
                    val params = linkedMapOf(
                        "login_type" to loginType,
                    )
                    Analytics.trackEventWithParams(eventName, params)
                }
            }

            // Failures are logged and the view receives the generic error.
            override fun onReqFailure(code: Int, errorMsg: String?) {
                Log.i("LoginPresenter", "code:$code")
                Log.i("LoginPresenter", "msg:$errorMsg")
                view?.showError(BaseApp.getAppContext().getString(R.string.data_request_failure))
            }

        })
    }

    fun doLogin(
        token: String?,
        login_type: String?,
        social_info_type: Int?
    ) {
        // The request starts only with a non-null social type other than -1 and a non-empty token;
        // otherwise the generic error is shown.
        if (social_info_type != null && social_info_type != -1 && !token.isNullOrEmpty()) {
            // The mapper runs on the io thread, the login consumer on the main thread.
            Observable.just(true)
                .compose(rxLifeCycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(LoginPrepareMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SocialLoginConsumer(this, social_info_type, token, login_type))
            return
        }
        view?.showError(BaseApp.getAppContext().getString(R.string.data_request_failure))
    }

    /**
     * The id field takes digits only; the password is sent as typed.
     */
    fun accountLogin(id: String, pwd: String) {
        // A non-numeric id, or one beyond the Long range, becomes 0 before it is sent.
        userModel.value.accountLogin(id.toLongOrNull() ?: 0L, pwd, AccountLoginObserver(this))
    }

    override fun releaseResources() {}

}
