/*
 * Fills the invite page from the union wallet stats that ShareInvitedPresenter.getUnionWallet posts:
 * the invite code in the header, the share text and link kept on the activity for the share dialog,
 * and the friends' spend and income proportions. Values that are not a UnionWalletBean are ignored.
 */
package com.dalsavan.app.ui.shareinvite

import androidx.lifecycle.Observer
import com.dalsavan.app.entity.UnionWalletBean

class ShareStatsObserver(val activity: InvitedActivity) : Observer<Any> {

    override fun onChanged(value: Any) {
        val stats = value as? UnionWalletBean ?: return
        activity.inviteCode = stats.code
        activity.inviteLink = stats.link
        activity.shareContent = stats.link_content
        activity.headerBinding?.tvCode?.text = stats.code ?: ""
        activity.contentBinding.tvCopyContent.text = stats.link ?: ""
        activity.contentBinding.tvSpendProp.text = stats.friend_spend_prop ?: ""
        activity.contentBinding.tvIncomeProp.text = stats.friend_income_prop ?: ""
    }
}
