/*
 * Receives a chosen LookupType and passes BeautyApiUI_initFragment_5_18_1, which carries it, to
 * runOnRenderThread to swap the lookup effect.
 */
package com.galravan.ui

import com.galravan.ui.model.LookupType
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_18(private val ui: BeautyApiUI) : Lambda<Unit>(1),
    Function1<LookupType, Unit> {
    override fun invoke(it: LookupType) {
        ui.runOnRenderThread(BeautyApiUI_initFragment_5_18_1(ui, it))
    }
}
