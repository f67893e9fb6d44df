/*
 * Runs deferred work by type: 0 treats target as a ShareInvitedActivity, closing its loading
 * dialog and reloading wallet and extract data; other types show target as a String toast, and a
 * mismatched target throws ClassCastException.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.presenter.ShareInvitedPresenter
import com.dalsavan.common.ToastUtil

class ShareInvitedRefreshTask(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when(type)
        {
            0 -> (target as ShareInvitedActivity).run {
                dismissLoadingDialog()
                (presenter as? ShareInvitedPresenter)?.getUnionWallet()
                (presenter as? ShareInvitedPresenter)?.getUnionExtracts()
            }
            else -> (ToastUtil.show(target as String))
        }
    }
}
