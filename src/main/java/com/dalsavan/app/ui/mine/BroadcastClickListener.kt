package com.dalsavan.app.ui.mine

import android.content.Intent
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.ui.play.SquareActivity

/**
 * Opens the square screen when a broadcast item of the task list is clicked; the position and the
 * item are ignored, as on the other broadcast bars.
 */
internal class BroadcastClickListener(
    private val activity: TaskListActivity
) : (Int, BroadcastInfo) -> Unit {
    override fun invoke(position: Int, item: BroadcastInfo) {
        activity.startActivity(Intent(activity, SquareActivity::class.java))
    }
}
