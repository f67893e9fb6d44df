/*
 * Maps the given OneKeyBeautyType's id to an AutoBeautyType and, if one is found, passes
 * BeautyApiUI_initFragment_5_14_1_1 to runOnRenderThread to apply it.
 */
package com.galravan.ui

import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.type.oneKeyBeautyTypeMap
import com.galravan.ui.model.OneKeyBeautyType
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_14(private val ui: BeautyApiUI) : Lambda<Unit>(1),
    Function1<OneKeyBeautyType, Unit> {
    override fun invoke(it: OneKeyBeautyType) {
        // An id with no entry gives null, and the call then does nothing.
        val type = oneKeyBeautyTypeMap[it.id] as AutoBeautyType?
        if (type != null) {
            ui.runOnRenderThread(BeautyApiUI_initFragment_5_14_1_1(ui, type))
        }
    }
}
