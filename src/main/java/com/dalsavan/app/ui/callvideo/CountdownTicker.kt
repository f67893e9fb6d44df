/*
 * When run, shows 10s on the call activity's incoming holder, disables its buttons and starts a
 * one-second interval whose ticks go to CountdownTickAction.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.common.RxSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import rxutil.RxHelper

class CountdownTicker(private val activity: CallActivity) : Runnable {
    override fun run() {
        // Without an incoming holder, nothing starts.
        val holder = activity.incomingHolder ?: return
        holder.binding?.titleText?.text = "10s"
        holder.setButtonsEnabled(false)
        holder.countdownDisposable = RxHelper.ioToMain(
            RxSchedulers,
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .compose(activity.rxLifeCycle.bindUntilDestroy())
        ).subscribe(
            CountdownTickAction(holder)
        )
    }
}
