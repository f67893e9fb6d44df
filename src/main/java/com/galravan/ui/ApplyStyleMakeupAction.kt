/*
 * Switches to a whole style in four steps: clear the makeup module, add the style's resolved path,
 * apply its strength and lookup values, and save all three. The saved record matches what was just
 * applied.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.ui.model.StyleLookupType
import com.galravan.ui.model.StyleMakeupType

internal class ApplyStyleMakeupAction(
    private val ui: BeautyApiUI,
    private val styleMakeupType: StyleMakeupType,
    private val styleLookupType: StyleLookupType,
) : () -> Unit {

    override fun invoke() {
        // If makeupModule is null, all three module calls are skipped, but the strength is still
        // applied through SettingsUtils and the settings are still saved.
        ui.makeupModule?.clear()
        ui.makeupModule?.addMakeup(ui.toAbPath(styleMakeupType.path))
        SettingsUtils.applyMakeupStyleStrength(ui.makeupModule, styleMakeupType.value, styleLookupType.value)
        SettingsUtils.setMakeup(styleMakeupType.path, styleMakeupType.value, styleLookupType.value)
    }
}
