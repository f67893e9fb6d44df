/*
 * Sets the bound avatar image from a user info callback, ignoring null users.
 */
package app.ui.adapter

import binding.UserInfoBinding
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener

class UserAvatarListener(val binding: UserInfoBinding) : UserInfoListener {
    override fun onUserInfoLoaded(u: IMUser?) {
        u?.let {
            binding.userAvatarImg.setImageURI(it.avatar)
        }
    }

}
