package storage;

import android.content.Context;

import com.dalsavan.common.BaseApp;

import im.database.DaoMaster;
import im.database.DaoSession;
import im.database.IMMessageDao;

/**
 * Opens the IM database on first use and keeps its one session.
 */
public class DatabaseHolder {
    public static final DatabaseHolder instance = new DatabaseHolder();

    private DaoSession session;

    private DatabaseHolder() {
    }

    public static DatabaseHolder getInstance() {
        return instance;
    }

    public static DatabaseHolder get() {
        return instance;
    }

    public synchronized DaoSession getSession() {
        if (session == null) {
            open(BaseApp.Companion.getAppContext());
        }
        return session;
    }

    /**
     * Opens the database with the given context, for the start-up initializer that runs before
     * BaseApp has its context.
     */
    public synchronized DaoSession open(Context context) {
        if (session == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "im_message.db");
            session = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return session;
    }

    public IMMessageDao messageDao() {
        return getSession().getIMMessageDao();
    }

    public IMMessageDao getImMessageDao() {
        return messageDao();
    }
}
