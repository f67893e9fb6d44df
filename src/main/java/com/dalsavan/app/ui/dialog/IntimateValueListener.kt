/*
 * Sets the intimacy icon from the user's "intimateValue" extra. A value above zero makes the icon
 * INVISIBLE, which keeps its space. A null user, a missing key, or a value of zero or below shows
 * it. A value that is not an Int makes the cast throw.
 */
package com.dalsavan.app.ui.dialog

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener

/** 用户信息回调：有亲密值时隐藏图标，否则显示。 */
class IntimateValueListener(val dialog: PeerChatDialog): UserInfoListener {
    override fun onUserInfo(user: IMUser?) {
        Log.d("TAG", "onUserInfo: "+user)
        if (((user?.extraMap?.get("intimateValue") as Int?) ?:0) > 0){
            (dialog.binding.ivIntimate as ImageView).visibility = View.INVISIBLE
        } else {
            (dialog.binding.ivIntimate as ImageView).visibility = View.VISIBLE
        }
    }
}
