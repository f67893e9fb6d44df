/*
 * Sets WorkModeSettingActivity's tertiaryView Switcher to the checked state passed to this Boolean
 * callback.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.view.Switcher

class WorkModeSwitchStateLambda(
    private val activity: WorkModeSettingActivity
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        (activity.viewBinding.tertiaryView as Switcher).setChecked(checked)
    }
}
