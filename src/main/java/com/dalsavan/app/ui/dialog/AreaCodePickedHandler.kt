/*
 * Records the picked area code on the bind-phone dialog and shows its country and code text.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.account.PhoneAreaCode

/**
 * 区号选择回调处理
 */
internal class AreaCodePickedHandler(private val dialog: BindPhoneDialog2) : Function1<PhoneAreaCode, Unit> {
    override fun invoke(areaCode: PhoneAreaCode) {
        dialog.selectedAreaCode = areaCode
        dialog.binding.countryText.text = areaCode.country
        dialog.binding.areaCodeText.text = areaCode.area_code
    }
}
