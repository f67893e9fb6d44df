/*
 * Handles both report dialog buttons: action 0 shows the report success toast before dismissing,
 * and any other action only dismisses.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class ReportDialogClickListener(private val dialog: ReportDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                ToastUtil.showToast(R.string.report_success)
                dialog.dismissDialog()
            }

            else -> dialog.dismissDialog()
        }
    }
}
