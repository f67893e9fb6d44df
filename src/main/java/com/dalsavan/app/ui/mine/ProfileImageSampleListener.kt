/*
 * Routes choices from the image source dialog to ProfileActivity.selectImage: true for SYS_PHOTO
 * and false for SYS_CAMERA.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.regist.widget.ImgSampleDialog

class ProfileImageSampleListener(
    val profileActivity: ProfileActivity
) : ImgSampleDialog.OnSelectItemListener{
    companion object{
        const val SYS_PHOTO = 1

        const val SYS_CAMERA = 2
    }

    override fun onSelect(itemId: Int) {
        with(profileActivity){
            // The dialog is dismissed for every id. An id other than 1 or 2 does nothing else.
            imageSampleDialog.value.dismissDialog()
            when(itemId){
                SYS_PHOTO -> {
                    selectImage(true)
                }
                SYS_CAMERA -> {
                    selectImage(false)
                }
            }
        }
    }
}
