/*
 * Converts the integer type through beautyBodyStyleLookupTypeMap and applies the value on
 * ui.bodyModule.
 */
package com.galravan.ui

import com.galravan.beauty.type.beautyBodyStyleLookupTypeMap

@Suppress("FunctionName")
internal class InitTypeBehavior18Lambda1(
    private val ui: BeautyApiUI,
    private val type: Int,
    private val value: Float
) : () -> Unit {
    override fun invoke() {
        // The map lookup and the !! run only when bodyModule is non-null, and an unmapped type
        // then throws.
        ui.bodyModule?.setValue(beautyBodyStyleLookupTypeMap[type]!!, value)
    }
}
