/*
 * Applies a lookup value to the MAKEUP_LUT setting of the makeup module. It then saves that value
 * with the stored makeup path and style value, so only the lookup part of the saved record
 * changes.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.beauty.module.beauty.MakeupType
import com.galravan.ui.model.StyleLookupType

internal class ApplyLookupAction(
    private val ui: BeautyApiUI,
    private val lookupType: StyleLookupType,
) : () -> Unit {

    override fun invoke() {
        ui.makeupModule?.setValue(MakeupType.MAKEUP_LUT, lookupType.value)
        SettingsUtils.setMakeup(SettingsUtils.getMakeupPath(), SettingsUtils.getStyleValue(), lookupType.value)
    }
}
