/*
 * Takes a BeautyType and passes a BeautyApiUI_initFragment_5_15_1 that captures it to
 * runOnRenderThread, where its values are applied.
 */
package com.galravan.ui

import com.galravan.ui.model.BeautyType
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_15(private val ui: BeautyApiUI) : Lambda<Unit>(1),
    Function1<BeautyType, Unit> {
    override fun invoke(it: BeautyType) {
        ui.runOnRenderThread(BeautyApiUI_initFragment_5_15_1(it, ui))
    }
}
