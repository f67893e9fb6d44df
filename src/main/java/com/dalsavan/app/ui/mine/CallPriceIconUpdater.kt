/*
 * Shows the level icon that ChatUtils.userLevelIcon picks for a possibly null level in secondView.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.util.ChatUtils

class CallPriceIconUpdater(val activity: CallPriceActivity) : Function1<Int?, Unit> {
    override fun invoke(int: Int?) {
        activity.viewBinding.secondView.setImageResource(ChatUtils.userLevelIcon(int))
    }
}
