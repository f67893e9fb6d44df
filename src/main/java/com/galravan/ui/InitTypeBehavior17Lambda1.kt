/*
 * Clears the sticker module if there is one, and always clears the stored sticker setting.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils

@Suppress("FunctionName")
internal class InitTypeBehavior17Lambda1(
    private val ui: BeautyApiUI
) : () -> Unit {
    override fun invoke() {
        ui.stickerModule?.clear()
        SettingsUtils.clearSticker()
    }
}
