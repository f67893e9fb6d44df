/*
 * Reacts to a code request result for BindPhoneDialog2. On success it disables and greys the code
 * button, labels it with a 60-second suffix and starts a per-second countdown handled by
 * CountdownConsumer. On failure only the loading indicator is dismissed.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Color
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.RxLifeCycleProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import com.dalsavan.social.R

class CodeButtonHandler(private val dialog: BindPhoneDialog2) : (Boolean) -> Unit {

    override fun invoke(response: Boolean) {
        dialog.dismissLoadingDialog()
        if (response) {
            dialog.binding.codeButton.isEnabled = false
            val color = Color.parseColor("#999999")
            dialog.binding.codeButton.setTextColor(color)
            val text = String.format("%s %s", dialog.getString(R.string.str_get_code), "(60s)")
            dialog.binding.codeButton.text = text
            // Emits 0 through 59, the first after one second and then once per second, so the 60
            // ticks end at the 60-second mark.
            val observable = Observable.intervalRange(0, 60, 1, 1, TimeUnit.SECONDS)
                .compose(RxLifeCycleProvider(dialog.lifecycle).bindToLifecycle())
            RxSchedulers.applySchedulers(observable)
                .subscribe(CountdownConsumer(CountdownCallback(dialog)))
        }
    }

}
