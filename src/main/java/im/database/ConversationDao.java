/*
 * Maps Conversation objects to rows of the CONVERSATION table and back for greenDAO's AbstractDao.
 * The Properties list fixes each field's index from 0 to 13, and createTable, bindValues and
 * readEntity all follow that order: bindValues writes field i into statement slot i+1, and
 * readEntity reads it from cursor column offset+i. The row id is the entity key: it is set on the
 * entity after an insert and read back by getKey and hasKey. A new column must go in the same
 * position in all four places, or values land in the wrong columns.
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

import com.dalsavan.im.entity.Conversation;

/**
 * DAO for table "CONVERSATION" over Conversation, written as greenDAO's generator writes it.
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key. It maps to the "_id" column rather than "ID", and it is a
         * boxed Long so an entity that is not yet stored can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Channel_id = new Property(1, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Peer_id = new Property(2, String.class, "peer_id", false, "PEER_ID");
        public final static Property Peer_name = new Property(3, String.class, "peer_name", false, "PEER_NAME");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "USER_ID");
        /**
         * Unread_count, Message_type and Time_stamp are primitives, so their columns are NOT NULL
         * and they are always bound; every other field is a nullable String.
         */
        public final static Property Unread_count = new Property(5, int.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Message_type = new Property(6, int.class, "message_type", false, "MESSAGE_TYPE");
        public final static Property Group_id = new Property(7, String.class, "group_id", false, "GROUP_ID");
        public final static Property Group_name = new Property(8, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Shadow_anchor_id = new Property(9, String.class, "shadow_anchor_id", false, "SHADOW_ANCHOR_ID");
        public final static Property Extra = new Property(10, String.class, "extra", false, "EXTRA");
        public final static Property Last_message = new Property(11, String.class, "last_message", false, "LAST_MESSAGE");
        public final static Property Time_stamp = new Property(12, long.class, "time_stamp", false, "TIME_STAMP");
        public final static Property User_fake_id = new Property(13, String.class, "user_fake_id", false, "USER_FAKE_ID");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix guards both the table and its index, so a call with true on an existing
        // database leaves both in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_ID\" TEXT," + // 1: channel_id
                "\"PEER_ID\" TEXT," + // 2: peer_id
                "\"PEER_NAME\" TEXT," + // 3: peer_name
                "\"USER_ID\" TEXT," + // 4: user_id
                "\"UNREAD_COUNT\" INTEGER NOT NULL," + // 5: unread_count
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 6: message_type
                "\"GROUP_ID\" TEXT," + // 7: group_id
                "\"GROUP_NAME\" TEXT," + // 8: group_name
                "\"SHADOW_ANCHOR_ID\" TEXT," + // 9: shadow_anchor_id
                "\"EXTRA\" TEXT," + // 10: extra
                "\"LAST_MESSAGE\" TEXT," + // 11: last_message
                "\"TIME_STAMP\" INTEGER NOT NULL," + // 12: time_stamp
                "\"USER_FAKE_ID\" TEXT);"); // 13: user_fake_id
        // No two rows may share the same CHANNEL_ID, PEER_ID and USER_ID, so inserting such a
        // duplicate fails with a constraint error. SQLite treats NULLs as distinct in a unique
        // index, so rows with a null in any of the three columns are not blocked.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONVERSATION_CHANNEL_ID_PEER_ID_USER_ID ON \"CONVERSATION\"" +
                " (\"CHANNEL_ID\" ASC,\"PEER_ID\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Statements are reused, so earlier bindings are cleared first; a null field is then left
        // unbound and stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL and AUTOINCREMENT picks the row id.
            stmt.bindLong(1, id);
        }
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(2, channel_id);
        }
        String peer_id = entity.getPeer_id();
        if (peer_id != null) {
            stmt.bindString(3, peer_id);
        }
        String peer_name = entity.getPeer_name();
        if (peer_name != null) {
            stmt.bindString(4, peer_name);
        }
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
        // Slots are one-based while Property indexes start at zero, so Unread_count (index 5) goes
        // into slot 6. The int is widened for bindLong.
        stmt.bindLong(6, entity.getUnread_count());
        stmt.bindLong(7, entity.getMessage_type());
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(8, group_id);
        }
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(9, group_name);
        }
        String shadow_anchor_id = entity.getShadow_anchor_id();
        if (shadow_anchor_id != null) {
            stmt.bindString(10, shadow_anchor_id);
        }
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
        String last_message = entity.getLast_message();
        if (last_message != null) {
            stmt.bindString(12, last_message);
        }
        // Time_stamp, index 12, goes into slot 13. As a primitive long it is bound even when it is
        // 0.
        stmt.bindLong(13, entity.getTime_stamp());
        String user_fake_id = entity.getUser_fake_id();
        if (user_fake_id != null) {
            stmt.bindString(14, user_fake_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Wraps the raw Android statement so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset when a cursor
        // holds several entities side by side.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation();
        // Delegates to the fill-in overload, so new and reused entities are read the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Nullable columns are tested with isNull first, so a NULL becomes a Java null rather than
        // whatever getLong or getString would return for it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannel_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPeer_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPeer_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // NOT NULL columns are read directly, with no null test.
        entity.setUnread_count(cursor.getInt(offset + 5));
        entity.setMessage_type(cursor.getInt(offset + 6));
        entity.setGroup_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroup_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShadow_anchor_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtra(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLast_message(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTime_stamp(cursor.getLong(offset + 12));
        entity.setUser_fake_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so later updates and deletes
        // of this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // Unlike getKey, this calls a method on entity, so entity must not be null. An entity with
        // no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on rows that already exist.
        return true;
    }

}
