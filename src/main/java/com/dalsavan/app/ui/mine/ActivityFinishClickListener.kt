/*
 * Finishes the activity given at construction when a view is clicked, casting it to the concrete
 * activity class picked by type. Values of type above 7, and negative ones, fall to WebActivity,
 * so a mismatched type and activity makes the cast throw.
 */
package com.dalsavan.app.ui.mine

import android.view.View

class ActivityFinishClickListener(private val activity: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (activity as AboutActivity).finish()
            }
            1 -> {
                (activity as BlackListActivity).finish()
            }
            2 -> {
                (activity as CallDurationActivity).finish()
            }
            3 -> {
                (activity as MineLikeActivity).finish()
            }
            4 -> {
                (activity as NoInternetActivity).finish()
            }
            5 -> {
                (activity as NotificationSettingActivity).finish()
            }
            6 -> {
                // For type 6 the first argument must be a String. It is passed to
                // WebStaticActivity's launcher, and nothing is finished.
                WebStaticActivity.launcher.launch(v.context, activity as String, "")
            }
            7 -> {
                (activity as TaskListActivity).finish()
            }
            else -> {
                (activity as WebActivity).finish()
            }
        }
    }
}
