package chatholder

import android.view.View
import com.dalsavan.app.ui.mine.UserDataActivity

/**
 * Tapping a sender's avatar in a chat row opens that user's profile.
 */
class ImageClickListener(private val userId: String, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        UserDataActivity.startWithId(v.context, userId, "chat")
    }
}
