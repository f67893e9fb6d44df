/*
 * Applies a single simple-beauty value. It marks the UI as being in manual beauty mode, sets the
 * value on beautyModule, and then saves it to settings.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.beauty.module.beauty.SimpleBeautyType

@Suppress("FunctionName")
internal class InitTypeBehavior4Lambda2Lambda1(
    private val ui: BeautyApiUI,
    private val type: SimpleBeautyType,
    private val value: Float
) : () -> Unit {
    override fun invoke() {
        ui.markManualBeautyMode()
        ui.beautyModule?.setValue(type, value)
        // The value is saved even when beautyModule is null.
        SettingsUtils.setSimpleBeautyValue(type, value)
    }
}
