package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dalsavan.app.entity.ExpireMsgInfo;
import im.database.DaoSession;

/**
 * DAO for table "EXPIRE_MSG_INFO" over ExpireMsgInfo, written as greenDAO's generator writes it.
 */
public class ExpireMsgInfoDao extends AbstractDao<ExpireMsgInfo, Long> {

    public static final String TABLENAME = "EXPIRE_MSG_INFO";

    /**
     * Properties of entity ExpireMsgInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message_id = new Property(1, String.class, "message_id", false, "message_id");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "channel_id");
        public final static Property Time_stamp = new Property(3, long.class, "time_stamp", false, "time_stamp");
    }

    public ExpireMsgInfoDao(DaoConfig config) {
        super(config);
    }

    public ExpireMsgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXPIRE_MSG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"message_id\" TEXT," + // 1: message_id
                "\"channel_id\" TEXT," + // 2: channel_id
                "\"time_stamp\" INTEGER NOT NULL);"); // 3: time_stamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPIRE_MSG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpireMsgInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindString(2, message_id);
        }
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(3, channel_id);
        }
        stmt.bindLong(4, entity.getTime_stamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpireMsgInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ExpireMsgInfo readEntity(Cursor cursor, int offset) {
        ExpireMsgInfo entity = new ExpireMsgInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ExpireMsgInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime_stamp(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ExpireMsgInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ExpireMsgInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExpireMsgInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
