/*
 * Shows a wallet amount in walletText after formatCountString formats it.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.util.formatCountString

class ShareInvitedTextCallback(val activity: ShareInvitedActivity) : Function1<String, Unit> {
    override fun invoke(value: String) {
        activity.viewBinding.walletText.text = formatCountString(value)
    }
}
