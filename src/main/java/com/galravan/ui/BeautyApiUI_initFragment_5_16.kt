/*
 * When invoked, wraps the makeup clearing in BeautyApiUI_initFragment_5_16_1 and passes it to
 * BeautyApiUI.runOnRenderThread.
 */
package com.galravan.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_16(private val ui: BeautyApiUI) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        ui.runOnRenderThread(BeautyApiUI_initFragment_5_16_1(ui))
    }
}
