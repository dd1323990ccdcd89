/*
 * Maps WebsiteHistoryBean to the WEBSITE_HISTORY_BEAN table for greenDAO's AbstractDao, which
 * calls these overrides to bind fields into statements and rebuild entities from cursor rows.
 * Column positions are fixed: the id is column 0 (_id, bind index 1) and the link is column 1
 * (bind index 2). createTable, both bindValues overloads, readEntity and Properties must keep that
 * order. A null id is left unbound so SQLite assigns one, and updateKeyAfterInsert stores it back.
 */
package com.velleria.czl.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A entity mapped to table "WEBSITE_HISTORY_BEAN".
 */
public class WebsiteHistoryBeanDao extends AbstractDao<WebsiteHistoryBean, Long> {

    public static final String TABLENAME = "WEBSITE_HISTORY_BEAN";

    public WebsiteHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public WebsiteHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false the statement fails if the
        // table exists. Because the link is UNIQUE, a second row with the same link violates the
        // constraint.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEBSITE_HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"WEBSITE_LINK\" TEXT UNIQUE );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEBSITE_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebsiteHistoryBean entity) {
        // Clearing first sends a null id or link as SQL NULL rather than a value left over from a
        // previous entity; a null id lets AUTOINCREMENT pick the key.
        stmt.clearBindings();

        Long websiteId = entity.getWebsiteId();
        if (websiteId != null) {
            stmt.bindLong(1, websiteId);
        }

        String websiteLink = entity.getWebsiteLink();
        if (websiteLink != null) {
            stmt.bindString(2, websiteLink);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebsiteHistoryBean entity) {
        // Same binding as the DatabaseStatement overload, for a platform SQLiteStatement; the two
        // must stay identical.
        stmt.clearBindings();

        Long websiteId = entity.getWebsiteId();
        if (websiteId != null) {
            stmt.bindLong(1, websiteId);
        }

        String websiteLink = entity.getWebsiteLink();
        if (websiteLink != null) {
            stmt.bindString(2, websiteLink);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WebsiteHistoryBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the id is read at offset
        // and the link at offset + 1.
        WebsiteHistoryBean entity = new WebsiteHistoryBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // websiteId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // websiteLink
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WebsiteHistoryBean entity, int offset) {
        entity.setWebsiteId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWebsiteLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(WebsiteHistoryBean entity, long rowId) {
        entity.setWebsiteId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebsiteHistoryBean entity) {
        if (entity != null) {
            return entity.getWebsiteId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WebsiteHistoryBean entity) {
        return entity.getWebsiteId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity WebsiteHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        public final static Property WebsiteId = new Property(0, Long.class, "websiteId", true, "_id");
        public final static Property WebsiteLink = new Property(1, String.class, "websiteLink", false, "WEBSITE_LINK");
    }
}
