/*
 * Shows an explanation dialog before each runtime permission request, or sends the user to the
 * app's system settings page once every still-denied permission has been asked before.
 * launchPermissionRequest writes the value 1 into SPUtils for each permission whose runtime
 * request it actually launches, so the next request for those permissions takes the settings
 * route. The explanation dialog, the settings dialog and finishPermissionRequest all share
 * mMessage; finishPermissionRequest also clears mRequestFlag.
 */
package com.velleria.czl.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.PopupWindow;

import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.utils.SPUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义权限请求拦截器
 */
public final class PermissionInterceptor implements IPermissionInterceptor, HandlerAction {

    /** 是否是等待授予权限 */
    private boolean mRequestFlag;
    /**
     * 权限说明弹窗显示的消息
     */
    private String mMessage = null;

    public PermissionInterceptor() {
    }

    /**
     * A message given here replaces the generated description, but only until
     * finishPermissionRequest nulls mMessage or showToAppSettingDialog overwrites it, so it covers
     * one request at most.
     */
    public PermissionInterceptor(String msg) {
        this.mMessage = msg;
    }

    /**
     * Read only by dismissPopupWindow, which returns at once while this is null.
     */
    private PopupWindow mPermissionPopup;

    /**
     * 请求权限之前
     *
     * @param activity          请求权限的页面
     * @param allPermissions    请求的权限
     * @param callback          权限申请结果回调
     */
    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // Only permissions not yet granted are checked, marked or named, so already granted ones
        // never appear in either dialog.
        List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
        //已经申请过的权限，再次申请时提醒前往设置页面
        boolean allMarked = true;
        for (String permission : deniedPermissions) {
            // A stored value of 1 means this permission was asked through this interceptor before.
            // Only when every denied permission is marked does the request go to the settings
            // dialog instead of a runtime request.
            int requestPermission = (int) SPUtils.get(permission,0);
            if (requestPermission != 1) {
                allMarked = false;
            }
        }
        // Example: with CAMERA stored as 1 and RECORD_AUDIO unset, allMarked is false and the
        // explanation dialog is shown; with both stored as 1, the settings dialog opens and the
        // callback gets the denial at once, with no runtime request.
        if (allMarked) {
            showToAppSettingDialog(activity, deniedPermissions);
            if (callback != null) {
                callback.onDenied(deniedPermissions, false);
            }
            return;
        }

        // 标记为等待权限申请
        mRequestFlag = true;
        // A null or empty message is built from the denied permissions' names; because
        // finishPermissionRequest nulls mMessage, each new request gets a description of its own
        // denied set.
        if (TextUtils.isEmpty(mMessage)) {
            mMessage = PermissionNameConvert.getPermissionDescription(activity, deniedPermissions);
        }
        // setCancelable(false) blocks back and outside taps, so the dialog ends only through one
        // of its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_permission_description)
                .setMessage(mMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                    dialog.dismiss();
                    // The mark is written only when the runtime request is actually launched.
                    for (String permission : deniedPermissions) {
                        // Marking before the launch means that a user who then refuses in the
                        // system prompt is sent to settings on the next attempt instead of being
                        // asked again.
                        SPUtils.put(permission, 1);
                    }
                    // 发起授权
                    PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
                })
                .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> {
                    dialog.dismiss();
                    // With no callback, refusing here just closes the dialog and nothing is
                    // launched.
                    if (callback == null) {
                        return;
                    }
                    // 通知权限被拒绝
                    callback.onDenied(deniedPermissions, false);
                })
                .show();
    }

    /**
     * 请求权限之后，这里可以关闭一些页面或者 Dialog
     *
     * @param activity            请求权限的页面
     * @param allPermissions      请求的权限
     * @param skipRequest         是否跳过了权限申请
     * @param callback            权限申请结果回调
     */
    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        // Clearing the text lets the next request build a description for its own permissions
        // instead of reusing this one.
        mMessage = null;
        // 重置标记
        mRequestFlag = false;
        dismissPopupWindow();
    }


    /**
     * 关闭窗口
     */
    private void dismissPopupWindow() {
        if (mPermissionPopup == null) {
            return;
        }
        if (!mPermissionPopup.isShowing()) {
            return;
        }
        mPermissionPopup.dismiss();
    }

    /**
     * 显示对话框, 跳转到应用详情设置权限
     */
    public void showToAppSettingDialog(Context context, List<String> permissions) {
        // The joined names replace any earlier text in mMessage; while it stays non-empty, a later
        // explanation dialog shows this text instead of building a new description.
        mMessage = "我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的" +
                PermissionNameConvert.getPermissionString(context, permissions) +
                "。";
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage(mMessage)
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // NEW_TASK lets startActivity run when context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From API 9 on, the per-app details screen is opened with a package: URI;
                        // releases up to API 8 use the explicit settings component with the
                        // package passed as an extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings",
                                    "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName",
                                    context.getPackageName());
                        }
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

}
