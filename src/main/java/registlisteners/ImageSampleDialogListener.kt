package registlisteners

import com.dalsavan.app.ui.regist.RegistStepFragment
import com.dalsavan.app.ui.regist.widget.ImgSampleDialog

/**
 * The sample dialog's choice: 1 picks a photo with cropping, 2 without, 3 records a video. The
 * dialog closes first, so any other choice only closes it.
 */
class ImageSampleDialogListener(
    private val dialog: ImgSampleDialog,
    private val fragment: RegistStepFragment
) : ImgSampleDialog.OnSelectItemListener {
    override fun onSelect(index: Int) {
        dialog.dismissDialog()
        when (index) {
            1 -> fragment.openImagePicker(true)
            2 -> fragment.openImagePicker(false)
            3 -> fragment.startVideoRecord()
        }
    }
}
