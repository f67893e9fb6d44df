/*
 * Removes one captured makeup type from ui.makeupModule, and does nothing while that module is
 * null.
 */
package com.galravan.ui

import com.galravan.beauty.module.beauty.MakeupType

@Suppress("FunctionName")
internal class InitTypeBehavior11Lambda1Lambda1(
    private val ui: BeautyApiUI,
    private val simpleBeautyType: MakeupType
) : () -> Unit {
    override fun invoke() {
        ui.makeupModule?.removeMakeup(simpleBeautyType)
    }
}
