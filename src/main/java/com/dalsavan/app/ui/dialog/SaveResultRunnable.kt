/*
 * Runs after a poster save, turns the saved file into a share Uri stored on the dialog, and
 * dismisses the loading dialog.
 */
package com.dalsavan.app.ui.dialog

import java.io.File

class SaveResultRunnable(
    private val dialog: SharePosterDialog,
    private val file: File?,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val ctx = dialog.context
                // If the dialog has no context, for example after it was detached, imageUri
                // becomes null; the file may also be null.
                dialog.imageUri = if (ctx != null) SharePosterDialog.createShareUri(ctx, file) else null
                dialog.loadingDialog?.dismissDialog()
            }
            else -> {
                val ctx = dialog.context
                dialog.imageUri = if (ctx != null) SharePosterDialog.createShareUri(ctx, file) else null
                dialog.loadingDialog?.dismissDialog()
            }
        }
    }
}
