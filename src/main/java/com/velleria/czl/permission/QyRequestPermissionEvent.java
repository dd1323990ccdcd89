/*
 * Handles permission-request events from the unicorn SDK by mapping each scene type to the
 * permissions it needs and a Chinese explanation for each one. onEvent ignores events whose
 * Activity is finishing and only logs scene 10. For other scenes it reports success through the
 * callback when checkPermission passes, or hands the messages and permissions to
 * Utils.goPermission. The constructor fills permissionNames, which transToPermissionStr reads to
 * build a joined label.
 */
package com.velleria.czl.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.Utils;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 七鱼权限请求事件处理
 */
public class QyRequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {
    /**
     * Keys are manifest permission strings, and several keys share one display name, such as the
     * read and write storage permissions.
     */
    private Map<String, String> permissionNames;
    private Context mApplicationContext;

    public QyRequestPermissionEvent(Context applicationContext) {
        permissionNames  = new HashMap<>();
        mApplicationContext = applicationContext;
        permissionNames.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        permissionNames.put(Manifest.permission.CAMERA, "相机");
        permissionNames.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        permissionNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        permissionNames.put(Manifest.permission.READ_MEDIA_AUDIO, "多媒体文件");
        permissionNames.put(Manifest.permission.READ_MEDIA_IMAGES, "多媒体文件");
        permissionNames.put(Manifest.permission.READ_MEDIA_VIDEO, "多媒体文件");
        permissionNames.put(Manifest.permission.POST_NOTIFICATIONS, "通知栏权限");
    }

    private String transToPermissionStr(List<String> reqPermissions) {
        // Null or empty input returns an empty string, and so does a list where no permission has
        // a name in permissionNames.
        if (reqPermissions == null || reqPermissions.size() == 0) {
            return "";
        }

        // The set merges permissions with the same display name, so READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO yield one '多媒体文件'; HashSet order is unspecified, so the joined order
        // may differ from the input order.
        HashSet<String> hashSet = new HashSet<>();
        for (int i = 0; i < reqPermissions.size(); i++) {
            if (!TextUtils.isEmpty(permissionNames.get(reqPermissions.get(i)))) {
                hashSet.add(permissionNames.get(reqPermissions.get(i)));
            }
        }
        if (hashSet.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String value : hashSet) {
            // Every name is followed by '、' and the last one is removed below, so two names A and
            // B join as 'A、B' in whatever order the set gives.
            builder.append(value).append("、");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public void onEvent(final RequestPermissionEventEntry eventEntry, final Context context,
                        final EventCallback<RequestPermissionEventEntry> callback) {
        // 页面正在关闭时不处理
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper)context).getBaseContext() instanceof Activity && ((Activity)((ContextWrapper)context).getBaseContext()).isFinishing()) {
                return;
            }
        }
        int scenesType = eventEntry.getScenesType();
        // 通知栏权限场景，只记录日志
        if (scenesType == 10) {
            KLog.d("适配Android13,没有通知栏权限,需要给通知栏权限");
            return;
        }

        ArrayList<String> reqMessages = new ArrayList<>();
        ArrayList<String> reqPermissions = new ArrayList<>();
        // A scene type without a case leaves both lists empty, and the else branch below then
        // reports success.
        switch (scenesType) {
            // 录音、相机
            case 1:
                // Permissions and messages are added in matching order, so goPermission gets two
                // lists whose entries line up by index.
                reqPermissions.add(Manifest.permission.RECORD_AUDIO);
                reqPermissions.add(Manifest.permission.CAMERA);
                reqMessages.add("录音权限用于使用拍摄视频时记录声音");
                reqMessages.add("相机权限用于使用拍摄视频时打开摄像头，拍摄视频");
                break;
            // 读写
            case 2:
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                reqMessages.add("读写权限用于获取图片及存储临时照片等");
                break;
            // 读写
            case 3:
                reqMessages.add("读写权限用于获取本地视频及存储临时视频等");
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // 读写
            case 4:
                reqMessages.add("读写权限用于获取本地视频及存储临时视频等");
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // 读写
            case 5:
                reqMessages.add("读写权限用于获取本地图片,音视频等");
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // 读写
            case 6:
                reqMessages.add("读写权限用于获取图片及存储临时照片等");
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // 相机
            case 7:
                reqMessages.add("相机权限用于使用手机摄像头进行拍照，以便上传图片给客服");
                reqPermissions.add(Manifest.permission.CAMERA);
                break;
            // 录音
            case 8:
                reqMessages.add("录音权限用于使用麦克风记录声音,发送语音给客服");
                reqPermissions.add(Manifest.permission.RECORD_AUDIO);
                break;
        }

        // Only scene 1 yields two permissions here; they are checked together in one
        // checkPermission call.
        if (reqPermissions.size() > 1) {
            String[] strs = new String[reqPermissions.size()];
            for (int i = 0; i < reqPermissions.size(); i++) {
                strs[i] = reqPermissions.get(i);
            }
              if (!PermissionUtils.checkPermission(context, strs)) {
                // When the check fails, the user is routed through goPermission and the callback
                // is not called from this method.
                Utils.goPermission(context,reqMessages,reqPermissions);
            }else{
                callback.onProcessEventSuccess(eventEntry);
            }
        }else{
            // The isEmpty test keeps get(0) from running for unhandled scenes, which fall through
            // to success.
            if (!reqPermissions.isEmpty() && !PermissionUtils.checkPermission(context, reqPermissions.get(0))) {
                Utils.goPermission(context,reqMessages,reqPermissions);
            }else{
                callback.onProcessEventSuccess(eventEntry);
            }
        }
    }

    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry eventEntry) {
        // Returns true for any context and entry without looking at them.
        return true;
    }
}
