/*
 * Adds makeup from the given path, converted by ui.toAbPath, and does nothing when the makeup
 * module is null.
 */
package com.galravan.ui

internal class AddMakeupPathAction(
    private val ui: BeautyApiUI,
    private val path: String,
) : () -> Unit {

    override fun invoke() {
        ui.makeupModule?.addMakeup(ui.toAbPath(path))
    }
}
