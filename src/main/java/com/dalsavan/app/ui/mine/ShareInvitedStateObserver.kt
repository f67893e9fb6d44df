/*
 * When the open-union state becomes 0, reloads wallet and extract data, shows the scroll content
 * and removes the empty icon and the extract button.
 */
package com.dalsavan.app.ui.mine

import androidx.lifecycle.Observer
import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible

class ShareInvitedStateObserver(val activity: ShareInvitedActivity) : Observer<Any?> {

    override fun onChanged(state: Any?)
    {
        activity.run {
            // state is compared with the Int 0 by equality, so null or any other value changes
            // nothing.
            if (state == 0) {
                (presenter as? ShareInvitedPresenter)?.getUnionWallet()//统计数据
                (presenter as? ShareInvitedPresenter)?.getUnionExtracts()
                viewBinding.contentScroll.setVisible()
                viewBinding.emptyIcon.setGone()
                viewBinding.extractButton.setGone()
            }
        }
    }
}
