/*
 * Click handler for a new-friend row that chooses by action. Action 0 calls UserDataActivity.start
 * with the adapter's context, the literal "newfriend" and the friend's user_id; any other value
 * calls ChatActivity.startChat with that context and user_id.
 */
package app.ui.adapter

import android.view.View
import com.dalsavan.app.entity.NewFriendsBean
import com.dalsavan.app.ui.adapter.FriendNewAdapter
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.mine.UserDataActivity

class NewFriendClickListener(private val adapter: FriendNewAdapter, private val friend: NewFriendsBean, private val action:Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0->{
                UserDataActivity.start(adapter.context,"newfriend",friend.user_id)
            }
            else->{
                ChatActivity.startChat(adapter.context,friend.user_id)
            }
        }
    }

}
