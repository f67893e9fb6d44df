/*
 * Changes only the lookup intensity, and saves it again under the path that SettingsUtils already
 * holds.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils

@Suppress("FunctionName")
internal class InitTypeBehavior15Lambda1(
    private val ui: BeautyApiUI,
    private val value: Float
) : () -> Unit {
    override fun invoke() {
        ui.lookupModule?.setIntensity(value)
        SettingsUtils.setLookup(SettingsUtils.getLookupPath(), value)
    }
}
