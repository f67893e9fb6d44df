/*
 * Stores the loaded area-code list on the bind-phone activity, then selects the entry matching
 * activity.areaCode if there is one, or otherwise shows and selects the first entry.
 */
package com.dalsavan.app.ui.mine

import android.widget.TextView
import com.dalsavan.app.entity.account.PhoneAreaCode

/**
 * 区号列表加载完成的回调
 */
class AreaCodeListCallback(
    private val activity: BindUserPhoneActivity
) : (List<PhoneAreaCode>) -> Unit {

    override fun invoke(areaCodes: List<PhoneAreaCode>) {
        // An empty list is stored without selecting an entry. The first entry is the fallback
        // selection.
        val firstCode = areaCodes.firstOrNull()
        activity.areaCodes = areaCodes
        if (firstCode == null) return

        val areaCodeExtra = activity.areaCode

        if (!areaCodeExtra.isNullOrEmpty()) {
            var matchCode: PhoneAreaCode? = null
            // The first entry whose area_code equals the passed code wins. If the passed code is
            // "86" and no entry has it, control falls through to the first-entry fallback below.
            for (code in areaCodes) {
                if (areaCodeExtra == code.area_code) {
                    matchCode = code
                    break
                }
            }
            if (matchCode != null) {
                // 匹配到传入的区号时只记录选中项，不改动显示
                activity.selectedAreaCode = matchCode
                return
            }
        }

        (activity.binding.sixthView as TextView).text = firstCode.area_code
        activity.selectedAreaCode = firstCode
    }
}
