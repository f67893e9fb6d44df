package com.dalsavan.app.util

import androidx.lifecycle.Lifecycle
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.RxLifeCycleProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import schedulers.applySchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

object BCountDownTimer {
    /**
     * Hears each second of a countdown as the time left ("HH:mm:ss") and then its end.
     */
    interface onCountdownListener {
        fun onTick(s: String?)
        fun onFinish()
    }
}

/**
 * Counts seconds down to zero, once a second, until the owner is destroyed; onFinish follows the
 * last tick.
 */
fun startCountDown(lifecycle: Lifecycle, seconds: Long, listener: BCountDownTimer.onCountdownListener): Disposable {
    val ticks = Observable.interval(1, TimeUnit.SECONDS)
        .take(seconds).compose(RxLifeCycleProvider(lifecycle).untilDestroy<Long>())
    return RxSchedulers.applySchedulers(ticks).subscribe(
        { tick ->
            val left = seconds - tick - 1
            listener.onTick(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60))
        },
        { it.printStackTrace() },
        { listener.onFinish() }
    )
}
