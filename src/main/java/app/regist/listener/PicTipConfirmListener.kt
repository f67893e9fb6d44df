/*
 * Confirming the picture tip dialog asks the profile setup fragment to obtain its permission.
 */
package app.regist.listener

import com.dalsavan.app.ui.regist.ProfileSetupFragment
import com.dalsavan.app.ui.regist.widget.ChoosePicTipDialog

class PicTipConfirmListener(private val fragment: ProfileSetupFragment) : ChoosePicTipDialog.OnConfirmListener {
    override fun onConfirm() {
        fragment.obtainPermission()
    }
}
