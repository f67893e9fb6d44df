/*
 * Saves the bitmap through saveBitmap on whichever thread runs this Runnable. It then posts a
 * SharePosterSaveTask to posterLayout, so the follow-up runs on the UI thread; type 0 passes 0 and
 * any other type passes 1.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Bitmap

class SaveImageRunnable(val dialog: SharePosterDialog, val bitmap: Bitmap, val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val file = dialog.saveBitmap(bitmap)
                dialog.binding.mRootView.post(SharePosterSaveTask(dialog, file, 0))
            }
            else -> {
                val file = dialog.saveBitmap(bitmap)
                dialog.binding.mRootView.post(SharePosterSaveTask(dialog, file, 1))
            }
        }
    }


}
