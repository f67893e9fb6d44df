/*
 * Handles a choice from ImgSampleDialog. The dialog is always dismissed first; then position 2
 * opens the picker with false and position 1 with true, and other positions do nothing.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.regist.widget.ImgSampleDialog

class ProfileImageSourceListener(
    private val activity: ProfileActivity
) : ImgSampleDialog.OnSelectItemListener {
    override fun onSelect(position: Int) {
        (activity.imgSampleDialog.value as ImgSampleDialog).dismissDialog()
        when (position) {
            2 -> {
                activity.openImagePicker(false)
            }

            1 -> {
                activity.openImagePicker(true)
            }
        }
    }
}
