/*
 * Handles clicks on the work-mode screen: type WORK_MODE closes the screen, and any other type
 * opens a tips dialog.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import androidx.core.os.bundleOf
import com.dalsavan.app.ui.dialog.WorkModeTipsDialog
import app.repository.ProgramGuidesStore

class WorkModeClickListener(val workModeActivity: WorkModeSettingActivity, val type: Int
) : View.OnClickListener{
    companion object{
        const val WORK_MODE = 0
    }

    override fun onClick(view: View?) {
        when(type){
            WORK_MODE -> {
                workModeActivity.finish()
            }
            else -> {
                // The message comes from the config key "working_mode_tips". It falls back to an
                // empty string when that key is absent.
                WorkModeTipsDialog().showDialog(workModeActivity, bundleOf("title" to "Tips",
                    "msg" to ProgramGuidesStore.getInstance().getConfig().getString("working_mode_tips", "")))
            }
        }
    }
}
