/*
 * Gives the chat title a diamond count and the anchor's user data.
 */
package com.dalsavan.app.ui.view.identity.chat

import com.dalsavan.app.entity.UserInfo

interface IChatTitleData {

    fun onDiamonds(diamonds: Int)

    fun setAnchorData(uid: Long, info: UserInfo, hasSelfAvatar: Boolean)
}
