/*
 * Stateless function object that calls renderInLevel2 on whichever RenderType it receives.
 */
package com.galravan.ui

import com.galravan.ui.model.RenderType

@Suppress("FunctionName")
internal object InitFragment5Lambda9 : (RenderType) -> Unit {
    override fun invoke(renderType: RenderType) = renderType.renderInLevel2()
}
