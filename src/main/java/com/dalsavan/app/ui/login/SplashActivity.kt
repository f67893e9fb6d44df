/*
 * Decides where the app goes at launch, after a two-second delay. initData keeps the launch extras
 * for later use when they carry a notification payload, then starts a timer. When it fires, a
 * logged-in user triggers the presenter's getRegister, and the ILoginView callbacks onLoginSuccess
 * and onLoginFailed lead to MainActivity or back to LoginActivity. A logged-out user goes through
 * onPhoneBound(null) to LoginActivity. initView and onDestroy bracket the screen by setting
 * gameStatusData true then false and sending the loading analytics events.
 */
package com.dalsavan.app.ui.login

import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.MainActivity
import com.dalsavan.app.entity.BindUserPhoneData
import com.dalsavan.app.presenter.LoginPresenter
import com.dalsavan.common.GlobalScreenManager
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.gameStatusData
import com.dalsavan.social.databinding.ActivitySplashBinding
import com.evlato.event.Analytics
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import notification.NotificationDataHolder
import org.json.JSONException
import org.json.JSONObject
import schedulers.applySchedulers
import app.store.UserFileStore

class SplashActivity : BaseActivity<LoginPresenter, ILoginView>(), ILoginView {

    companion object {
        const val defaultCode = 0
    }

    override fun addListener() {

    }

    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding? {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // 处理 FCM 通知数据
        val data = intent.extras
        // The whole extras bundle is kept only when "data" parses as JSON with scene "fcm" and a
        // type other than the -1 default. An empty string, malformed JSON or a missing type leaves
        // pendingExtras null, and the holder is overwritten on every launch.
        NotificationDataHolder.pendingExtras = data?.getString("data")?.takeIf { it.isNotEmpty() }?.let { jsonString ->
            try {
                val dataJson = JSONObject(jsonString)
                if (dataJson.optString("scene") == "fcm" && dataJson.optInt("type", -1) != -1) data else null
            } catch (e: JSONException) { e.printStackTrace(); null }
        }

        // Binding the timer to the lifecycle keeps the navigation from running on an activity that
        // has already gone away.
        RxSchedulers.applySchedulers(Observable.timer(2, TimeUnit.SECONDS))
            .compose(rxLifeCycle.bindToLifecycle())
            .subscribe {
                val isLogin = UserFileStore.getInstance().isLoggedIn()
                if (isLogin) {
                    (presenter as LoginPresenter?)?.getRegister(UserFileStore.getInstance().getUid(), "", null)
                } else {
                    onPhoneBound(null)
                }
            }
    }

    override fun onPhoneBound(bindUserPhoneData: BindUserPhoneData?) {
        // Stored user data is cleared even though the argument is null here, so LoginActivity
        // starts from a logged-out store.
        UserFileStore.getInstance().clear()
        val intent = Intent(this
                , LoginActivity::class.java
        )
        startActivity(intent)
        supportFinishAfterTransition()
    }

    override fun initView() {
        Analytics.trackEvent("loading_page")
        Analytics.trackEvent("loading_start")
        // gameStatusData stays true while this screen exists and is set back to false in
        // onDestroy.
        gameStatusData.value = true
        GlobalScreenManager.getInstance().pauseCurrentScreen()
    }

    override fun createPresenter(): LoginPresenter {
        return initPresenter(LoginPresenter::class.java) as LoginPresenter
    }

    override fun onDestroy() {
        super.onDestroy()
        gameStatusData.value = false
        Analytics.trackEvent("loading_end")

    }

    override fun onLoginSuccess() {
        (presenter as LoginPresenter?)?.accountModel?.refreshToken()

        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        supportFinishAfterTransition()
    }

    override fun onLoginFailed(msg: String?) {
        // Failure is handled like the logged-out path: the store is cleared and the user is sent
        // to LoginActivity.
        UserFileStore.getInstance().clear()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        supportFinishAfterTransition()
    }

    override fun onResume() {
        super.onResume()
        // Pausing again on resume repeats the initView call for when the user comes back to this
        // screen.
        GlobalScreenManager.getInstance().pauseCurrentScreen()
    }
}
