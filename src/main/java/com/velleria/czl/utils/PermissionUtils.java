/*
 * Wraps XXPermissions to check and request runtime permissions, and sends the user to the system
 * app-details settings page. requestPermission() forwards the library's grant and deny results
 * unchanged to an OnPermissionListener. showToAppSettingDialog() shows a confirm dialog whose
 * positive button calls toAppSetting(). That method either requests MANAGE_EXTERNAL_STORAGE, when
 * the permission label contains the storage word, or opens the settings page directly. The
 * listener's toAppSetting(int) tells the caller which way the user went.
 */
package com.velleria.czl.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.ConfirmDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtils {

    /**
     * @param context    上下文参数
     * @param permission 权限
     * @return 是否获取了权限
     */
    public static boolean checkPermission(Context context, String permission) {
        if (XXPermissions.isGranted(context, permission)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否获取了权限
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        if (XXPermissions.isGranted(context, permissions)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 请求权限
     */
    public static void requestPermission(Context context, String permission, OnPermissionListener onCallBackListener) {
        // The listener is called without a null check, so callers must pass one.
        XXPermissions.with(context).permission(permission).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                onCallBackListener.onGranted(permissions, allGranted);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                onCallBackListener.onDenied(permissions, doNotAskAgain);
            }
        });
    }

    /**
     * 有权限不给用户跳转到设置页面设置开启
     */
    public static void toAppSetting(Context context, String permissionStr, OnPermissionListener onPermissionListener) {
        //判断是否是访问存储权限
        if (permissionStr.contains("存储")) {
            // Storage branch: on grant the refuse_sdcard preference is cleared and
            // Utils.initSDCard() runs before the listener is told.
            XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    SPUtils.put("refuse_sdcard", false);
                    Utils.initSDCard();
                    onPermissionListener.onGranted(permissions, allGranted);
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    SPUtils.put("refuse_sdcard", true); //拒绝采集存储权限
                    // With doNotAskAgain set the system will not show the prompt again, so the
                    // only route left is the settings page, reported as type 1.
                    if (doNotAskAgain) {
                        onPermissionListener.toAppSetting(1);
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // GINGERBREAD is API 9, so on current devices the first branch is taken;
                        // it opens the details page for this package.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                        }
                        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
                        context.startActivity(intent);
                    } else {
                        onPermissionListener.onDenied(permissions, doNotAskAgain);
                    }
                }
            });
        } else {
            // Any other permission label skips the request and opens the settings page
            // immediately.
            onPermissionListener.toAppSetting(1);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
        }
    }

    /**
     * 显示跳转到设置页面设置开启应用权限的弹框
     */
    public static void showToAppSettingDialog(Context context, String permissionStr, OnPermissionListener onPermissionListener) {
        // The same permissionStr appears in the message and decides the branch in toAppSetting().
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setCaption("需要权限");
        confirmDialog.setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的" + permissionStr + "。");
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling reports type 2 so the caller can tell it apart from going to
                // settings.
                onPermissionListener.toAppSetting(2);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setPositiveButton("前往", R.drawable.bg_tip_left, R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAppSetting(context, permissionStr, onPermissionListener);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * All methods are default no-ops, so callers override only the ones they need.
     */
    public interface OnPermissionListener {
        /**
         * 同意
         */
        default void onGranted(List<String> permissions, boolean all) {

        }

        /**
         * 拒绝
         */
        default void onDenied(List<String> permissions, boolean never) {

        }

        /**
         * type: 1-用户跳转去设置页面设置权限，2-用户弹框取消去设置页面设置权限
         */
        default void toAppSetting(int type) {

        }
    }

}
