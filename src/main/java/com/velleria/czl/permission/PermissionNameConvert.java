/*
 * Turns lists of Android permission strings into readable, localized names for dialogs.
 * permissionsToNames maps each permission to a string resource, folds related permissions onto one
 * name and keeps names in first-seen order with no repeats. listToString joins those names with
 * '、'. getPermissionString returns that joined text alone, while getPermissionDescription adds a
 * usage sentence chosen by the first permission in the list.
 */
package com.velleria.czl.permission;

import android.content.Context;
import android.os.Build;

import com.velleria.czl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限名称转换类
 */
public final class PermissionNameConvert {

    /**
     * Example: [CAMERA, RECORD_AUDIO] becomes the camera name and the microphone name joined by
     * '、'; a list with no recognized permission yields the unknown-permission string.
     */
    public static String getPermissionString(Context context, List<String> permissionList) {
        return listToString(context, permissionsToNames(context, permissionList));
    }
    public static String getPermissionDescription(Context context, List<String> permissionList) {
        // The names come from the whole list, but only the first element picks the appended
        // purpose sentence.
        String description= listToString(context, permissionsToNames(context, permissionList));
        // get(0) runs on every call, so the list must be non-null and hold at least one element.
        switch (permissionList.get(0)) {
            case "android.permission.READ_EXTERNAL_STORAGE":
                description += "用于选择文件,存储用户信息";
                break;
            // No sentence is added, and permissionsToNames has no case for this permission, so a
            // list holding only it yields just the unknown-permission text.
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                break;
            // READ and WRITE storage append the same sentence.
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                description += "用于选择文件,存储用户信息";
                break;
            case "android.permission.RECORD_AUDIO":
                description += "用于录制音频";
                break;
            case "android.permission.CAMERA":
                description += "用于拍照";
                break;
            // Any other first permission returns the joined names unchanged.
            default:
                break;
        }

        return description;
    }

    /**
     * Null or empty input returns the unknown-permission resource instead of an empty string, so a
     * dialog built from the result still has text to show.
     */
    public static String listToString(Context context, List<String> list) {
        // 处理结果
        if (list == null || list.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }

        StringBuilder builder = new StringBuilder();
        for (String permission : list) {
            // The separator goes before every name except the first, so there is none at the end;
            // [A, B, C] gives 'A、B、C'.
            if (builder.length() == 0) {
                builder.append(permission);
            } else {
                builder.append("、").append(permission);
            }
        }

        return builder.toString();
    }

    /**
     * 权限组转换文字描述，相同的描述只添加一次
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        // A new list is built on each call, and the checks below return it empty when context or
        // permissions is null.
        List<String> names = new ArrayList<>();
        if (context == null) {
            return names;
        }
        if (permissions == null) {
            return names;
        }

        // Each case sets permissionName and adds it only if absent; READ_CONTACTS followed by
        // GET_ACCOUNTS therefore produces a single contacts entry.
        for (String permission : permissions) {
            String permissionName;
            switch (permission) {
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // From Android 10 (Q) the call-log permissions get their own label; below it
                    // they use the phone label, and the contains check then merges them with any
                    // phone-group permission into one entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionName = context.getString(R.string.common_permission_call_logs);
                    } else {
                        permissionName = context.getString(R.string.common_permission_phone);
                    }
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    permissionName = context.getString(R.string.common_permission_calendar);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.CAMERA":
                    permissionName = context.getString(R.string.common_permission_camera);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    // The label depends on the whole input list, not on the current element: if
                    // plain BODY_SENSORS appears anywhere, both sensor permissions map to the
                    // foreground name and collapse to one entry, while BODY_SENSORS_BACKGROUND
                    // alone gets the background name.
                    if (permissions.contains("android.permission.BODY_SENSORS")) {
                        permissionName = context.getString(R.string.common_permission_body_sensors);
                    } else {
                        permissionName = context.getString(R.string.common_permission_body_sensors_background);
                    }
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    permissionName = context.getString(R.string.common_permission_contacts);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The background-location label is used only on Q and later when neither fine
                    // nor coarse location is in the list, as for [ACCESS_BACKGROUND_LOCATION]
                    // alone; [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives a single
                    // location entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            (!permissions.contains("android.permission.ACCESS_FINE_LOCATION") && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION"))) {
                        permissionName = context.getString(R.string.common_permission_location_background);
                    } else {
                        permissionName = context.getString(R.string.common_permission_location);
                    }
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    permissionName = context.getString(R.string.common_permission_microphone);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.CALL_PHONE":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.USE_SIP":
                // This permission has a different prefix but shares the phone label with the cases
                // above.
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    permissionName = context.getString(R.string.common_permission_phone);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    permissionName = context.getString(R.string.common_permission_activity_recognition_api29);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Below Q nothing is added, so on older releases this permission adds no name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissionName = context.getString(R.string.common_permission_access_media_location);
                        if (!names.contains(permissionName)) {
                            names.add(permissionName);
                        }
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    permissionName = context.getString(R.string.common_permission_storage);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    permissionName = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    permissionName = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    permissionName = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    permissionName = context.getString(R.string.common_permission_alarms_reminders);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    permissionName = context.getString(R.string.common_permission_picture_in_picture);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    permissionName = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                // Matched by this literal string, like every other case.
                case "android.permission.NOTIFICATION_SERVICE":
                    permissionName = context.getString(R.string.common_permission_allow_notifications);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    permissionName = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.BIND_VPN_SERVICE":
                    permissionName = context.getString(R.string.common_permission_vpn);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    permissionName = context.getString(R.string.common_permission_modify_system_settings);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    permissionName = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                    permissionName = context.getString(R.string.common_permission_sms);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                // This one uses the com.android.permission prefix, not android.permission, and is
                // matched exactly as written.
                case "com.android.permission.GET_INSTALLED_APPS":
                    permissionName = context.getString(R.string.common_permission_get_installed_apps);
                    if (!names.contains(permissionName)) {
                        names.add(permissionName);
                    }
                    break;
                // An unlisted permission adds nothing; if nothing matches, the list stays empty
                // and listToString turns it into the unknown-permission text.
                default:
                    break;
            }
        }

        return names;
    }
}
