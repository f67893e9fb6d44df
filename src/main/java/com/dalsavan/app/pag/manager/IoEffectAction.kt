/*
 * Resolves the item's file name inside the given directory and downloads the item's effect URL
 * there. The download happens only when the canonical target lies strictly below that directory,
 * and its result is ignored.
 */
package com.dalsavan.app.pag.manager

import com.dalsavan.app.entity.GiftEffectItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runIoEffectAction(file: File, item: GiftEffectItem) {
    withContext(Dispatchers.IO) {
        val url = item.effectUrl
        val fileName = item.getFileName()
        val file1 = File(file, fileName)
        val base = file.canonicalFile
        val target = file1.canonicalFile
        // For example, a name of "../x.pag" resolves outside base and "." resolves to base itself,
        // so both are skipped.
        if (target == base || !target.toPath().startsWith(base.toPath())) {
            return@withContext
        }
        GiftEffectCache.downloadFile(url,file1.absolutePath)
    }
}
