/*
 * Refreshes conversations by either asking the IM core manager to fetch the current user's list,
 * with the presenter as receiver, or handing the given conversation to the presenter's loadMore.
 */
package com.dalsavan.app.presenter

import android.util.Log
import app.chat.history.IMCoreManager
import com.dalsavan.im.entity.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.store.UserFileStore

/**
 * RefreshConversationTask - Handles refreshing all conversations
 */
class RefreshConversationTask(
    private val presenter: ConversationNoUIPresenter,
    private val conversation: Conversation?
) {
    suspend fun execute() {
        // The presenter's loadingMore flag alone chooses the path.
        if (!presenter.loadingMore) {
            Log.d("Conversation", "refreshAllConversation: not loadMore...")
            // The fetch runs on the main dispatcher whatever context called execute.
            withContext(Dispatchers.Main) {
                IMCoreManager.getInstance().fetchConversationList(
                    UserFileStore.getInstance().getUid().toString(), presenter
                )
            }
        } else {
            Log.d("Conversation", "refreshAllConversation: loadMore...")
            // The conversation is passed through unchanged and may be null.
            presenter.loadMore(conversation)
        }
    }
}
