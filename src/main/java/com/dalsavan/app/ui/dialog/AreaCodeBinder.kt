/*
 * Applies a chosen area code to the owning dialog, storing it as the selection and showing its
 * country and code text.
 */
package com.dalsavan.app.ui.dialog

import android.widget.TextView
import com.dalsavan.app.entity.account.PhoneAreaCode

class AreaCodeBinder internal constructor(private val owner: BindPhoneDialog) : (PhoneAreaCode) -> Unit {
    override fun invoke(item: PhoneAreaCode) {
        this.owner.selectedAreaCode = item
        (this.owner.binding.areaTv as TextView).text = item.country
        (this.owner.binding.areaCodeTv as TextView).text = item.area_code
    }
}
