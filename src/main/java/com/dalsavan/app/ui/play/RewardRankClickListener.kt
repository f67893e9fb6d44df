/*
 * Handles clicks on the reward-rank screen. Each instance has a fixed caseIndex: 0 and 1 switch
 * between the current and last rank tabs, 2 closes the screen, and any other value shows the rule
 * dialog.
 */
package com.dalsavan.app.ui.play

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dalsavan.app.ui.dialog.RewardRankRuleDialog
import com.dalsavan.common.base.BaseNewDialog
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.hjq.shape.view.ShapeTextView

/** RewardRank click listener; [caseIndex] selects the action. */
class RewardRankClickListener(private val activity: RewardRankActivity, private val caseIndex: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // new rank tab
                (activity.binding.searchBar as ShapeTextView).alpha = 1.0f
                (activity.binding.animatorSet as ShapeTextView).alpha = 0.3f
                (activity.binding.containerView as TextView).setVisible()
                // Clearing first means the adapter holds only the chosen tab's rows.
                activity.adapter.clear()
                // A null rankList adds nothing, so the tab shows an empty list.
                activity.adapter.addAll(activity.rankList.orEmpty())
                // The first argument matches the tab index, 0 here and 1 in the other branch.
                activity.getRewardData(0, false)
            }
            1 -> {
                // last rank tab
                (activity.binding.animatorSet as ShapeTextView).alpha = 1.0f
                (activity.binding.searchBar as ShapeTextView).alpha = 0.3f
                (activity.binding.containerView as TextView).setInvisible()
                activity.adapter.clear()
                activity.adapter.addAll(activity.lastRankList.orEmpty())
                activity.getRewardData(1, false)
            }
            2 -> activity.finish()         // close
            else -> {
                // rule dialog
                val dialog: BaseNewDialog = RewardRankRuleDialog()
                val context = v.context
                val bundle = Bundle()
                // If rankRule is null, both bundle entries are stored as null strings.
                bundle.putString("rule", activity.rankRule?.content)
                bundle.putString("title", activity.rankRule?.title)
                dialog.showDialog(context, bundle)
            }
        }
    }
}
