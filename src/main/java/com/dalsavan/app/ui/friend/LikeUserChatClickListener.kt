/*
 * Opens a chat with the tapped user, then reports the click with the user's data type and the
 * user's id as a string.
 */
package com.dalsavan.app.ui.friend

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.ui.adapter.UserHomeAdapter
import com.dalsavan.app.ui.chat.ChatActivity

class LikeUserChatClickListener(
    override val activity: LikeActivity
) : UserHomeAdapter.ItemViewBtnClick {

    override fun openUserChat(userInfo: UserInfo) {
        ChatActivity.startChat(activity, userInfo.id)
        LikeActivity.reportClick(activity, userInfo.data_type, userInfo.id.toString())
    }

}
