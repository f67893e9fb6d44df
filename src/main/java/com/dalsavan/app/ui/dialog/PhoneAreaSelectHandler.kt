/*
 * Stores the area code the user picked and shows its country and code on the dialog.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.account.PhoneAreaCode

internal class PhoneAreaSelectHandler(private val owner: BindPhoneDialog) : (PhoneAreaCode) -> Unit {
    override fun invoke(selected: PhoneAreaCode) {
        owner.selectedAreaCode = selected
        owner.binding.secondaryText.text = selected.country
        owner.binding.primaryText.text = selected.area_code
    }
}
