/*
 * Handles a click on the message fragment by requesting the current user's info from the IM core
 * manager. The stored uid is passed as a string, with a ConversationListCleaner built on the
 * fragment's MessagePresenter. A null presenter means nothing is requested.
 */
package app.anchor

import android.view.View
import app.chat.history.IMCoreManager
import app.store.UserFileStore
import com.dalsavan.app.presenter.ConversationListCleaner
import com.dalsavan.app.presenter.MessagePresenter

internal class PresenterClickAction(private val messageFragment: MessageFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        (messageFragment.presenter as MessagePresenter?)?.apply {
            IMCoreManager.getInstance()
                .fetchUserInfoById(
                    UserFileStore.getInstance().uid.toString(),
                    ConversationListCleaner(this)
                )
        }
    }

}
