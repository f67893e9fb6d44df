/*
 * Moves preloading of one gift effect onto the IO dispatcher and delegates to runIoEffectAction
 * with the same directory and item.
 */
package com.dalsavan.app.pag.manager

import com.dalsavan.app.entity.GiftEffectItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runEffectPreloadAction(file: File, item: GiftEffectItem) {
    withContext(Dispatchers.IO) {
        runIoEffectAction(file,item)
    }
}
