/*
 * Replaces the lookup effect with the one at lookupType.path, converted by toAbPath, and sets its
 * intensity to lookupType.value.
 */
package com.galravan.ui

import com.galravan.ui.model.LookupType
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BeautyApiUI_initFragment_5_18_1(private val ui: BeautyApiUI, private val lookupType: LookupType) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Cleared before setting; a null lookupModule skips all three calls.
        ui.lookupModule?.clear()
        ui.lookupModule?.setEffect(ui.toAbPath(lookupType.path))
        ui.lookupModule?.setIntensity(lookupType.value)
    }
}
