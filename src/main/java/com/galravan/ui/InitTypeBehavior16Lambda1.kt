/*
 * Replaces the sticker. It clears the sticker module, then loads a mask model from the path
 * converted by toAbPath. It saves the unconverted path to settings.
 */
package com.galravan.ui

import com.galravan.beauty.config.SettingsUtils
import com.galravan.camera.mask.MaskModel
import java.io.File

@Suppress("FunctionName")
internal class InitTypeBehavior16Lambda1(
    private val ui: BeautyApiUI,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        ui.stickerModule?.clear()
        // The callback only logs whether the mask model failed to load
        ui.stickerModule?.addMaskModel(File(ui.toAbPath(path))) { model -> logMaskModel(model) }
        // The path is saved even when stickerModule is null, and no matter what the load callback
        // later reports.
        SettingsUtils.setSticker(path)
    }

    companion object {
        /**
         * Logs "true" when no model came back and "false" when one loaded.
         */
        private fun logMaskModel(model: MaskModel?) = dLog((model == null).toString())
    }
}
