/*
 * Stores the received area-code list on BindPhoneDialog2 and preselects its first entry, showing
 * that entry's country and code. The list must be non-empty, since response[0] throws
 * IndexOutOfBoundsException otherwise.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.account.PhoneAreaCode

class PhoneAreaHandler(private val dialog: BindPhoneDialog2) :
    (List<PhoneAreaCode>) -> Unit {

    override fun invoke(response: List<PhoneAreaCode>) {
        val selectedAreaCode = response[0]
        dialog.selectedAreaCode = selectedAreaCode
        dialog.areaCodeList = response
        dialog.binding.countryTv.text = selectedAreaCode.country
        dialog.binding.areaCodeTv.text = selectedAreaCode.area_code
    }
}
