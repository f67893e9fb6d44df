/*
 * Clears the makeup module, if one exists, and always clears the saved makeup settings.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils

internal class ClearMakeupAction(
    private val ui: BeautyApiUI,
) : () -> Unit {

    override fun invoke() {
        ui.makeupModule?.clear()
        SettingsUtils.clearMakeup()
    }
}
