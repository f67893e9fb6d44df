/*
 * Builds one DAO for each of the three entity types in a session. Each DAO works from its own copy
 * of the master's config, with an identity scope of the given type, and is registered by entity
 * class so the session's generic methods can find it. clear empties those three scopes. The
 * getters return the same DAO objects for the whole life of the session.
 */
package im.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dalsavan.app.entity.ExpireMsgInfo;
import com.dalsavan.im.entity.Conversation;
import com.dalsavan.im.entity.IMMessage;

import app.database.ExpireMsgInfoDao;

/**
 * One session over the IM database: a DAO for each entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig iMMessageDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig expireMsgInfoDaoConfig;

    private final IMMessageDao iMMessageDao;
    private final ConversationDao conversationDao;
    private final ExpireMsgInfoDao expireMsgInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The master's config is cloned so that each session gets its own identity scope; without
        // the clone, sessions would share cached entities. A class missing from the map makes get
        // return null, and this line then throws.
        iMMessageDaoConfig = daoConfigMap.get(IMMessageDao.class).clone();
        iMMessageDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        expireMsgInfoDaoConfig = daoConfigMap.get(ExpireMsgInfoDao.class).clone();
        expireMsgInfoDaoConfig.initIdentityScope(type);

        iMMessageDao = new IMMessageDao(iMMessageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        expireMsgInfoDao = new ExpireMsgInfoDao(expireMsgInfoDaoConfig, this);

        registerDao(IMMessage.class, iMMessageDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(ExpireMsgInfo.class, expireMsgInfoDao);
    }

    /**
     * Empties the cached entities of all three DAOs, so later reads build fresh objects from the
     * database.
     */
    public void clear() {
        iMMessageDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        expireMsgInfoDaoConfig.clearIdentityScope();
    }

    public IMMessageDao getIMMessageDao() {
        return iMMessageDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public ExpireMsgInfoDao getExpireMsgInfoDao() {
        return expireMsgInfoDao;
    }
}
