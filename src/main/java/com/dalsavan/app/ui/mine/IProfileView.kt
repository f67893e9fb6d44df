/*
 * View contract for a profile screen, covering a possibly null profile and anchor info, follow
 * status, error text and loading state.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.common.framework.IBaseView

interface IProfileView : IBaseView {
    fun showProfile(source: Int, userProfile: UserProfile?)
    fun showFollowStatus()
    fun showAnchorInfo(anchorInfo: AnchorInfo?)
    fun showError(errorMsg: String)
    fun showLoading(show: Boolean)
}
