/*
 * Ignores clearStickers, loadMask and release; updateMMCVInfo is left to MaskController.
 */
package app.sticker

import com.cm.beauty.sticker.StickerModuleImpl
import com.galravan.beauty.module.sticker.MaskLoadCallback
import java.io.File

class NoOpMaskController : MaskController() {
    override fun clearStickers() {}
    override fun loadMask(faceMaskFilePath: File, callback: MaskLoadCallback, listener: StickerModuleImpl?) {
    }
    override fun release() {}
}
