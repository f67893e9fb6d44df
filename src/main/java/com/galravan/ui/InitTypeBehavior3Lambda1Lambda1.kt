/*
 * Sends a captured enum to the matching beautyModule setter by its runtime type.
 * BeautyType.WHITETYPE goes to setWhiteType and BeautyType.RUDDYTYPE goes to setRuddyType.
 */
package com.galravan.ui

import com.galravan.beauty.filter.BeautyType

@Suppress("FunctionName")
internal class InitTypeBehavior3Lambda1Lambda1(
    private val beautyType: Enum<*>,
    private val ui: BeautyApiUI
) : () -> Unit {
    override fun invoke() {
        val it = beautyType
        // Any other enum matches neither branch and is ignored.
        when (it) {
            is BeautyType.WHITETYPE -> ui.beautyModule?.setWhiteType(it)
            is BeautyType.RUDDYTYPE -> ui.beautyModule?.setRuddyType(it)
        }
    }
}
