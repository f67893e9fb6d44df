/*
 * Maps a lip texture id through makeupLipTextureMap and, when an entry exists, passes it to
 * runOnRenderThread; unknown ids do nothing.
 */
package com.galravan.ui

import com.galravan.beauty.type.makeupLipTextureMap
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_20(private val ui: BeautyApiUI) : Lambda<Unit>(1),
    Function1<Int, Unit> {
    override fun invoke(id: Int) {
        makeupLipTextureMap[id]?.let {
            ui.runOnRenderThread(BeautyApiUI_initFragment_5_20_1_1(ui, it))
        }
    }
}
