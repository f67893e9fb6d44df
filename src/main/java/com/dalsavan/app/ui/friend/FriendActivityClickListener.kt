/*
 * Dispatches a click by mode: 0 opens a delete-data dialog whose confirm action clears the friend
 * list, 1 closes a FriendNewActivity, and any other mode closes a RecordsActivity.
 */
package com.dalsavan.app.ui.friend

import android.view.View
import com.dalsavan.app.ui.dialog.DeleteDataDialog
import com.dalsavan.common.framework.BaseActivity

class FriendActivityClickListener(
    private val activity: BaseActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // This bare cast smart-casts activity for the lines below and throws if the mode
                // does not match the activity's type.
                activity as FriendNewActivity
                val dialog = DeleteDataDialog()
                dialog.confirmCallback =
                    ClearFriendListListener(activity)
                dialog.showDialog(activity, null)
            }
            1 -> {
                activity as FriendNewActivity
                activity.finish()
            }

            else -> {
                activity as RecordsActivity
                activity.finish()
            }
        }
    }

}
