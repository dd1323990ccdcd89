package com.velleria.czl.manager;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO entry point for the WorksFileBean and WebsiteHistoryBean tables (schema version 1):
 * registers both DAOs and opens sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of both DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        WebsiteHistoryBeanDao.createTable(db, ifNotExists);
        WorksFileBeanDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of both DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        WebsiteHistoryBeanDao.dropTable(db, ifExists);
        WorksFileBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession reads the config of both DAOs, so both must be registered.
        registerDaoClass(WebsiteHistoryBeanDao.class);
        registerDaoClass(WorksFileBeanDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the database file and creates the tables when the file is new.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /**
     * On a schema version change the tables are dropped and created again, so stored rows are lost.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
