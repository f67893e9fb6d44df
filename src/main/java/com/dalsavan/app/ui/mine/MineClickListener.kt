/*
 * Routes a click by clickType: values 0 to 5, 7 and any other value finish the activity held in
 * target, while 6 opens WebStaticActivity with target cast to a String.
 */
package com.dalsavan.app.ui.mine

import android.view.View

class MineClickListener(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A target whose type doesn't match its clickType throws ClassCastException.
        when (clickType) {
            0 -> (target as AboutActivity).finish()
            1 -> (target as BlackListActivity).finish()
            2 -> (target as CallDurationActivity).finish()
            3 -> (target as MineLikeActivity).finish()
            4 -> (target as NoInternetActivity).finish()
            5 -> (target as NotificationSettingActivity).finish()
            6 -> WebStaticActivity.start(v.context, target as String, "")
            7 -> (target as TaskListActivity).finish()
            else -> (target as WebActivity).finish()
        }
    }
}
