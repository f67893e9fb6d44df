package app.chat.history

import app.chat.database.UserDbHolder
import com.dalsavan.im.entity.IMUser

/**
 * Keeps the user in the IM user cache.
 */
internal class UserSaver(private val user: IMUser) : () -> Unit {
    override fun invoke() {
        UserDbHolder.instance.saveUser(user)
    }
}
