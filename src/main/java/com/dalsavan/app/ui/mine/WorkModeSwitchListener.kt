/*
 * Handles switch changes on WorkModeSettingActivity by mode, and acts only while the button is
 * pressed. Mode 0 guards the background switch behind the overlay permission and stores the result
 * under app_run_background in StatusFileStore. Other modes ask the presenter's work model to
 * toggle matching and pass a MatchCallToggleObserver.
 */
package com.dalsavan.app.ui.mine

import android.widget.CompoundButton
import com.dalsavan.app.presenter.WorkModePresenter
import com.dalsavan.app.presenter.MatchCallToggleObserver
import com.dalsavan.app.ui.view.AppAlertDialog
import com.dalsavan.app.ui.view.Switcher
import com.dalsavan.common.DangerPermission
import com.dalsavan.social.R
import app.store.StatusFileStore

class WorkModeSwitchListener(
    private val activity: WorkModeSettingActivity,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                buttonView.run {
                    if (isPressed) {
                        if (isChecked) {
                            // Without overlay permission the switch cannot stay on: a dialog
                            // explains this, and false is stored.
                            val isFloatWindowOpen =
                                DangerPermission.hasOverlayPermission(
                                    activity
                                )

                            var showListening = isFloatWindowOpen

                            if (!isFloatWindowOpen) {
                                AppAlertDialog.Builder().setMessage(
                                    activity.getString(R.string.str_ask_floating_window_tip)
                                )
                                    .setConfirm(
                                        activity.getString(R.string.got_it)
                                    )
                                    .setConfirmClickListener {
                                        // This flag is set only when the user confirms the dialog,
                                        // just before the permission request.
                                        activity.needsRefresh = true
                                        DangerPermission.requestOverlayPermission(
                                            activity
                                        )
                                    }
                                    .create(activity)
                            } else {
                                showListening = true
                            }

                            (activity.viewBinding.secondaryView as Switcher).setChecked(showListening)

                            StatusFileStore.getInstance()
                                .put(
                                    showListening,
                                    "app_run_background"
                                )

                            return
                        }

                        // Turning the switch off needs no permission check and always stores
                        // false.
                        StatusFileStore.getInstance()
                            .put(
                                false,
                                "app_run_background"
                            )
                    }
                }
            }

            else -> {
                buttonView.run {
                    if (isPressed) {
                        (activity.presenter as WorkModePresenter?)?.run {
                            getWorkModel().toggleMatch(
                                isChecked,
                                MatchCallToggleObserver(this, isChecked)
                            )
                        }
                    }
                }
            }
        }
    }
}
