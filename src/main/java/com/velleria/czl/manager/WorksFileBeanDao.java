/*
 * Maps WorksFileBean to the WORKS_FILE_BEAN table for greenDAO's AbstractDao. createTable defines
 * eleven columns, bindValues copies an entity into a statement, and readEntity builds or refills
 * one from a cursor row. The column order, from _id first to FILE_SWITCH_RESULT last, is shared by
 * the CREATE statement, both bind overloads, both readEntity methods and Properties, so adding or
 * moving a field means changing all of them together. Nullable Long and String fields may be NULL,
 * while fileSize, fileType and fileSwitchResult are primitives in NOT NULL columns. On insert the
 * generated row id is written back into fileId.
 */
package com.velleria.czl.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velleria.czl.network.bean.WorksFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A entity mapped to table "WORKS_FILE_BEAN".
 */
public class WorksFileBeanDao extends AbstractDao<WorksFileBean, Long> {

    public static final String TABLENAME = "WORKS_FILE_BEAN";

    public WorksFileBeanDao(DaoConfig config) {
        super(config);
    }

    public WorksFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false the statement fails if the
        // table exists. FILE_NAME is UNIQUE, so two rows cannot share a file name, though SQLite
        // does not treat NULL names as equal, so those may repeat.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WORKS_FILE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FILE_NAME\" TEXT UNIQUE ," +
                "\"FILE_TITLE\" TEXT," +
                "\"CREAT_TIME\" TEXT," +
                "\"OSS_URL\" TEXT," +
                "\"TASK_ID\" TEXT," +
                "\"DOWNLOAD_FILE\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"FILE_SIZE\" REAL NOT NULL ," +
                "\"FILE_TYPE\" INTEGER NOT NULL ," +
                "\"FILE_SWITCH_RESULT\" INTEGER NOT NULL );");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error;
        // the table's rows are lost in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORKS_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WorksFileBean entity) {
        // Bind indexes are one-based, one above the column position, so password in column 7 binds
        // at 8. Clearing first sends each null Long or String as SQL NULL instead of a value from
        // the previous entity, and a null fileId lets AUTOINCREMENT assign the key.
        stmt.clearBindings();

        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(1, fileId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String fileTitle = entity.getFileTitle();
        if (fileTitle != null) {
            stmt.bindString(3, fileTitle);
        }

        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(4, creatTime);
        }

        String ossUrl = entity.getOssUrl();
        if (ossUrl != null) {
            stmt.bindString(5, ossUrl);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(6, taskId);
        }

        String downloadFile = entity.getDownloadFile();
        if (downloadFile != null) {
            stmt.bindString(7, downloadFile);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(8, password);
        }
        // The three primitive fields are bound without a null check, so their NOT NULL columns
        // always receive a value.
        stmt.bindDouble(9, entity.getFileSize());
        stmt.bindLong(10, entity.getFileType());
        stmt.bindLong(11, entity.getFileSwitchResult());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorksFileBean entity) {
        // Same binding for the platform SQLiteStatement; keep it identical to the
        // DatabaseStatement overload above.
        stmt.clearBindings();

        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(1, fileId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }

        String fileTitle = entity.getFileTitle();
        if (fileTitle != null) {
            stmt.bindString(3, fileTitle);
        }

        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(4, creatTime);
        }

        String ossUrl = entity.getOssUrl();
        if (ossUrl != null) {
            stmt.bindString(5, ossUrl);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(6, taskId);
        }

        String downloadFile = entity.getDownloadFile();
        if (downloadFile != null) {
            stmt.bindString(7, downloadFile);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(8, password);
        }
        stmt.bindDouble(9, entity.getFileSize());
        stmt.bindLong(10, entity.getFileType());
        stmt.bindLong(11, entity.getFileSwitchResult());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset, and is null only when
        // that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WorksFileBean readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin, so a row joined with other columns still
        // maps: with offset 3, password is read at 10 and fileSwitchResult at 13. The argument
        // order must match WorksFileBean's eleven-argument constructor. The three numeric columns
        // are read without a NULL check, which their NOT NULL schema allows.
        WorksFileBean entity = new WorksFileBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fileId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileTitle
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creatTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ossUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taskId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downloadFile
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // password
                cursor.getDouble(offset + 8), // fileSize
                cursor.getInt(offset + 9), // fileType
                cursor.getInt(offset + 10) // fileSwitchResult
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WorksFileBean entity, int offset) {
        // Refills an existing entity in place using the same positions as the constructor-based
        // readEntity, so the two must change together.
        entity.setFileId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOssUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaskId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadFile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassword(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileSize(cursor.getDouble(offset + 8));
        entity.setFileType(cursor.getInt(offset + 9));
        entity.setFileSwitchResult(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(WorksFileBean entity, long rowId) {
        // Stores the row id SQLite returned for the insert as fileId, so the bean can later be
        // updated or deleted by key.
        entity.setFileId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WorksFileBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getFileId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorksFileBean entity) {
        // True once fileId is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getFileId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity WorksFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * The first argument is the column position used by readEntity (bind index minus one), the
         * boolean marks the primary key, and the last string is the column name as spelled in
         * createTable, such as CREAT_TIME.
         */
        public final static Property FileId = new Property(0, Long.class, "fileId", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileTitle = new Property(2, String.class, "fileTitle", false, "FILE_TITLE");
        public final static Property CreatTime = new Property(3, String.class, "creatTime", false, "CREAT_TIME");
        public final static Property OssUrl = new Property(4, String.class, "ossUrl", false, "OSS_URL");
        public final static Property TaskId = new Property(5, String.class, "taskId", false, "TASK_ID");
        public final static Property DownloadFile = new Property(6, String.class, "downloadFile", false, "DOWNLOAD_FILE");
        public final static Property Password = new Property(7, String.class, "password", false, "PASSWORD");
        public final static Property FileSize = new Property(8, double.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileType = new Property(9, int.class, "fileType", false, "FILE_TYPE");
        public final static Property FileSwitchResult = new Property(10, int.class,
                "fileSwitchResult", false, "FILE_SWITCH_RESULT");
    }
}
