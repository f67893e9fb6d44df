/*
 * Submit action for UploadVideoDialog that does nothing until every entry of selectedMedia is set.
 * It then uploads the entries through UploadNotifier and dismisses the dialog.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.entity.VideoBean
import com.luck.picture.lib.entity.LocalMedia
import app.regist.listener.UploadNotifier
import java.io.File

class UploadAlbumSubmitListener(
    private val dialog: UploadVideoDialog
) : (View) -> Unit {

    override fun invoke(v: View) {
        // 仅当所有槽位均已选择时才执行
        val allPresent = dialog.selectedMedia.all { it != null }
        if (!allPresent) return

        // 构造 VideoBean 集合，并交由 UploadNotifier 上传
        val list = dialog.selectedMedia.map { local: LocalMedia? ->
            VideoBean().apply {
                resource = local?.realPath
                imgResource = local?.videoThumbnailPath
                // The !! cannot fail here because allPresent was checked above; the duration is
                // narrowed to Int.
                size = File(local!!.realPath).length()
                duration = local.duration.toInt()
            }
        }.toList()

        UploadNotifier.getInstance().uploadVideos(ArrayList(list), null)
        dialog.dismissDialog()
    }
}
