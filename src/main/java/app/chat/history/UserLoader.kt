package app.chat.history

import app.chat.database.UserDbHolder
import com.dalsavan.im.entity.IMUser

/**
 * Reads the cached user; when none is cached, the user config (the server) is asked and the
 * answer is cached.
 */
internal class UserLoader(private val userId: String?) : () -> IMUser? {
    override fun invoke(): IMUser? {
        val cached = UserDbHolder.instance.getUserById(userId)
        if (cached != null) {
            return cached
        }
        val fetched = IMCoreManager.getInstance().presenter?.fetchUser(userId)
        UserDbHolder.instance.saveUser(fetched)
        return fetched
    }
}
