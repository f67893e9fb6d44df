/*
 * Boolean callback for the activity's auto-send switch: a true value leaves the switch alone, and
 * a false one inverts its checked state.
 */
package com.dalsavan.app.ui.work

import androidx.appcompat.widget.SwitchCompat

internal class GroupAutoSendToggle(
    private val activity: GroupMessageActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // On false, flip the auto-send switch back
        if (!value) {
            activity.binding.btnSwitch.isChecked = !activity.binding.btnSwitch.isChecked
        }
    }
}
