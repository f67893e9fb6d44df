/*
 * Handles the result of a verification-code send on a BindPhoneDialog: the loading indicator is
 * dismissed every time, and on success the code button is locked and a 60-tick countdown starts,
 * with ticks handled by CountdownTickCallback.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Color
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.dalsavan.social.R
import io.reactivex.Observable
import rxutil.doScheduler
import java.util.concurrent.TimeUnit

//发送验证码结果回调
internal class CodeCountdownHandler(private val owner: BindPhoneDialog) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        owner.dismissLoading()

        // On failure the button stays enabled and unchanged, so the user can request again.
        if (!success) return

        owner.binding.avatarView.isEnabled = false
        owner.binding.avatarView.setTextColor(Color.parseColor("#999999"))
        "${owner.getString(R.string.str_get_code)} ${"(60s)"}".also { owner.binding.avatarView.text = it }

        // 60秒倒计时
        val countdown = Observable.intervalRange(0, 60, 1, 1, TimeUnit.SECONDS)
            .compose(RxLifeCycleProvider(owner.lifecycle).bindToLifecycle())

        // intervalRange(0, 60, 1, 1, SECONDS) emits 0 to 59, the first one second after
        // subscribing; the lifecycle binding stops the ticks when the dialog's lifecycle ends.
        RxSchedulers.doScheduler(countdown)
            .subscribe(CountdownTickCallback(owner))
    }
}
