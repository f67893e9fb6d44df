/*
 * Clears the lookup module if there is one, and always clears the stored lookup setting.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils

@Suppress("FunctionName")
internal class InitTypeBehavior14Lambda1(
    private val ui: BeautyApiUI
) : () -> Unit {
    override fun invoke() {
        ui.lookupModule?.clear()
        SettingsUtils.clearLookup()
    }
}
