/*
 * Shows a MatchCallExtraInfo on WorkModeSettingActivity, with count in quaternaryView and desc in
 * quinaryView, both treated as TextViews.
 */
package com.dalsavan.app.ui.mine

import android.widget.TextView
import com.dalsavan.app.entity.MatchCallExtraInfo

class WorkModeCallInfoLambda(
    private val activity: WorkModeSettingActivity
) : Function1<MatchCallExtraInfo, Unit> {
    override fun invoke(info: MatchCallExtraInfo) {
        info.apply {
            (activity.viewBinding.quaternaryView as TextView).text = count
            (activity.viewBinding.quinaryView as TextView).text = desc
        }
    }
}
