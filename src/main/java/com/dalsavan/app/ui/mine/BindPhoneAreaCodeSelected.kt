/*
 * Stores the chosen phone area code on the bind-phone screen and shows its area_code text.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.account.PhoneAreaCode

class BindPhoneAreaCodeSelected(val activity: BindUserPhoneActivity) : Function1<PhoneAreaCode, Unit> {
    override fun invoke(item: PhoneAreaCode) {
        activity.selectedAreaCode = item
        activity.binding.areaCodeText.text = item.area_code
    }
}
