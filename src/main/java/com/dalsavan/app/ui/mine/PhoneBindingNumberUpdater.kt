/*
 * Ends the activity's loading state and shows the received phone number.
 */
package com.dalsavan.app.ui.mine

class PhoneBindingNumberUpdater(
    val activity: PhoneBindingActivity
) : (String) -> Unit {
    override fun invoke(number: String) {
        activity.hideLoading()
        activity.binding.tvPhone.text = number
    }
}
