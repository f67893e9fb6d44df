/*
 * Handles two kinds of click on WorkModeSettingActivity by mode: 0 finishes the activity, and any
 * other value opens a TipsDialog.
 */
package com.dalsavan.app.ui.mine

import android.os.Bundle
import android.view.View
import com.dalsavan.app.ui.dialog.TipsDialog
import app.store.ConfigStore

class WorkModeTipsClickListener(
    private val activity: WorkModeSettingActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }

            else -> {
                // The dialog gets the fixed title Tips and takes its message from the
                // working_mode_tips entry in ConfigStore. That entry is read on each click, so the
                // value stored at that moment is shown.
                TipsDialog().showDialog(
                    activity,
                    Bundle().apply {
                        putString("title", "Tips")
                        putString(
                            "msg",
                            ConfigStore.getInstance().getString(
                                "working_mode_tips"
                            )
                        )
                    }
                )
            }
        }
    }
}
