/*
 * Converts remaining seconds to milliseconds, formats them with TimeUtils.formatElapsed and shows
 * the result, or "00:00:00" when null, in binding.quinaryView.
 */
package com.dalsavan.app.ui.main.fragment

import android.widget.TextView
import com.dalsavan.common.TimeUtils

internal class CountDownTextUpdater(private val fragment: AnchorTaskFragment) : Function1<Long, kotlin.Unit> {
    override fun invoke(seconds: Long) {
        val millis = seconds * 1000
        val formatTime = TimeUtils.formatElapsed(millis)
        val binding = fragment.binding
        (binding.quinaryView as TextView).text = formatTime ?: "00:00:00"
    }
}
