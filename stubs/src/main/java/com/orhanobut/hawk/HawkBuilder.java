/**
 * Stand-in for Hawk 1.x (com.orhanobut.hawk): configures Hawk (storage, log level) and build() makes
 * it ready. The encryption method is accepted but values are stored as plain JSON.
 */
package com.orhanobut.hawk;

import android.content.Context;

public final class HawkBuilder {

    public enum EncryptionMethod {
        MEDIUM
    }

    private final Context context;
    private Storage storage;
    private EncryptionMethod encryptionMethod = EncryptionMethod.MEDIUM;
    private LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Storage newSharedPrefStorage(Context context) {
        return new SharedPreferencesStorage(context);
    }

    public static Storage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        this.encryptionMethod = method;
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public void build() {
        Hawk.onBuilt(storage != null ? storage : newSharedPrefStorage(context));
    }
}
