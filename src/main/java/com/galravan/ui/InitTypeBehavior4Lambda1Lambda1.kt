/*
 * Sets a captured value for a captured makeup type on ui.makeupModule, and skips the call while
 * that module is null.
 */
package com.galravan.ui

import com.galravan.beauty.module.beauty.MakeupType

@Suppress("FunctionName")
internal class InitTypeBehavior4Lambda1Lambda1(
    private val ui: BeautyApiUI,
    private val type: MakeupType,
    private val value: Float
) : () -> Unit {
    override fun invoke() {
        ui.makeupModule?.setValue(type, value)
    }
}
