/*
 * Stores the fetched area codes on PhoneBindingActivity and preselects the first one, showing its
 * country and code. An empty list throws at codes[0].
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.account.PhoneAreaCode

class AreaCodeListHandler(
    val activity: PhoneBindingActivity
) : (List<PhoneAreaCode>) -> Unit {
    override fun invoke(codes: List<PhoneAreaCode>) {
        val firstCode = codes[0]
        activity.selectedAreaCode = firstCode
        activity.areaCodeList = codes.toMutableList()
        activity.binding.tvCountry.text = firstCode.country
        activity.binding.tvAreaCode.text = firstCode.area_code
    }
}
