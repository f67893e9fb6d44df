/*
 * Handles taps in the account-cancel dialog. Index 0 closes the dialog. Any other index sends a
 * cancel-account request and closes the dialog, but only when the agree check is selected;
 * otherwise it shows a toast asking the user to check it first.
 */
package com.dalsavan.app.ui.mine.dialog

import android.view.View
import app.ui.binding.ItemPicker
import com.dalsavan.app.model.UserModel
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel

/** The agree check in ItemPicker's slots. */
private val ItemPicker.cbShowCircle get() = blockedGroups as View

class AccountCancelClickListener(val dialog: AccountCancelDialog, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                dialog.dismissDialog()
            }
            else -> {
                val binding = dialog.binding
                if (binding != null) {
                    // The request and the dismiss run only while the check is selected, and a null
                    // binding makes the tap do nothing.
                    if (binding.cbShowCircle.isSelected) {
                        val model = UserModel(null)
                        val callback = CancelAccountObserver(dialog)
                        val service = model.userService
                        BaseModel.request(service?.cancelAccount(), model.lifecycleOwner, callback)
                        dialog.dismissDialog()
                    } else {
                        ToastUtil.show("please check first")
                    }
                }
            }
        }
    }
}
