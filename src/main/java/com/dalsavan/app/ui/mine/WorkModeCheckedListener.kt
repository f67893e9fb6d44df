/*
 * Handles switch changes on the work-mode screen. Type BACKGROUND controls the run-in-background
 * setting stored in AppStatusStore, and any other type toggles match calls through the presenter.
 */
package com.dalsavan.app.ui.mine

import android.widget.CompoundButton
import com.dalsavan.app.ui.view.AppAlertDialog
import com.dalsavan.common.DangerPermission
import com.dalsavan.social.R
import app.repository.AppStatusStore

class WorkModeCheckedListener(val workModeActivity: WorkModeSettingActivity, val type: Int
) : CompoundButton.OnCheckedChangeListener {
    companion object {
        const val BACKGROUND = 0
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(type) {
            BACKGROUND -> {
                // Only changes made while the user presses the switch are handled; checked states
                // set from code while it is not pressed are ignored.
                if(buttonView.isPressed){
                    if(isChecked){
                        var permission = DangerPermission.hasOverlayPermission(workModeActivity)
                        if(!permission){
                            // Without overlay permission, a dialog explains why. Its confirm
                            // button runs WorkModeFloatPermissionAction to request the permission.
                            AppAlertDialog.Builder().setMessage(workModeActivity.getString(R.string.str_ask_floating_window_tip))
                                .setConfirm(workModeActivity.getString(R.string.got_it))
                                .setConfirmClickListener(WorkModeFloatPermissionAction(workModeActivity))
                                .create(workModeActivity)
                        }else{
                            permission = true
                        }
                        // Forces the switch back off and stores false when permission is missing,
                        // so the saved setting and the switch always match the permission state.
                        workModeActivity.viewBinding.backgroundSwitch.isChecked = permission
                        AppStatusStore.getInstance().put(permission, "app_run_background")
                    }else{
                        AppStatusStore.getInstance().put(false, "app_run_background")
                    }
                }
            }
            else -> {
                if(buttonView.isPressed){
                    // With no presenter attached, the toggle is ignored.
                    workModeActivity.presenter?.let{
                        it.toggleMatchCall(isChecked)
                    }
                }
            }
        }
    }
}
