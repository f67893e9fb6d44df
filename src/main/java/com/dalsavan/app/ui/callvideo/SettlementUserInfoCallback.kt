/*
 * Shows the peer's avatar and nickname on the call settlement screen when user info arrives; a
 * null result leaves both views unchanged.
 */
package com.dalsavan.app.ui.callvideo

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.imageloader.AppImageView
import com.dalsavan.imageloader.CircularImageView
import databinding.CallSettlementBinding

internal class SettlementUserInfoCallback(private val activity: CallSettlementActivity) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        if (userInfo != null) {
            val settlementBinding: CallSettlementBinding? = activity.binding
            // The avatar view is cast to CircularImageView and used as an AppImageView to load the
            // URI.
            val appImageView: AppImageView? = settlementBinding?.avatarImg as CircularImageView?
            appImageView?.setImageURI(userInfo.avatar)
            settlementBinding?.nameTv?.setText(userInfo.nickname)
        }
    }
}
