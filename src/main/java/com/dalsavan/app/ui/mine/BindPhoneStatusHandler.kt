/*
 * Redraws the phone-binding screen of a PhoneBindingActivity from a BindPhoneStatus, and is used
 * as a plain function. Each call dismisses the loading dialog and clears both inputs and the
 * top-left label. It then shows either the unbind layout with the bound number and an enabled
 * bottom button, or the bind layout with that button disabled and faded.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.account.BindPhoneStatus
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.social.R

class BindPhoneStatusHandler(private val activity: PhoneBindingActivity) :
    (BindPhoneStatus?) -> Unit {
    override fun invoke(entity: BindPhoneStatus?) {
        // A null status throws here, before the loading dialog is dismissed.
        val status = entity!!
        activity.run {
            dismissLoadingDialog()
            binding?.run {
                topLeftSize.text = ""
                topEdge.editableText.clear()
                leftEdge.editableText.clear()
                if (status.is_bind) {
                    bindLayout.gone()
                    unbindLayout.visible()
                    bottomRightSize.text = getString(R.string.str_unbind)
                    topRightSize.text = status.phone_num
                    bottomRightSize.isEnabled = true
                    bottomRightSize.alpha = 1f
                    // The bound branch passes 2 to the click listener and the unbound branch
                    // passes 5, so the same button acts differently per state.
                    bottomRightSize.setOnClickListener(PhoneBindingClickListener(this@BindPhoneStatusHandler.activity, 2))
                } else {
                    bindLayout.visible()
                    unbindLayout.gone()
                    bottomRightSize.text = getString(R.string.str_binding)
                    bottomRightSize.isEnabled = false
                    bottomRightSize.alpha = 0.3f
                    bottomRightSize.setOnClickListener(PhoneBindingClickListener(this@BindPhoneStatusHandler.activity, 5))
                }
            }
        }
    }
}
