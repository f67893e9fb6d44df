/*
 * Runs once the code request answers: it hides the loading dialog and, on success, disables the
 * get-code button. It then drives a one-second tick that counts the button label down and finally
 * re-enables the button. Ticks go through activity.rxLifeCycle.bindToLife() and the schedulers
 * that StringUtils2.applySchedulers sets up from RxSchedulers.
 */
package com.dalsavan.app.ui.mine

import android.graphics.Color
import com.dalsavan.common.RxSchedulers
import com.dalsavan.social.R
import app.dispatch.StringUtils2
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CodeCountdownAction(private val activity: PhoneBindingActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        activity.dismissLoadingDialog()
        if (success) {
            activity.binding.run {
                getCodeButton.isEnabled = false
                getCodeButton.setTextColor(Color.parseColor("#999999"))
                getCodeButton.text = String.format("%s %s", activity.getString(R.string.str_get_code), "(60s)")
            }
            // intervalRange(0, 60, 1, 1, SECONDS) emits 0 through 59, the first after one second
            // and then one per second. The label reads 60s for the first second, then 59s down to
            // 1s, and is reset at emission 59.
            StringUtils2.applySchedulers(RxSchedulers, Observable.intervalRange(
                0,
                60,
                1,
                1,
                TimeUnit.SECONDS
            ).compose(activity.rxLifeCycle.bindToLife())).subscribe {
                activity.run {
                    binding.run {
                        // Emission 0 shows 59s and emission 59 gives the button back.
                        val remaining = (59 - it).toInt()
                        // At emission 59 remaining is 0, so the button is enabled again, turned
                        // blue and given its plain label without a count.
                        if (remaining <= 0) {
                            getCodeButton.isEnabled = true
                            getCodeButton.setTextColor(Color.parseColor("#2FA7FC"))
                            getCodeButton.text = getString(R.string.str_get_code)
                        } else {
                            getCodeButton.text = String.format("%s %s", getString(R.string.str_get_code), "(${remaining}s)")
                        }
                    }
                }
            }
        }
    }
}
