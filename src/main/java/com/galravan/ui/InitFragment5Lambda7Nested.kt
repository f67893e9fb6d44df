/*
 * Clears ui.makeupModule when invoked, and does nothing while that module is null.
 */
package com.galravan.ui

@Suppress("FunctionName")
internal class InitFragment5Lambda7Nested(
    private val ui: BeautyApiUI
) : () -> Unit {
    override fun invoke() {
        ui.makeupModule?.clear()
    }
}
