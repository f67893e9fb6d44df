/*
 * Applies a one-key beauty preset and a lookup filter in one pass, with the beauty preset first
 * and the filter second.
 */
package com.galravan.ui

import com.galravan.ui.model.LookupType
import com.galravan.ui.model.OneKeyBeautyType
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_2_1(
    private val ui: BeautyApiUI,
    private val oneKeyBeautyType: OneKeyBeautyType,
    private val lookupType: LookupType
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // 美颜
        ui.renderOneKeyBeauty(oneKeyBeautyType)

        // 滤镜
        if (lookupType.isClear || lookupType.path.isEmpty()) {
            ui.lookupModule?.clear()
        } else {
            ui.renderLookupDirectly(lookupType)
        }
    }
}
