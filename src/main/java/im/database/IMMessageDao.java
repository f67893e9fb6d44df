/*
 * Maps IMMessage objects to rows of the IMMESSAGE table and back. The Properties list fixes 23
 * fields at indexes 0 to 22. createTable lays out the columns in that order, bindValues writes
 * field i into statement slot i+1, and readEntity reads it from cursor column offset+i. Two fields
 * are transformed on the way: the boolean Auto is stored as 0 or 1, and Status passes through a
 * StatusConvert in both directions and is stored as an integer. The row id is the entity key; it
 * is set on the entity after an insert.
 */
package im.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dalsavan.im.entity.Status;
import com.dalsavan.im.entity.StatusConvert;

import com.dalsavan.im.entity.IMMessage;

/**
 * DAO for table "IMMESSAGE" over IMMessage, written as greenDAO's generator writes it.
 */
public class IMMessageDao extends AbstractDao<IMMessage, Long> {

    public static final String TABLENAME = "IMMESSAGE";

    /**
     * Properties of entity IMMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the key. It is stored in "_id", and it is a boxed Long so an unsaved message
         * can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Message_id = new Property(1, String.class, "message_id", false, "MESSAGE_ID");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property App_id = new Property(3, int.class, "app_id", false, "APP_ID");
        /**
         * Auto is a Java boolean. SQLite has no boolean type, so the column is an INTEGER NOT NULL
         * that holds 0 or 1.
         */
        public final static Property Auto = new Property(4, boolean.class, "auto", false, "AUTO");
        public final static Property Time_stamp = new Property(5, long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property Message_type = new Property(6, int.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Sender_id = new Property(8, String.class, "sender_id", false, "SENDER_ID");
        public final static Property Receiver_id = new Property(9, String.class, "receiver_id", false, "RECEIVER_ID");
        public final static Property Sender_name = new Property(10, String.class, "sender_name", false, "SENDER_NAME");
        public final static Property Receiver_name = new Property(11, String.class, "receiver_name", false, "RECEIVER_NAME");
        public final static Property Extra_id = new Property(12, String.class, "extra_id", false, "EXTRA_ID");
        public final static Property Scene = new Property(13, String.class, "scene", false, "SCENE");
        public final static Property Strategy_type = new Property(14, String.class, "strategy_type", false, "STRATEGY_TYPE");
        public final static Property Group_id = new Property(15, String.class, "group_id", false, "GROUP_ID");
        public final static Property Real_user_id = new Property(16, String.class, "real_user_id", false, "REAL_USER_ID");
        public final static Property Real_user_name = new Property(17, String.class, "real_user_name", false, "REAL_USER_NAME");
        public final static Property User_fake_id = new Property(18, String.class, "user_fake_id", false, "USER_FAKE_ID");
        public final static Property User_fake_name = new Property(19, String.class, "user_fake_name", false, "USER_FAKE_NAME");
        public final static Property Shadow_anchor_id = new Property(20, String.class, "shadow_anchor_id", false, "SHADOW_ANCHOR_ID");
        public final static Property Shadow_anchor_name = new Property(21, String.class, "shadow_anchor_name", false, "SHADOW_ANCHOR_NAME");
        /**
         * The column holds a nullable Integer, while the entity holds a Status; statusConverter
         * translates between them.
         */
        public final static Property Status = new Property(22, Integer.class, "status", false, "STATUS");
    }

    /**
     * Used in both bindValues and readEntity, so a value written through convertToDatabaseValue is
     * read back through convertToEntityProperty.
     */
    private final StatusConvert statusConverter = new StatusConvert();

    public IMMessageDao(DaoConfig config) {
        super(config);
    }

    public IMMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix guards both the table and the MESSAGE_ID index, so a call with true leaves an
        // existing table and index alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: message_id
                "\"CHANNEL_ID\" TEXT," + // 2: channel_id
                "\"APP_ID\" INTEGER NOT NULL," + // 3: app_id
                "\"AUTO\" INTEGER NOT NULL," + // 4: auto
                "\"TIME_STAMP\" INTEGER NOT NULL," + // 5: time_stamp
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 6: message_type
                "\"CONTENT\" TEXT," + // 7: content
                "\"SENDER_ID\" TEXT," + // 8: sender_id
                "\"RECEIVER_ID\" TEXT," + // 9: receiver_id
                "\"SENDER_NAME\" TEXT," + // 10: sender_name
                "\"RECEIVER_NAME\" TEXT," + // 11: receiver_name
                "\"EXTRA_ID\" TEXT," + // 12: extra_id
                "\"SCENE\" TEXT," + // 13: scene
                "\"STRATEGY_TYPE\" TEXT," + // 14: strategy_type
                "\"GROUP_ID\" TEXT," + // 15: group_id
                "\"REAL_USER_ID\" TEXT," + // 16: real_user_id
                "\"REAL_USER_NAME\" TEXT," + // 17: real_user_name
                "\"USER_FAKE_ID\" TEXT," + // 18: user_fake_id
                "\"USER_FAKE_NAME\" TEXT," + // 19: user_fake_name
                "\"SHADOW_ANCHOR_ID\" TEXT," + // 20: shadow_anchor_id
                "\"SHADOW_ANCHOR_NAME\" TEXT," + // 21: shadow_anchor_name
                "\"STATUS\" INTEGER);"); // 22: status
        // MESSAGE_ID must be unique, so storing a message whose non-null message_id already exists
        // fails with a constraint error instead of adding a copy. Rows with a null MESSAGE_ID are
        // not blocked, because SQLite treats NULLs as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_IMMESSAGE_MESSAGE_ID ON \"IMMESSAGE\"" +
                " (\"MESSAGE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMMESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMMessage entity) {
        // Statements are reused, so earlier bindings are cleared first; each null field below is
        // then left unbound and stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, and AUTOINCREMENT assigns the row id.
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
        // App_id, Auto, Time_stamp and Message_type (indexes 3 to 6) are primitives with NOT NULL
        // columns. They are bound every time, into slots 4 to 7.
        stmt.bindLong(4, entity.getApp_id());
        // true is written as 1 and false as 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(5, entity.getAuto() ? 1L: 0L);
        stmt.bindLong(6, entity.getTime_stamp());
        stmt.bindLong(7, entity.getMessage_type());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        String sender_id = entity.getSender_id();
        if (sender_id != null) {
            stmt.bindString(9, sender_id);
        }
        String receiver_id = entity.getReceiver_id();
        if (receiver_id != null) {
            stmt.bindString(10, receiver_id);
        }
        String sender_name = entity.getSender_name();
        if (sender_name != null) {
            stmt.bindString(11, sender_name);
        }
        String receiver_name = entity.getReceiver_name();
        if (receiver_name != null) {
            stmt.bindString(12, receiver_name);
        }
        String extra_id = entity.getExtra_id();
        if (extra_id != null) {
            stmt.bindString(13, extra_id);
        }
        String scene = entity.getScene();
        if (scene != null) {
            stmt.bindString(14, scene);
        }
        String strategy_type = entity.getStrategy_type();
        if (strategy_type != null) {
            stmt.bindString(15, strategy_type);
        }
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(16, group_id);
        }
        String real_user_id = entity.getReal_user_id();
        if (real_user_id != null) {
            stmt.bindString(17, real_user_id);
        }
        String real_user_name = entity.getReal_user_name();
        if (real_user_name != null) {
            stmt.bindString(18, real_user_name);
        }
        String user_fake_id = entity.getUser_fake_id();
        if (user_fake_id != null) {
            stmt.bindString(19, user_fake_id);
        }
        String user_fake_name = entity.getUser_fake_name();
        if (user_fake_name != null) {
            stmt.bindString(20, user_fake_name);
        }
        String shadow_anchor_id = entity.getShadow_anchor_id();
        if (shadow_anchor_id != null) {
            stmt.bindString(21, shadow_anchor_id);
        }
        String shadow_anchor_name = entity.getShadow_anchor_name();
        if (shadow_anchor_name != null) {
            stmt.bindString(22, shadow_anchor_name);
        }
        Status status = entity.getStatus();
        if (status != null) {
            // Status, index 22, goes into slot 23 as the converter's integer. A null Status leaves
            // the column NULL.
            stmt.bindLong(23, statusConverter.convertToDatabaseValue(status));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMMessage entity) {
        // Wraps the raw Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which begins at offset in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IMMessage readEntity(Cursor cursor, int offset) {
        IMMessage entity = new IMMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMMessage entity, int offset) {
        // Nullable columns are tested with isNull first, so a NULL becomes a Java null rather than
        // whatever getLong or getString would return for it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // App_id has a NOT NULL column, so it is read directly with no null test.
        entity.setApp_id(cursor.getInt(offset + 3));
        // The value is read as a short and compared with 0, so a stored 1 gives true and 0 gives
        // false.
        entity.setAuto(cursor.getShort(offset + 4) != 0);
        entity.setTime_stamp(cursor.getLong(offset + 5));
        entity.setMessage_type(cursor.getInt(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSender_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReceiver_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSender_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReceiver_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtra_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScene(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStrategy_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGroup_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReal_user_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReal_user_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUser_fake_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUser_fake_name(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setShadow_anchor_id(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setShadow_anchor_name(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // A NULL column gives a null Status without calling the converter. Otherwise the stored
        // integer is converted back into a Status.
        entity.setStatus(cursor.isNull(offset + 22) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 22)));
    }

    @Override
    protected final Long updateKeyAfterInsert(IMMessage entity, long rowId) {
        // The row id from the insert becomes the entity's id, so later updates and deletes of this
        // object reach its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IMMessage entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IMMessage entity) {
        // Unlike getKey, this calls a method on entity, so entity must not be null. An entity
        // without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows that already exist.
        return true;
    }

}
