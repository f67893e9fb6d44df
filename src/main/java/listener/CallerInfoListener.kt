package listener

import android.widget.TextView
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener
import com.dalsavan.imageloader.RoundedImageView

/**
 * Fills the incoming-call overlay with the caller's avatar (also as its background) and name. An
 * unknown caller leaves the views as they are.
 */
class CallerInfoListener(
    private val ivBg: RoundedImageView?,
    private val ivAvatar: RoundedImageView?,
    private val tvName: TextView?,
) : UserInfoListener {
    override fun onUserInfoLoaded(user: IMUser?) {
        if (user == null) return
        ivBg?.setImageURI(user.avatar)
        ivAvatar?.setImageURI(user.avatar)
        tvName?.text = user.name
    }
}
