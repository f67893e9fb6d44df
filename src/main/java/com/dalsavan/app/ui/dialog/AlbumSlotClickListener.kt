/*
 * Click handler for the single video slot of UploadVideoDialog. Every mode opens the video picker
 * while slot 0 is empty, and only modes other than 0 clear a filled slot.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.social.R

class AlbumSlotClickListener(
    private val dialog: UploadVideoDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // 如果未选择视频则打开相册
                if (dialog.selectedMedia[0] == null) {
                    dialog.pickVideo()
                }
            }
            else -> {
                // 如果未选择视频则打开相册；否则清除选择并重置 UI
                if (dialog.selectedMedia[0] == null) {
                    dialog.pickVideo()
                } else {
                    // The slot is cleared before refreshViews, so the refresh sees it empty.
                    dialog.selectedMedia[0] = null
                    dialog.refreshViews()
                    // 恢复默认头像图片
                    val binding = dialog.binding
                    binding.random.setActualImageResource(R.drawable.default_rect_avatar)
                }
            }
        }
    }
}
