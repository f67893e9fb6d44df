/*
 * Passes the captured lip texture value to the makeup module's changeLipTextureType, skipping the
 * call when that module is null.
 */
package com.galravan.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_20_1_1(private val ui: BeautyApiUI, private val lipTexture: Int) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        ui.makeupModule?.changeLipTextureType(lipTexture)
    }
}
