/**
 * Stand-in for Qiyu Unicorn's nimlib (com.qiyukf.nimlib): where the SDK keeps its files, the folder
 * "unicorn" in the app's files directory once Unicorn.config has run (null before).
 */
package com.qiyukf.nimlib;

import android.content.Context;

import java.io.File;

public final class NimSdkEnvironment {

    private static volatile String dataDir;

    private NimSdkEnvironment() {
    }

    /** Called by Unicorn.config. */
    public static void init(Context context) {
        dataDir = new File(context.getFilesDir(), "unicorn").getPath();
    }

    public static String getDataDir() {
        return dataDir;
    }
}
