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

    public ConversationDao getConversationDao() {
        return DatabaseHolder.getInstance().getSession().getConversationDao();
    }
}
