/*
 * Applies a picked PhoneAreaCode to BindUserPhoneActivity by storing it as selectedAreaCode and
 * showing its area_code in sixthView.
 */
package com.dalsavan.app.ui.mine

import android.widget.TextView
import com.dalsavan.app.entity.account.PhoneAreaCode

class BindPhoneAreaCodeSelectLambda(
    private val activity: BindUserPhoneActivity
) : Function1<PhoneAreaCode, Unit> {
    override fun invoke(item: PhoneAreaCode) {
        activity.selectedAreaCode = item
        (activity.binding.sixthView as TextView).text = item.area_code
    }
}
