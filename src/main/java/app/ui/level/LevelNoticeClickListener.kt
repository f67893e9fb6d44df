/*
 * Shows a rule dialog for a level notice: kind 0 logs a click_notice event with source
 * inside_total and shows the total-call rule, and any other kind logs inside_average and shows the
 * average-call-duration rule.
 */
package app.ui.level

import android.view.View
import com.dalsavan.app.entity.call.CallLevelInfo
import com.dalsavan.app.ui.mine.level.LevelActivity
import com.evlato.event.Analytics

class LevelNoticeClickListener(private val activity: LevelActivity, private val info: CallLevelInfo, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both branches use the same Analytics object, and the event is logged before the dialog
        // opens.
        val info = info
        val activity = activity
        when (kind) {
            0 -> {
                Analytics.trackEventWithParams("click_notice", hashMapOf("source" to "inside_total"))
                activity.showInfoDialog(info.dataView.totalCallRule.title, info.dataView.totalCallRule.content)
            }
            else -> {
                val analytics = Analytics
                analytics.trackEventWithParams("click_notice", hashMapOf("source" to "inside_average"))
                activity.showInfoDialog(info.dataView.averageCallDurationRule.title, info.dataView.averageCallDurationRule.content)
            }
        }
    }
}
