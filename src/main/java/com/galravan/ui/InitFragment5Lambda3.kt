/*
 * Stateless function object that calls prepareInLevel1 on whichever RenderType it receives.
 */
package com.galravan.ui

import com.galravan.ui.model.RenderType

@Suppress("FunctionName")
internal object InitFragment5Lambda3 : (RenderType) -> Unit {
    override fun invoke(renderType: RenderType) = renderType.prepareInLevel1()
}
