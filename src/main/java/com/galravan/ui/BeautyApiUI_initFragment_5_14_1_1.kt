/*
 * Applies an AutoBeautyType preset to the BeautyApiUI's beauty module, then records it with
 * SettingsUtils.setAutoBeauty.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.beauty.module.beauty.AutoBeautyType
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_14_1_1(private val ui: BeautyApiUI, private val type: AutoBeautyType) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        SettingsUtils.applyAutoBeautyPreset(ui.beautyModule, type)
        // The preset is stored only after the apply call returns, so a throw there leaves the
        // setting unchanged.
        SettingsUtils.setAutoBeauty(type)
    }
}
