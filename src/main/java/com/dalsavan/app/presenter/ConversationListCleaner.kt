package com.dalsavan.app.presenter

import database.ConversationDbHolder
import app.chat.history.IMCoreManager
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.im.entity.Conversation
import com.dalsavan.im.listener.ConversationListListener

class ConversationListCleaner(val presenter: MessagePresenter) : ConversationListListener {

    override fun onConversationListLoaded(onlineSessionList: MutableList<Conversation>) {
        // A session is deleted when it is older than 24 hours with intimacy below 5, or older than
        // 6 days with intimacy above 5. Intimacy of exactly 5 is never selected, and neither is a
        // session whose peer is the selected filter code.
        val candidatesToDelete = onlineSessionList
            ?.filter { session ->
                val now = System.currentTimeMillis()
                // Int arithmetic is enough: 86,400,000 ms, and 518,400,000 for six days, both fit
                // below Int.MAX_VALUE.
                val twentyFourHoursAgo = now - 24 * 60 * 60 * 1000

                // A null entry throws here, even though the list type allows nulls.
                val isOlderThan24Hours = session!!.time_stamp < twentyFourHoursAgo

                // The intimacy value is only looked up once the age and id checks pass
                val shouldDelete = (isOlderThan24Hours &&
                        !FilterPresets.selectedFilterCode.equals(session.peer_id, false) &&
                        presenter.getIntimateValue(session.peer_id) < 5) ||
                        (session.time_stamp < (System.currentTimeMillis() - 6 * 24 * 60 * 60 * 1000) &&
                        !FilterPresets.selectedFilterCode.equals(session.peer_id, false) &&
                        presenter.getIntimateValue(session.peer_id) > 5)

                shouldDelete
            }
            ?.toMutableList()

        candidatesToDelete?.forEach { session ->
            val manager = IMCoreManager.getInstance()
            if (session == null) return@forEach
            val dbHolder = ConversationDbHolder.getInstance()
            dbHolder.conversationDao.delete(session)
            // Closed after every delete, so the holder is fetched again on each iteration.
            dbHolder.close()

            // Listeners get one update per deleted session, each with a single-element list.
            val list = arrayListOf(session)
            if (list.isNotEmpty()) {
                val listeners = synchronized(manager.conversationListeners) { manager.conversationListeners.toList() }
                for (ref in listeners) {
                    // References whose get() returns null are skipped.
                    val conversationListener = ref.get()
                    conversationListener?.onConversationListUpdated(list)
                }
            }
        }
    }
}
