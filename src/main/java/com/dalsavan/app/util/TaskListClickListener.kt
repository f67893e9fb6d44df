/*
 * Click callback that starts TaskListActivity from the stored activity; the clicked view is not
 * used.
 */
package com.dalsavan.app.util

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.TaskListActivity

class TaskListClickListener(val activity: Activity):(View)->Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity,TaskListActivity::class.java))
    }

}
