/*
 * Two-argument item callback for the task list that ignores the position and broadcast info and
 * always opens SquareActivity from that screen.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.ui.play.SquareActivity
import kotlin.jvm.internal.Lambda

class SquareOpenListener(private val activity: TaskListActivity) :
    Lambda<Unit>(2), (Int, BroadcastInfo) -> Unit {
    override fun invoke(position: Int, info: BroadcastInfo) {
        val intent = Intent(activity, SquareActivity::class.java)
        activity.startActivity(intent)
    }
}
