/*
 * Receives the loaded area-code list, stores it on the dialog and preselects its first entry.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.account.PhoneAreaCode

//区域码列表回调，默认选中第一项
internal class PhoneAreaListHandler(private val owner: BindPhoneDialog) : (List<PhoneAreaCode>) -> Unit {
    override fun invoke(areas: List<PhoneAreaCode>) {
        // The list must not be empty, since areas[0] throws on an empty list.
        val first = areas[0]
        owner.selectedAreaCode = first
        owner.areaCodes = areas
        owner.binding.secondaryText.text = first.country
        owner.binding.primaryText.text = first.area_code
    }
}
