/*
 * User-info callback that sets the avatar image from the loaded user and shows the optional VIP
 * tag only when extraMap holds isVipTag as true.
 */
package app.chat.holder

import android.widget.ImageView
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener
import com.dalsavan.imageloader.RoundedImageView

class UserAvatarBinder(
    val avatarView: RoundedImageView,
    val vipTagView: ImageView?,
) : UserInfoListener {
    override fun onUserInfoLoaded(user: IMUser?) {
        val avatar = user?.avatar
        avatarView.setImageURI(avatar)
        // A null user or an absent key counts as false, which hides the tag.
        val nVipTag = user?.extraMap?.get("isVipTag") as Boolean? ?: false
        if (nVipTag) {
            vipTagView?.let { setVisible(it) }
        } else {
            vipTagView?.let { setInvisible(it) }
        }

    }
}
