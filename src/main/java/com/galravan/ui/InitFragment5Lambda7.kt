/*
 * When invoked, builds an InitFragment5Lambda7Nested that clears the makeup module and hands it to
 * ui.runOnRenderThread.
 */
package com.galravan.ui

@Suppress("FunctionName")
internal class InitFragment5Lambda7(
    private val ui: BeautyApiUI
) : () -> Unit {
    override fun invoke() {
        val nested = InitFragment5Lambda7Nested(ui)
        ui.runOnRenderThread(nested)
    }
}
