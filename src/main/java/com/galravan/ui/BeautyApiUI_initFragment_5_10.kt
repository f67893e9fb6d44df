/*
 * Stateless singleton function that calls clearInLevel2 on the RenderType it is given.
 */
package com.galravan.ui

import com.galravan.ui.model.RenderType
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object BeautyApiUI_initFragment_5_10 : Lambda<Unit>(1), Function1<RenderType, Unit> {
    override fun invoke(it: RenderType) {
        it.clearInLevel2()
    }
}
