/**
 * Stand-in for XXPermissions (com.hjq.permissions): permission names the app refers to.
 */
package com.hjq.permissions;

public final class Permission {

    /** All-files access; below Android 11 it stands for READ_ and WRITE_EXTERNAL_STORAGE. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
