/**
 * Stand-in for XXPermissions (com.hjq.permissions): the result of a request. onGranted gets the
 * granted permissions (allGranted when none was denied); onDenied the denied ones (doNotAskAgain
 * when one of them can no longer be asked for).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
