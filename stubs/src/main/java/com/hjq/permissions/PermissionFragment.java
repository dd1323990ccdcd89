/**
 * Stand-in for XXPermissions (com.hjq.permissions): a headless fragment that asks for permissions.
 * All-files access (Android 11+) is asked for on its settings screen first, then the missing runtime
 * permissions with requestPermissions. When done it calls onGranted with the granted ones (allGranted
 * when none is denied) and onDenied with the denied ones (doNotAskAgain when the system will no
 * longer show the dialog for one of them), then the interceptor's finishPermissionRequest, and
 * removes itself.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5350;

    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean requested;
    private boolean finished;

    public static void launch(Activity activity, ArrayList<String> permissions,
                              IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissions == null) {
            // Re-created by the system without its request: nothing to report to.
            remove();
            return;
        }
        if (requested) {
            return;
        }
        requested = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName()));
            try {
                startActivityForResult(intent, REQUEST_CODE);
                return;
            } catch (ActivityNotFoundException ignored) {
                // no settings screen: go on with the runtime permissions
            }
        }
        requestRuntimePermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            requestRuntimePermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            finishRequest();
        }
    }

    private void requestRuntimePermissions() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            for (String runtime : XXPermissions.runtimePermissions(p)) {
                if (!XXPermissions.isGranted(getActivity(), runtime) && !missing.contains(runtime)) {
                    missing.add(runtime);
                }
            }
        }
        if (missing.isEmpty()) {
            finishRequest();
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private void finishRequest() {
        if (finished) {
            return;
        }
        finished = true;
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String p : permissions) {
            if (XXPermissions.isGranted(activity, p)) {
                granted.add(p);
                continue;
            }
            denied.add(p);
            for (String runtime : XXPermissions.runtimePermissions(p)) {
                if (!XXPermissions.isGranted(activity, runtime)
                        && !activity.shouldShowRequestPermissionRationale(runtime)) {
                    doNotAskAgain = true;
                }
            }
        }
        if (callback != null) {
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, doNotAskAgain);
            }
        }
        if (interceptor != null) {
            interceptor.finishPermissionRequest(activity, permissions, false, callback);
        }
        remove();
    }

    private void remove() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
