/*
 * Clears the makeup module of the held BeautyApiUI; nothing happens when that module is null.
 */
package com.galravan.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_17_1(private val ui: BeautyApiUI) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        ui.makeupModule?.clear()
    }
}
