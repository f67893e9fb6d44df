package app.chat.history

import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.listener.UserInfoListener

/**
 * Hands the loaded user, or null, to the listener.
 */
internal class UserLoadedResult(
    private val callback: UserInfoListener,
    private val core: IMCoreManager,
    private val userId: String?,
) : (IMUser?) -> Unit {
    override fun invoke(user: IMUser?) {
        callback.onUserInfoLoaded(user)
    }
}
