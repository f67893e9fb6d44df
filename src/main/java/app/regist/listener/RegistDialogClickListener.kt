/*
 * Handles taps on the profile setup media choices. Mode 0 starts video recording. Any other mode
 * sets mediaType to 1 and shows the portrait tips dialog, whose confirmation calls openVideo.
 */
package app.regist.listener

import android.view.View
import com.dalsavan.app.ui.regist.ProfileSetupFragment
import com.dalsavan.app.ui.regist.widget.PortraitTipsDialog

class RegistDialogClickListener(
    private val fragment: ProfileSetupFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            when (mode) {
                0 -> startVideoRecord()
                // Mode 1 and the else branch run identical steps, so every mode other than 0
                // behaves like 1.
                1 -> {
                    // mediaType is set before the dialog appears, so it stays 1 even if the user
                    // never confirms.
                    mediaType = 1
                    PortraitTipsDialog().apply {
                        callback = object : PortraitTipsDialog.OnConfirmLintener {
                            override fun onConfirm() {
                                openVideo()
                            }

                        }
                    }
                        .showDialog(requireContext(), null)
                }

                else -> {
                    mediaType = 1
                    PortraitTipsDialog().apply {
                        callback = object : PortraitTipsDialog.OnConfirmLintener {
                            override fun onConfirm() {
                                openVideo()
                            }

                        }
                    }
                        .showDialog(requireContext(), null)
                }
            }
        }
    }
}
