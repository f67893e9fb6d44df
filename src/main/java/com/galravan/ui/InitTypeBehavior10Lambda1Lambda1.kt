/*
 * Applies a fixed value to one makeup type on ui.makeupModule, and skips the call while that
 * module is null. The type and value are captured when the object is built.
 */
package com.galravan.ui

import com.galravan.beauty.module.beauty.MakeupType

@Suppress("FunctionName")
internal class InitTypeBehavior10Lambda1Lambda1(
    private val ui: BeautyApiUI,
    private val simpleBeautyType: MakeupType,
    private val value: Float
) : () -> Unit {
    override fun invoke() {
        ui.makeupModule?.setValue(simpleBeautyType, value)
    }
}
