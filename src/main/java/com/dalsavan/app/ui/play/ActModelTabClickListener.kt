/*
 * Handles a tab click on an ActModel ranking screen. Each tab gets its own instance with a fixed
 * caseIndex. The click reads the selected and normal title images from the response and one of the
 * activity's two stored rank lists, then restyles both buttons and fills the adapter.
 */
package com.dalsavan.app.ui.play

import android.view.View
import com.dalsavan.app.entity.act.ActModelResponse
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible

/** ActModel tab-switch click. [caseIndex] 0 → this week's ranking, otherwise → last week's ranking.
 * Swaps the tab background drawables, the countdown visibility and the adapter dataset accordingly. */
class ActModelTabClickListener(
    private val activity: ActModelActivity,
    private val response: ActModelResponse,
    private val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                // The third argument stays tied to the button (true for rewardButton, false for
                // actionButton) in both branches. Only the image passed in changes between tabs.
                activity.applyTitleBackground(response.rank_title_bg_select, activity.binding.rewardButton, true)
                activity.applyTitleBackground(response.rank_title_bg_normal, activity.binding.actionButton, false)
                activity.binding.subtitleText.setVisible()
                // Clearing before addAll makes the adapter show only the chosen week's list.
                // Without it, each tab switch would add to the rows already there.
                activity.adapter.clear()
                activity.adapter.addAll(activity.thisRankList)
            }
            else -> {
                activity.applyTitleBackground(response.rank_title_bg_normal, activity.binding.rewardButton, true)
                activity.applyTitleBackground(response.rank_title_bg_select, activity.binding.actionButton, false)
                activity.binding.subtitleText.setInvisible()
                activity.adapter.clear()
                activity.adapter.addAll(activity.lastRankList)
            }
        }
    }
}
