/*
 * Declares the callbacks a view uses to show group conversation members and one user's info;
 * either may receive null.
 */
package com.dalsavan.app.ui.main.msg

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.im.entity.GroupConversation
import com.dalsavan.common.framework.IBaseView

interface GroupConversationView : IBaseView {
    fun showMemberList(data: List<GroupConversation>?)
    fun showUserInfo(data: UserInfo?)
}
