/*
 * Saves the poster bitmap to a file, then posts a SaveResultRunnable carrying that file and the
 * mode.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Bitmap
import java.io.File

class PosterSaveTask(
    private val dialog: SharePosterDialog,
    private val bitmap: Bitmap,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val imageFile = dialog.saveBitmap(bitmap)
                // View.post hands the result back to the UI thread; mode 0 passes 0, and every
                // other mode passes 1.
                dialog.binding.matrix.post(SaveResultRunnable(dialog, imageFile, 0))
            }
            else -> {
                val imageFile = dialog.saveBitmap(bitmap)
                dialog.binding.matrix.post(SaveResultRunnable(dialog, imageFile, 1))
            }
        }
    }
}
