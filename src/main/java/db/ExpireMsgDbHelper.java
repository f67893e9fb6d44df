package db;

import app.database.ExpireMsgInfoDao;
import storage.DatabaseHolder;

/**
 * The table of messages that expire, in the IM database.
 */
public class ExpireMsgDbHelper {
    public static final ExpireMsgDbHelper instance = new ExpireMsgDbHelper();

    public ExpireMsgInfoDao getExpireMsgInfoDao() {
        return DatabaseHolder.getInstance().getSession().getExpireMsgInfoDao();
    }
}
