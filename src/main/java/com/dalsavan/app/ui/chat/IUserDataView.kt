/*
 * View contract for a user profile screen covering user data, follow and block state, profiles at
 * list positions, a two-flag relation and the remark.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.UserData
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.common.framework.IBaseView

interface IUserDataView : IBaseView {
    fun showUserData(userData: UserData?)
    fun showFollowState(type: Int, isSuccess: Boolean)
    fun setBlockedState(blocked: Boolean)
    fun showProfile(position: Int, userProfile: UserProfile?)
    fun updateRelation(primary: Boolean, secondary: Boolean)
    fun showRemark(remark: String?)
}
