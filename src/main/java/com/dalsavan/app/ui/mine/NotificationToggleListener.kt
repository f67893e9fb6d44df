/*
 * Handles the two switches on NotificationSettingActivity: mode 0 sends the daily push setting and
 * any other mode sends the friend-online push setting. Both paths send 1 for on and 2 for off
 * through the presenter's model, with an observer that gets the presenter and the new checked
 * state.
 */
package com.dalsavan.app.ui.mine

import android.widget.CompoundButton
import com.dalsavan.app.presenter.DailyPushSwitchObserver
import com.dalsavan.app.presenter.FriendOnlinePushSwitchObserver

class NotificationToggleListener(private val activity: NotificationSettingActivity, private val mode: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // isPressed is true only while the user is touching the switch, so a setChecked
                // from code, which also fires this listener, sends no request.
                if (buttonView?.isPressed == true) {
                    val presenter = activity.mPresenter
                    // Without a presenter the change is dropped and only the switch itself moves.
                    if (presenter != null) {
                        presenter.modelLazy.value.toggleDailyPushSwitch(
                            if (isChecked) {
                                1
                            } else {
                                2
                            },
                            DailyPushSwitchObserver(presenter, isChecked)
                        )
                    }
                }
            }
            else -> {
                if (buttonView?.isPressed == true) {
                    val presenter = activity.mPresenter
                    if (presenter != null) {
                        presenter.modelLazy.value.toggleFriendOnlinePushSwitch(
                            if (isChecked) {
                                1
                            } else {
                                2
                            },
                            FriendOnlinePushSwitchObserver(presenter, isChecked)
                        )
                    }
                }
            }
        }
    }
}
