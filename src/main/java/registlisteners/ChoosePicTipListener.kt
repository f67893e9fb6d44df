package registlisteners

import app.repository.OneOffsStore
import com.dalsavan.app.ui.regist.RegistStepFragment
import com.dalsavan.app.ui.regist.widget.ChoosePicTipDialog
import com.dalsavan.social.R
import pub.devrel.easypermissions.EasyPermissions

/**
 * Confirming the picture tip marks the tip as shown for the picture kind, then asks for the step's permissions; once they are held the picture
 * choice opens (onPermissionsGranted does the same after a request).
 */
class ChoosePicTipListener(private val fragment: RegistStepFragment) : ChoosePicTipDialog.OnConfirmListener {
    override fun onConfirm() {
        // Stores a flag for mode 1 or 2 under its own key; other modes store nothing.
        if (fragment.mode == 1) {
            OneOffsStore.instance.put(true, "tip_choose_avatar")
        }
        if (fragment.mode == 2) {
            OneOffsStore.instance.put(true, "tip_choose_album")
        }
        val context = fragment.context ?: return
        val permissions = fragment.buildPermissionList().toTypedArray()
        if (EasyPermissions.hasPermissions(context, *permissions)) {
            fragment.showChoosePicDialog()
        } else {
            EasyPermissions.requestPermissions(
                fragment,
                fragment.getString(R.string.apply_permission_tip),
                fragment.AVATAR_REQUEST_CODE,
                *permissions
            )
        }
    }
}
