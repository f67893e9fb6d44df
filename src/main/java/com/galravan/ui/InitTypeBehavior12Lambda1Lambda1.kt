/*
 * Sets a captured value for a captured makeup type on ui.makeupModule, and skips the call entirely
 * while that module is null.
 */
package com.galravan.ui

import com.galravan.beauty.module.beauty.MakeupType

@Suppress("FunctionName")
internal class InitTypeBehavior12Lambda1Lambda1(
    private val ui: BeautyApiUI,
    private val simpleBeautyType: MakeupType,
    private val value: Float
) : () -> Unit {
    override fun invoke() {
        ui.makeupModule?.setValue(simpleBeautyType, value)
    }
}
