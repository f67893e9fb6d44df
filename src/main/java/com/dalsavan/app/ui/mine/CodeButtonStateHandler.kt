/*
 * Ends PhoneBindingActivity's loading state. On true it disables btnGetCode, adds "(60s)" to its
 * label and subscribes PhoneBindingCountdownCallback to a one-second countdown; on false it leaves
 * the button unchanged.
 */
package com.dalsavan.app.ui.mine

import android.graphics.Color
import com.dalsavan.common.RxSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CodeButtonStateHandler(
    val activity: PhoneBindingActivity
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.hideLoading()
        if (enabled) {
            activity.binding.btnGetCode.isEnabled = false
            activity.binding.btnGetCode.setTextColor(Color.parseColor("#999999"))
            activity.binding.btnGetCode.text = String.format(
                "%s %s",
                activity.getString(com.dalsavan.social.R.string.str_get_code),
                "(60s)"
            )
            // intervalRange(0, 60, 1, 1, SECONDS) emits 0 through 59, the first after one second
            // and then once a second, 60 ticks in all. bindToLifecycle ends the stream with the
            // activity's lifecycle.
            val observable = Observable.intervalRange(0L, 60L, 1L, 1L, TimeUnit.SECONDS).compose(
                activity.lifecycleProvider().bindToLifecycle()
            )
            RxSchedulers.applySchedulers(observable).subscribe(
                RxObserver(
                    0,
                    PhoneBindingCountdownCallback(
                        activity
                    )
                )
            )
        }
    }
}
