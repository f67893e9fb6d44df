/*
 * Stores the given area code as the binding activity's selection and shows its country and code in
 * the two text views.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.account.PhoneAreaCode
import kotlin.jvm.internal.Lambda

class PhoneAreaSelectLambda(private val activity: PhoneBindingActivity) :
    Lambda<Unit>(1), (PhoneAreaCode) -> Unit {
    override fun invoke(item: PhoneAreaCode) {
        activity.selectedAreaCode=item
        activity.binding.countryText.text=item.country
        activity.binding.areaCodeText.text=item.area_code

    }

}
