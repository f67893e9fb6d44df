/*
 * On click, clears the shown phone number, shows the loading dialog and asks the presenter, if one
 * exists, to unbind the phone.
 */
package com.dalsavan.app.ui.mine

import android.view.View

class UnbindPhoneAction(private val activity: PhoneBindingActivity) : (View) -> Unit  {
    override fun invoke(btn: View) {
        activity.run {
            binding.phoneText.text = ""
            showLoadingDialog()
            mPresenter?.unBindPhone()
        }
    }
}
