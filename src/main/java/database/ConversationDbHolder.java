package database;

import im.database.ConversationDao;
import storage.DatabaseHolder;

/**
 * The conversation table of the IM database.
 */
public class ConversationDbHolder {
    private static final ConversationDbHolder instance = new ConversationDbHolder();

    public static ConversationDbHolder getInstance() {
        return instance;
    }

    /**
     * Drops the conversations cached in the session, so the next read comes from the table.
     */
    public void close() {
        getConversationDao().detachAll();
    }

    public ConversationDao getConversationDao() {
        return DatabaseHolder.getInstance().getSession().getConversationDao();
    }
}
