/*
 * Clears ui.lookupModule when invoked, and does nothing while that module is null.
 */
package com.galravan.ui

@Suppress("FunctionName")
internal class InitFragment5Lambda6Nested(
    private val ui: BeautyApiUI
) : () -> Unit {
    override fun invoke() {
        ui.lookupModule?.clear()
    }
}
