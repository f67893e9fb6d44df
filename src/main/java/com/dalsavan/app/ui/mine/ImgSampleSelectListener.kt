package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.regist.widget.ImgSampleDialog

/**
 * Any selected item, whatever which is, closes the dialog and calls requestAudioPermission.
 */
class ImgSampleSelectListener(val dialog: ImgSampleDialog,
                              val activity: FaceVerificationActivity) : ImgSampleDialog.OnSelectItemListener  {
    override fun onSelect(which: Int) {
        dialog.dismissDialog()
        activity.requestAudioPermission()
    }
}
