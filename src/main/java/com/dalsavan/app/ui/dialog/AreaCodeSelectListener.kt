/*
 * Stores the chosen area code on the bind-phone dialog and updates the country and area-code
 * labels to match.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.account.PhoneAreaCode

/**
 * 区号选择监听
 */
internal class AreaCodeSelectListener(private val dialog: BindPhoneDialog2) : Function1<PhoneAreaCode, Unit> {
    override fun invoke(areaCode: PhoneAreaCode) {
        dialog.selectedAreaCode = areaCode
        dialog.binding.countryText.text = areaCode.country
        dialog.binding.areaCodeText.text = areaCode.area_code
    }
}
