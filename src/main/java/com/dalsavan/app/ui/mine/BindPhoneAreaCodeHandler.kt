/*
 * Receives the loaded phone area codes and stores them on BindUserPhoneActivity. It selects the
 * entry whose area_code equals the saved code, or otherwise the first entry.
 */
package com.dalsavan.app.ui.mine

import android.widget.TextView
import com.dalsavan.app.entity.account.PhoneAreaCode

internal class BindPhoneAreaCodeHandler(private val activity: BindUserPhoneActivity) :
    (List<PhoneAreaCode>) -> Unit {

    override fun invoke(codes: List<PhoneAreaCode>) {
        // An empty list is stored without selecting an entry.
        val first = codes.firstOrNull()
        activity.areaCodes = codes
        if (first == null) return
        val saved = activity.savedAreaCode
        var selected: PhoneAreaCode? = null
        if (!saved.isNullOrEmpty()) {
            for (code in codes) {
                if (saved == code.area_code) {
                    selected = code
                    break
                }
            }
        }
        // Only the fallback writes the area code view; a matched saved code leaves its text
        // unchanged.
        if (selected == null) {
            (activity.binding.areaCodeView as TextView).text = first.area_code
            selected = first
        }
        activity.selectedAreaCode = selected
    }
}
