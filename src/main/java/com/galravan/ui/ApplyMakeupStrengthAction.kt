/*
 * Applies a style strength together with the stored lookup value. It then saves the new strength
 * while writing the stored makeup path and lookup value back unchanged.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.ui.model.StyleMakeupType

internal class ApplyMakeupStrengthAction(
    private val ui: BeautyApiUI,
    private val makeupType: StyleMakeupType,
) : () -> Unit {

    override fun invoke() {
        SettingsUtils.applyMakeupStyleStrength(ui.makeupModule, makeupType.value, SettingsUtils.getLutValue())
        SettingsUtils.setMakeup(SettingsUtils.getMakeupPath(), makeupType.value, SettingsUtils.getLutValue())
    }
}
