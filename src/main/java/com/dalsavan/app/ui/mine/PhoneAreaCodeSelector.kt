/*
 * Callback that stores the chosen area code on the activity and shows its country and code in two
 * text views.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.account.PhoneAreaCode

internal class PhoneAreaCodeSelector(private val activity: PhoneBindingActivity) : Function1<PhoneAreaCode, Unit> {
    override fun invoke(item: PhoneAreaCode) {
        activity.selectedAreaCode = item
        activity.binding.run {
            cityCn.text = item.country
            cityCode.text = item.area_code
        }
    }
}
