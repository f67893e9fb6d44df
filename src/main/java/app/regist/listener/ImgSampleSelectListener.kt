/*
 * Closes the sample dialog first, then routes the chosen item to the fragment: 1 and 2 open the
 * image picker with true and false, 3 starts video recording, and any other position only
 * dismisses.
 */
package app.regist.listener

import com.dalsavan.app.ui.regist.ProfileSetupFragment
import com.dalsavan.app.ui.regist.widget.ImgSampleDialog

class ImgSampleSelectListener(
    private val dialog: ImgSampleDialog,
    private val fragment: ProfileSetupFragment
) : ImgSampleDialog.OnSelectItemListener {

    override fun onSelect(postion: Int) {
        dialog.dismissDialog()
        with(fragment) {
            when (postion) {
                1 -> {
                    openImagePicker(true)
                }

                2 -> {
                    openImagePicker(false)
                }

                3 -> {
                    startVideoRecord()
                }
            }
        }
    }
}
