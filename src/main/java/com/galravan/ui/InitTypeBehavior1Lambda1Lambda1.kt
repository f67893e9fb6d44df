/*
 * Applies the preset for the chosen AutoBeautyType to ui.beautyModule through SettingsUtils. It
 * then saves that type as the stored auto-beauty choice.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.beauty.module.beauty.AutoBeautyType

@Suppress("FunctionName")
internal class InitTypeBehavior1Lambda1Lambda1(
    private val ui: BeautyApiUI,
    private val type: AutoBeautyType
) : () -> Unit {
    override fun invoke() {
        SettingsUtils.applyAutoBeautyPreset(ui.beautyModule, type)
        SettingsUtils.setAutoBeauty(type)
    }
}
