/*
 * Reflects a BindPhoneStatus on VerificationActivity by showing or hiding the entrance layout and
 * writing the bound phone number.
 */
package com.dalsavan.app.ui.mine

import android.widget.RelativeLayout
import android.widget.TextView
import com.dalsavan.app.entity.account.BindPhoneStatus
import com.dalsavan.common.hide
import com.dalsavan.common.show

internal class BindPhoneStatusUpdater(private val activity: VerificationActivity) :
    (BindPhoneStatus) -> Unit {
    override fun invoke(status: BindPhoneStatus) {
        if (status.is_show_entrance) {
            (activity.viewBinding.first as RelativeLayout).show()
        } else {
            (activity.viewBinding.first as RelativeLayout).hide()
        }
        // A null or empty phone_num clears the text, so a number shown earlier never stays on
        // screen.
        if (status.phone_num.isNullOrEmpty()) {
            (activity.viewBinding.third as TextView).text = ""
        } else {
            (activity.viewBinding.third as TextView).text = status.phone_num
        }
    }
}
