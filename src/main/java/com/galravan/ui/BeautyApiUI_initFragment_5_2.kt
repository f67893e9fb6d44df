/*
 * Takes a OneKeyBeautyType and a LookupType and passes both in one BeautyApiUI_initFragment_5_2_1
 * to runOnRenderThread, so beauty and filter are applied together.
 */
package com.galravan.ui

import com.galravan.ui.model.LookupType
import com.galravan.ui.model.OneKeyBeautyType
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_2(private val ui: BeautyApiUI) : Lambda<Unit>(2),
    Function2<OneKeyBeautyType, LookupType, Unit> {
    override fun invoke(oneKeyBeautyType: OneKeyBeautyType, lookupType: LookupType) {
        ui.runOnRenderThread(BeautyApiUI_initFragment_5_2_1(ui, oneKeyBeautyType, lookupType))
    }
}
