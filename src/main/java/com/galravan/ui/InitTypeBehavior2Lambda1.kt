/*
 * Resets auto beauty. It applies the AUTOBEAUTY_NULL preset and saves that type as the stored
 * choice. Afterwards it clears every stored simple-beauty value in settings.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.beauty.module.beauty.AutoBeautyType

@Suppress("FunctionName")
internal class InitTypeBehavior2Lambda1(
    private val ui: BeautyApiUI
) : () -> Unit {
    override fun invoke() {
        SettingsUtils.applyAutoBeautyPreset(ui.beautyModule, AutoBeautyType.AUTOBEAUTY_NULL)
        SettingsUtils.setAutoBeauty(AutoBeautyType.AUTOBEAUTY_NULL)
        SettingsUtils.clearSimpleBeautyValues()
    }
}
