/*
 * Switches the lookup effect. It clears the module, gives it the path converted by toAbPath, and
 * sets the intensity. It then saves the unconverted path and the value to settings.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils

@Suppress("FunctionName")
internal class InitTypeBehavior13Lambda1(
    private val ui: BeautyApiUI,
    private val path: String,
    private val value: Float
) : () -> Unit {
    override fun invoke() {
        ui.lookupModule?.clear()
        ui.lookupModule?.setEffect(ui.toAbPath(path))
        ui.lookupModule?.setIntensity(value)
        // The setting is saved even when lookupModule is null.
        SettingsUtils.setLookup(path, value)
    }
}
