/*
 * Starts a once-per-second countdown on the call activity's makeCallHolder. It shows "10s",
 * disables the holder's buttons and hands each tick to CountdownTickCallback, storing the
 * subscription on the holder so it can be disposed there.
 */
package com.dalsavan.app.ui.callvideo

import app.listener.LambdaConsumer
import com.dalsavan.common.RxSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CountdownTask(private val activity: CallActivity) : Runnable {
    override fun run() {
        val makeCallHolder = this.activity.makeCallHolder
        // Nothing happens when the holder is absent.
        if (makeCallHolder != null) {
            makeCallHolder.binding?.connectionWaitTv?.text = "10s"
            makeCallHolder.callDisplay(false)
            // The first tick comes one second after subscribing and then every second after;
            // bindUntilDestroy ends the stream when the activity is destroyed.
            val source = Observable.interval(1L, 1L, TimeUnit.SECONDS)
            val composed = source.compose(activity.rxLifeCycle.bindUntilDestroy<Long>())
            val scheduler = RxSchedulers
            val configured = scheduler.applySchedulers(composed)
            val disposable = configured.subscribe(LambdaConsumer(28, CountdownTickCallback(makeCallHolder)))
            makeCallHolder.disposable = disposable
        }
    }
}
