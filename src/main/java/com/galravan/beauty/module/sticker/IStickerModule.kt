/*
 * Declares the abstract sticker module: load a mask model from a file and report the result
 * through a callback, or clear it.
 */
package com.galravan.beauty.module.sticker

import com.galravan.beauty.module.IModule
import java.io.File

abstract class IStickerModule: IModule() {

    abstract fun addMaskModel(file: File, callback: MaskLoadCallback)
    abstract fun clear()
}
