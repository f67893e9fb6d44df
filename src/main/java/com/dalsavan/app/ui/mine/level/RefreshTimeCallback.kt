/*
 * Handles each value a refresh subscription emits. When a value equals the stored port, it stops
 * that subscription, clears the countdown label and reloads level info for today. Each call first
 * logs both the port and the value it received.
 */
package com.dalsavan.app.ui.mine.level

import android.util.Log
import com.dalsavan.common.TimeUtils
import java.util.Locale

internal class RefreshTimeCallback(
    private val port: Long,
    private val activity: LevelActivity
) : Function1<Long?, Unit> {
    override fun invoke(time: Long?) {
        Log.i("LevelActivity", "refreshTime subscribe time:${port}")
        Log.i("LevelActivity", "refreshTime subscribe it:${time}")
        // A null time never equals the port, so only an exact match triggers the reload.
        if(time == port){
            activity.refreshDisposable?.dispose()
            activity.viewBinding.tvRefreshTime.text = ""
            // Both date arguments are today's date, so the request covers a single day.
            activity.requestLevelInfo(
                TimeUtils.formatDate(
                    System.currentTimeMillis(),
                    "yyyy/MM/dd",
                    Locale.ENGLISH
                ), TimeUtils.formatDate(
                    System.currentTimeMillis(),
                    "yyyy/MM/dd",
                    Locale.ENGLISH
                )
            )

        }

    }
}
