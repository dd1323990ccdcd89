/*
 * Forwards each overridden DatabaseBase operation unchanged to a wrapped instance given at
 * construction, and marks those overrides final so subclasses cannot alter them. It also assembles
 * per-user database paths, choosing a file suffix from an application manifest flag that is read
 * once and then cached in a static field shared by all instances.
 */
package com.qiyukf.nimlib.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;

import com.qiyukf.nimlib.NimSdkEnvironment;
import com.qiyukf.nimlib.log.NimLog;

public class DatabaseWrapper extends DatabaseBase {
    /**
     * The wrapped database that receives every forwarded call. The constructor stores it without a
     * null check, so a null argument only fails at the first forwarded call.
     */
    private final DatabaseBase delegate;
    /**
     * Null means the manifest has not been read yet. Once set, later calls return the cached value
     * without using the package manager, whatever Context they pass.
     */
    private static Boolean legacyEncryptFlag;

    public DatabaseWrapper(DatabaseBase database) {
        delegate = database;
    }

    @Override
    public final boolean execute(
            Context context, String databaseName, String password, DbColumn[] schemas, int version) {
        return delegate.execute(context, databaseName, password, schemas, version);
    }

    @Override
    public final boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public final void execSql(String sql) {
        delegate.execSql(sql);
    }

    @Override
    public final int delete(String table, String where) {
        return delegate.delete(table, where);
    }

    @Override
    public final Cursor query(String sql) {
        return delegate.query(sql);
    }

    @Override
    public final long insert(String table, String nullColumnHack, ContentValues values) {
        return delegate.insert(table, nullColumnHack, values);
    }

    @Override
    public final long replace(String table, String nullColumnHack, ContentValues values) {
        return delegate.replace(table, nullColumnHack, values);
    }

    @Override
    public final void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public final void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public final void vacuum() {
        delegate.vacuum();
    }

    @Override
    public final boolean isOpen() {
        return delegate.isOpen();
    }

    @Override
    public final void open() {
        delegate.open();
    }

    @Override
    public final void close() {
        delegate.close();
    }

    @Override
    public final boolean isReadOnly() {
        return delegate.isReadOnly();
    }

    // Reads and caches the legacy-encryption flag from the application's manifest meta-data.
    private static boolean isLegacyEncrypted(Context context) {
        if (legacyEncryptFlag != null) {
            return legacyEncryptFlag;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo;
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                // Bundle.getBoolean yields false when the key is absent. The assignment caches
                // whichever value is returned.
                return (legacyEncryptFlag = metaData.getBoolean("com.qiyukf.nim.database.encrypt.legacy"));
            }
        } catch (Throwable e) {
            NimLog.e("DataBaseWrapper");
        }
        // Reached when metaData is null or the lookup threw. Caching false here means a failed
        // lookup is not retried for the life of the process.
        return (legacyEncryptFlag = false);
    }

    // With legacy encryption enabled, the unencrypted variant gets the ".plain" suffix.
    public static String buildDatabasePath(Context context, String uid, String password, boolean queryPlain) {
        // The base path joins the SDK data directory and the uid with a slash, so each user gets a
        // separate location.
        String path = NimSdkEnvironment.getDataDir() + "/" + uid;
        boolean isLegacyEncrypted = isLegacyEncrypted(context);
        String extension = "";
        // For example, legacy flag true and queryPlain true gives ".plain". Every other
        // combination leaves the suffix empty.
        if (isLegacyEncrypted) {
            if (queryPlain) {
                extension = ".plain";
            }
        } else if (queryPlain) {
            extension = "";
        }
        return String.format("", path, password,extension);
    }
}
