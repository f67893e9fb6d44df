/*
 * Binds one anchor task payload to the fragment's views. It sets the coins-to-claim text, restarts
 * the countdown and chooses which adapter the shared RecyclerView shows. When anchorStatus or
 * newAnchorTaskStatus equals 2, the regular task list is shown and tertiaryView is hidden.
 * Otherwise the newbie list is shown and tertiaryView is made visible.
 */
package com.dalsavan.app.ui.main.fragment

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.task.AnchorTaskData
import com.dalsavan.app.util.startCountdown
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout

internal class AnchorTaskDataHandler(
    private val fragment: AnchorTaskFragment
) : (AnchorTaskData) -> Unit {
    override fun invoke(data: AnchorTaskData) {
        val bindingUnsafe = fragment.binding

        // Coins waiting to be claimed
        (bindingUnsafe.senaryView as TextView).text = fragment.getString(R.string.coins_wait_to_claim, data.rewardCount)

        val countDown = data.countDown
        // The previous countdown is disposed before a new one starts or the zero text is written,
        // so an old timer cannot overwrite the fresh value.
        fragment.disposable?.dispose()
        if (countDown <= 0L) {
            (bindingUnsafe.quinaryView as TextView).text = "00:00:00"
        } else {
            fragment.disposable = startCountdown(
                fragment.lifecycle,
                countDown,
                CountDownTextUpdater(fragment)
            )
        }

        // A status of 2 on either field selects the regular adapter. A null task list skips
        // setData, so the adapter keeps whatever rows it already holds.
        if (data.anchorStatus == 2) {
            bindingUnsafe.tertiaryView.setGone()
            (bindingUnsafe.quaternaryView as RecyclerView).adapter = fragment.taskAdapter
            data.task?.let { task ->
                fragment.taskAdapter.setData(task.toList())
            }
        } else if (data.newAnchorTaskStatus == 2) {
            bindingUnsafe.tertiaryView.setGone()
            (bindingUnsafe.quaternaryView as RecyclerView).adapter = fragment.taskAdapter
            data.task?.let { task ->
                fragment.taskAdapter.setData(task.toList())
            }
        } else {
            bindingUnsafe.tertiaryView.setVisible()
            (bindingUnsafe.quaternaryView as RecyclerView).adapter = fragment.newbieTaskAdapter
            data.newAnchorTask?.let { task ->
                fragment.newbieTaskAdapter.setData(task.toList())
            }
        }
        bindingUnsafe.secondaryView.setVisible()
    }
}
