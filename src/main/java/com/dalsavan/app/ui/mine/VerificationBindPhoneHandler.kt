/*
 * Applies a BindPhoneStatus to VerificationActivity's title-bar binding. is_show_entrance picks
 * whether the bind-phone row is visible. phone_num, or an empty text when it is null or empty,
 * goes into the third view.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.account.BindPhoneStatus
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import android.widget.TextView
import titlebar.TitleCommonBarBinding

/** The bind-phone row and its number in VerificationActivity's binding. */
private val TitleCommonBarBinding.clBindPhone get() = firstView
/**
 * Any thirdView that is not a TextView makes this cast throw.
 */
private val TitleCommonBarBinding.titleView get() = thirdView as TextView

class VerificationBindPhoneHandler(private val activity: VerificationActivity) : (BindPhoneStatus) -> Unit {
    override fun invoke(bindPhoneStatus: BindPhoneStatus) {
        val isVisible = bindPhoneStatus.is_show_entrance
        val phone = bindPhoneStatus.phone_num

        activity.viewBinding.also {
            if (isVisible) {
                it.clBindPhone.setVisible()
            } else {
                it.clBindPhone.setInvisible()
            }
            // Null and empty numbers both write an empty text, so a number from an earlier status
            // does not stay on screen.
            if (phone.isNullOrEmpty()) {
                it.titleView.text = ""
            } else {
                it.titleView.text = phone
            }
        }
    }
}
