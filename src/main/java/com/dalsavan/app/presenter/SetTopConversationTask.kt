package com.dalsavan.app.presenter

import app.chat.history.IMCoreManager
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.im.entity.Conversation
import database.ConversationDbHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.store.UserFileStore

/**
 * SetTopConversationTask - Handles setting the conversation top flag
 */
class SetTopConversationTask(
    private val presenter: ConversationNoUIPresenter,
    private val list: MutableList<Conversation>?
) {
    /**
     * Marks the selected conversation as top, saves it unless more items are loading, and then
     * publishes the rest of the list.
     */
    suspend fun execute() {
        // Prefer list item matching FilterPresets code; fallback: create a stub conversation
        var targetConversation = list?.find { it.getPeer_id() == FilterPresets.selectedFilterCode }

        // A stub is built only when the user id, peer id and channel id are all non-empty.
        // Otherwise the target stays null and only the list is published.
        if (targetConversation == null) {
            // Not in list – build it from the user-id and peer-id directly
            val imManager = IMCoreManager.getInstance()
            val userId = UserFileStore.getInstance().getUid().toString()
            val peerId = FilterPresets.selectedFilterCode.toString()
            if (!userId.isNullOrEmpty() && peerId.isNotEmpty()) {
                val channelId = imManager.channelIdFor(userId.toString(), peerId)
                // Only create stub if channelId is valid
                if (!channelId.isNullOrEmpty()) {
                    targetConversation = Conversation().also {
                        it.setChannel_id(channelId)
                        it.setUser_id(userId.toString())
                        it.setPeer_id(peerId)
                        it.setTime_stamp(System.currentTimeMillis())
                        it.setUnread_count(0)
                    }
                }
            }
        }

        if (targetConversation != null) {
            // This replaces the whole extra with {"top":true}, so any earlier extra content is
            // lost.
            val extra = JSONObject()
            extra.put("top", true)
            targetConversation.setExtra(extra.toString())
        }

        // Remove it from the list (skip if list is null)
        list?.remove(targetConversation)

        // While more items are loading, neither the DB write nor the conversation update happens,
        // but the list below is still published.
        if (!presenter.loadingMore) {
            // save the updated extra to the DB before notifying the UI
            if (targetConversation != null) {
                ConversationDbHolder.getInstance().conversationDao.insertOrReplace(targetConversation)
            }

            if (targetConversation != null) {
                presenter.scope.launch(Dispatchers.Main) {
                    // The conversation is posted on Main only after a 500 ms wait.
                    delay(500)
                    presenter.conversationLiveData.value = targetConversation
                }
            }
        }

        // A null or empty list only sets the extra flag through postValue. A non-empty list is set
        // on Main.
        if (list == null || list.isEmpty()) {
            presenter.extraLiveData.postValue(true)
        } else {
            withContext(Dispatchers.Main) {
                presenter.loadMoreLiveData.value = list
            }
        }
    }
}
