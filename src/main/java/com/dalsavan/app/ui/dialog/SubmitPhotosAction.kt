/*
 * Confirm handler for UploadAlbumDialog. Only when every slot is filled does it upload the
 * non-null realPaths as photos, with a null listener, and then dismiss the dialog.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import app.regist.listener.UploadNotifier

internal class SubmitPhotosAction(
    private val dialog: UploadAlbumDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Uploads only once every slot holds an image
        if (dialog.selectedMedia.all { it != null }) {
            val mapped = dialog.selectedMedia.map { it!!.realPath }
            val filterNotNull = mapped.filterNotNull()
            UploadNotifier.getInstance().uploadPhotos(filterNotNull, null)
            dialog.dismissDialog()
        }
    }
}
