/*
 * Routes a click on a new-friend row by its bound position: position 0 opens the user data screen
 * with the "newfriend" source tag, and any other position opens a chat with that user.
 */
package app.ui.adapter

import android.view.View
import com.dalsavan.app.entity.NewFriendsBean
import com.dalsavan.app.ui.adapter.FriendNewAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.mine.UserDataActivity

class FriendNewClickListener(
        private val adapter: FriendNewAdapter,
        private val bean: NewFriendsBean,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (position) {
            0 -> UserDataActivity.start(adapter.context, "newfriend", bean.user_id)
            else -> ChatActivity.startChat(adapter.context, bean.user_id)
        }
    }
}
