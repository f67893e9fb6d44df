/*
 * When invoked, builds an InitFragment5Lambda6Nested that clears the lookup module and hands it to
 * ui.runOnRenderThread.
 */
package com.galravan.ui

@Suppress("FunctionName")
internal class InitFragment5Lambda6(
    private val ui: BeautyApiUI
) : () -> Unit {
    override fun invoke() {
        val nested = InitFragment5Lambda6Nested(ui)
        ui.runOnRenderThread(nested)
    }
}
