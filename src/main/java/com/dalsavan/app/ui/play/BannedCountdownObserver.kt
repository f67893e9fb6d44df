package com.dalsavan.app.ui.play

import android.widget.TextView
import com.dalsavan.common.TimeUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** BannedActivity countdown sink: an `Observer<Long>` over a per-second interval that formats the
 * remaining ban time into the countdown TextView. When the remaining time is non-positive it
 * disposes `activity.disposable`. */
class BannedCountdownObserver(
    private val activity: BannedActivity,
    private val endTime: Long,
) : Observer<Long> {

    override fun onSubscribe(d: Disposable) {
        // The subscription is stored on the activity so the activity reaches the same one this
        // observer disposes.
        activity.disposable = d
    }

    override fun onNext(value: Long) {
        // For example, value 3 with endTime 10000 leaves 7000 ms.
        val elapsed = (value.toLong()) * 1000
        val remaining = endTime - elapsed
        // Once the time runs out the subscription is disposed and the text keeps its last shown
        // value.
        if (remaining <= 0) {
            activity.disposable?.dispose()
        } else {
            val text = TimeUtils.formatElapsed(remaining)
            val textView = activity.binding?.third as TextView?
            textView?.text = text.toString()
        }
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {
        activity.disposable?.dispose()
    }
}
