/*
 * Copies a loaded UnionWalletBean onto the invitation screen: manager count, transfer
 * availability, header statistics, share texts and invite code. Later taps in
 * ShareInvitedClickListener and UnionWalletExtractClickHandler read what is set here.
 */
package com.dalsavan.app.ui.mine

import android.util.Log
import com.dalsavan.app.entity.UnionWalletBean
import com.dalsavan.social.R

class UnionWalletDataCallback(val activity: ShareInvitedActivity) : Function1<UnionWalletBean, Unit> {
    override fun invoke(union: UnionWalletBean) {
        Log.i("getUnionWallet","getUnionWalletData")
        activity.run {
            viewBinding.managerText.text = getString(R.string.str_your_manager_value
                    , union.union_manager.toString())
            // isLoaded gates UnionWalletExtractClickHandler, and rightEdge is dimmed to 0.3 alpha
            // while transform_enabled is false.
            isLoaded = union.transform_enabled
            headerBinding?.rightEdge?.alpha = if (union.transform_enabled) 1f else .3f
            // With no headerBinding, the statistics, pageTitle and policyUrl stay unchanged, and
            // sharing keeps their earlier values.
            headerBinding?.run {
                bottomRightCorner.text = union.active.toString()
                topRightSize.text = union.today.toString()
                topEdge.text = union.total.toString()
                topLeftSize.text = union.ratio.toString()
                bottomLeftCorner.text = union.balance

                pageTitle = union.link_content
                policyUrl = union.share_title
            }
            contentBinding.sixthView.text = union.code
            contentBinding.fourthView.text = union.friend_spend_prop///分享内容比例
            contentBinding.thirdView.text = union.friend_income_prop///分享内容比例
        }
    }
}
