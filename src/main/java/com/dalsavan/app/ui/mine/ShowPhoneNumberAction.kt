/*
 * Hides the loading dialog and puts the given phone number into the binding's phone text.
 */
package com.dalsavan.app.ui.mine

class ShowPhoneNumberAction(private val activity: PhoneBindingActivity) : (String) -> Unit {
    override fun invoke(phone: String) {
        activity.dismissLoadingDialog()
        activity.run {
            binding.phoneText.text = phone
        }
    }
}
