/*
 * Wraps the system clipboard in a singleton and puts copying and reading behind an explanatory
 * prompt from Utils.showRequestPermission. Two SPUtils flags drive that prompt:
 * first_request_clipboard stays true until the first prompt is shown, and refuse_clipboard, when
 * true, forces the prompt to appear again. Confirming the prompt clears refuse_clipboard and then
 * performs the pending action. A copy writes plain text, shows a toast and adds an entry with a
 * formatted time and a millisecond timestamp to the clipboard list in PersonalUtils. A read stores
 * the text in content, where getContent returns it.
 */
package com.velleria.czl.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.aiui.activity.personal.PersonalUtils;
import com.velleria.czl.network.bean.PersonalInfo;
import com.velleria.czl.network.interfaces.OnCallBackListener;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.hjq.toast.Toaster;
import com.quarolin.baseutils.utils.TimeUtil;

import java.util.List;

public class ClipboardHelper {

    private static volatile ClipboardHelper mInstance;
    /**
     * Obtained from the application context when the singleton is built, so every call uses the
     * same ClipboardManager.
     */
    ClipboardManager clipboard = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

    private ClipboardHelper() {

    }

    public static ClipboardHelper getInstance() {
        if (mInstance == null) {
            synchronized (ClipboardHelper.class) {
                if (mInstance == null) {
                    mInstance = new ClipboardHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取剪切板内容
     */
    public String getClipBoardContent() {
        // Returns null when there is no clip. Only the first item is read, and an item without
        // text also gives null.
        if (!clipboard.hasPrimaryClip())
            return null;
        CharSequence content = clipboard.getPrimaryClip().getItemAt(0).getText();

        return content != null ? content.toString() : null;
    }

    /**
     * 将内容复制到剪切板
     */
    public void copyToClipBoard(Context context, String content) {
        boolean firstRequestClipboard = (boolean) SPUtils.get("first_request_clipboard", true);
        // The first flag is cleared before the prompt appears, so the first-time prompt is shown
        // only once, whether or not it is confirmed.
        if (firstRequestClipboard) {
            SPUtils.put("first_request_clipboard", false);
            Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new OnCallBackListener() {
                @Override
                public void callBack() {
                    SPUtils.put("refuse_clipboard", false);
                    // The copy happens only inside callBack, so a dismissed prompt copies nothing.
                    useClipBoard(context, content);
                }
            });
        } else {
            boolean refuseClipboard = (boolean) SPUtils.get("refuse_clipboard", false);
            if (!refuseClipboard) {
                useClipBoard(context, content);
            } else {
                Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new OnCallBackListener() {
                    @Override
                    public void callBack() {
                        SPUtils.put("refuse_clipboard", false);
                        useClipBoard(context, content);
                    }
                });
            }
        }
    }

    /**
     * Receives true when the copy was performed and false when the prompt was cancelled.
     */
    public interface onCopyListener {
        void onResult(boolean result);
    }

    public void copyToClipBoard(Context context, String content, onCopyListener listener) {
        boolean isRequest = (boolean) SPUtils.get("first_request_clipboard", true);
        boolean isRefuse = (boolean) SPUtils.get("refuse_clipboard", false);
        // Example: first flag false and refuse flag true shows the prompt again without touching
        // the first flag. Both flags false copies at once and reports true.
        if (isRequest || isRefuse) {
            if (isRequest) {
                SPUtils.put("first_request_clipboard", false);
            }
            Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new OnCallBackListener() {
                @Override
                public void callBack() {
                    SPUtils.put("refuse_clipboard", false);
                    useClipBoard(context, content);
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }

                @Override
                public void cancel() {
                    if (listener != null) {
                        listener.onResult(false);
                    }
                }
            });
        } else {
            useClipBoard(context, content);
            if (listener != null) {
                listener.onResult(true);
            }
        }

    }

    /**
     * Uses the same gate as the two-argument copyToClipBoard, but stores the text through
     * setContent instead of returning it.
     */
    public void getContentFormClipBoard(Context context) {
        boolean firstRequestClipboard = (boolean) SPUtils.get("first_request_clipboard", true);
        if (firstRequestClipboard) {
            SPUtils.put("first_request_clipboard", false);
            Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new OnCallBackListener() {
                @Override
                public void callBack() {
                    SPUtils.put("refuse_clipboard", false);
                    setContent(getCopiedText());
                }
            });
        } else {
            boolean refuseClipboard = (boolean) SPUtils.get("refuse_clipboard", false);
            if (!refuseClipboard) {
                setContent(getCopiedText());
            } else {
                Utils.showRequestPermission(context, "剪切板权限用于在剪切板中读取或写入数据,以便用户操作!拒绝权限我们将不会读写剪切板。", "refuse_clipboard", new OnCallBackListener() {
                    @Override
                    public void callBack() {
                        SPUtils.put("refuse_clipboard", false);
                        setContent(getCopiedText());
                    }
                });
            }
        }
    }

    /**
     * Null until the first read. After a read it holds the copied text, or "" when the clipboard
     * had nothing readable.
     */
    public String content;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    private void useClipBoard(Context context, String content) {
        // The clip is created with a null label.
        ClipData clipData = ClipData.newPlainText(null, content);
        clipboard.setPrimaryClip(clipData);
        Toaster.show("复制成功");
        // The stored list is extended in place and saved back under the same clipboard key.
        List<PersonalInfo> list = PersonalUtils.getInstance().getPrivateList(PersonalUtils.clipboard);
        PersonalInfo privateInfo = new PersonalInfo();
        // convertDate receives seconds, while timestamp below keeps milliseconds.
        privateInfo.time = TimeUtil.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy年MM月dd日  HH:mm:ss");
        privateInfo.content = content;
        privateInfo.timestamp = System.currentTimeMillis() + "";
        list.add(privateInfo);
        PersonalUtils.getInstance().setPrivateInfo(PersonalUtils.clipboard, list);
    }

    public String getCopiedText() {
        // Never returns null. A missing clip, or a clip with no items, shows a toast and returns
        // "". A first item without text returns "" with no toast.
        if (clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // items such as URIs or intents carry no text
                CharSequence text = clipData.getItemAt(0).getText();
                return text != null ? text.toString() : "";
            } else {
                Toaster.show("剪切板内容为空");
            }
        } else {
            Toaster.show("剪切板内容为空");
        }
        return "";
    }
}
