/*
 * Shows the LeaveDialog's secondImage only when the loaded IM user has no positive intimateValue
 * in its extra map; a null user, map or entry counts as 0 and keeps it visible.
 */
package com.dalsavan.app.ui.dialog

import android.util.Log
import android.view.View
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener

class IntimacyUserInfoListener(val dialog: LeaveDialog) : UserInfoListener {

    override fun onUserInfoLoaded(imUser: IMUser?) {

        Log.d("TAG", "onUserInfo: $imUser")

        val intimateValue : Int  = imUser?.extraMap?.get("intimateValue") as Int? ?: 0

        if (intimateValue>0){
            dialog.binding.secondImage.visibility = View.INVISIBLE

        } else {
            dialog.binding.secondImage.visibility = View.VISIBLE
        }

    }



}
