/*
 * Sets the match switch to the given value.
 */
package com.dalsavan.app.ui.mine

class WorkModeSwitchSync(val activity: WorkModeSettingActivity) : Function1<Boolean?, Unit> {
    override fun invoke(checked: Boolean?) {
        // A null value throws here, so callers must pass true or false.
        activity.viewBinding.matchSwitch.isChecked = checked!!
    }
}
