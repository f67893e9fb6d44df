/*
 * Click handler that starts TaskListActivity from the held activity, ignoring the clicked view.
 */
package com.dalsavan.app.util

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.TaskListActivity

internal class OpenTaskListClickListener(private val activity: Activity) :  (View) -> Unit {
    override fun invoke(it: View) {
        activity.startActivity(Intent(activity, TaskListActivity::class.java))
    }
}
