/*
 * Builds and shows the app's modal dialogs and bottom sheets from static methods. Most go through
 * the BaseDialog2 builder: set the layout, gravity, animation and cancel flags, attach a click
 * handler per view id, then show. A few use BaseDialog, or a raw AlertDialog whose window content
 * is swapped after it is shown. Click handlers either dismiss, forward to a caller-supplied
 * listener, or start another screen such as the camera, the media picker, the help page or the VIP
 * center. Several flows first check shared state: a valid user session, granted permissions, VIP
 * status and a stored free-use counter. The static from field is the only state the class keeps
 * itself; the two sheet methods reset it, and the camera button reads it when tapped.
 */
package com.velleria.czl.aiui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.aiui.activity.CameraActivity2;
import com.velleria.czl.aiui.activity.mine.HelpActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.PickerActivity;
import com.socks.library.KLog;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

public class DialogHelper {
    /**
     * Entry marker read by the camera button in photoFetchDialog; any nonzero value adds the
     * "home" extra to the camera intent. Being static, it is shared by every dialog and holds
     * whatever was last written at the moment of the tap.
     */
    static int from;

    public interface OnDialogClickListener {
        void onYes();

        void onNo();
    }

    /**
     * Returns silently when the activity is null or finishing, so no window is attached to a dying
     * activity. Title and content replace the layout's text only when they are non-null. The close
     * icon and close text just dismiss. The submit control reports index 1 to the listener before
     * dismissing, so the listener runs while the dialog is still present.
     */
    public static void showTipDialog(Activity context, String title, String content, String close, String submit, OnItemsClickListener listener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        BaseDialog2.Builder builder = new BaseDialog2.Builder(context);
        builder.setContentView(R.layout.dialog_tip)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        TextView mTitleTV = (TextView) builder.findViewById(R.id.tv_title);
        TextView mContentTV = (TextView) builder.findViewById(R.id.tv_content);
        TextView mCloseTV = (TextView) builder.findViewById(R.id.m_close_tv);
        if (title != null && mTitleTV != null) {
            mTitleTV.setText(title);
        }
        if (content != null && mContentTV != null) {
            mContentTV.setText(content);
        }
        // Only whether close is null matters here: non-null shows the close text and null hides
        // it.
        if (close != null) {
            if (mCloseTV != null) {
                mCloseTV.setVisibility(View.VISIBLE);
            }
        } else {
            if (mCloseTV != null) {
                mCloseTV.setVisibility(View.GONE);
            }
        }
        builder.setOnClickListener(R.id.m_close_iv, (dialog, view) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.setOnClickListener(R.id.m_close_tv, (dialog, view) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.setOnClickListener(R.id.m_submit_tv, (dialog, view) -> {
            if (listener != null) {
                listener.onItemsClick(1);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Builds a cancelable BaseDialog and returns it so the caller can keep a handle; otherwise it
     * behaves like showYesNoDialog. With an empty msg, the title is passed as the body text and no
     * title is set. Otherwise title goes to setTitle and msg becomes the body. In both show calls
     * the no label comes before the yes label.
     */
    public static BaseDialog getInstance(final Context context, String title, String msg, String yesStr, String noStr,
                                         final BaseDialog.IDialogListener dialogListener) {
        BaseDialog baseDialog = new BaseDialog(context, dialogListener);
        baseDialog.setCancelable(true);
        if (StringUtil.isEmpty(msg)) {
            baseDialog.show(title, noStr, yesStr);
        } else {
            baseDialog.setTitle(title);
            baseDialog.show(msg, noStr, yesStr);
        }
        return baseDialog;
    }

    /**
     * Shows a wait dialog and returns it; the caller owns dismissing it. The AlertDialog is shown
     * first, with an empty title and message, so that its window exists. The window is then
     * centered, sized to the width and height at index 0 and 1 of Utils.getDeviceInfo, and its
     * content replaced with the progress layout. Views are looked up only after setContentView,
     * because before that the layout's ids are not in the window.
     */
    public static AlertDialog showWaitProgressbarDialog(Context context, String tips) {
        AlertDialog mAlertDialog = new AlertDialog.Builder(context,
                R.style.DialogStyle).setTitle("").setMessage("").show();
        Window window = mAlertDialog.getWindow();
        int[] mWH = Utils.getDeviceInfo(context);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = mWH[0];
        params.height = mWH[1];
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_progressbar);
        ProgressBar progressBar = (ProgressBar) mAlertDialog.findViewById(R.id.dialog_progress_round);
        TextView tipsTv = (TextView) mAlertDialog.findViewById(R.id.dialog_progress_tips);

        // An empty or null tips keeps the layout's default text.
        if (!TextUtils.isEmpty(tips)) {
            tipsTv.setText(tips);
        }

        return mAlertDialog;
    }


    /**
     * Single-button notice with a fixed acknowledgement label and noStr as the message. Both
     * callbacks are empty, so no caller code runs on confirm or cancel.
     */
    public static void showTipsDialogOneBtn(final Context context, String noStr) {
        BaseDialog baseDialog = new BaseDialog(context, new BaseDialog.IDialogListener() {
            @Override
            public void onDialogConfirm() {
            }

            @Override
            public void onDialogCancel() {
            }
        });
        baseDialog.setCancelable(true);
        baseDialog.show(noStr, "我知道了");
    }

    /**
     * Same notice, but confirm and cancel are routed to the caller's listener.
     */
    public static void showTipsDialogOneBtn(final Context context, final BaseDialog.IDialogListener dialogListener,
                                            String noStr) {
        BaseDialog baseDialog = new BaseDialog(context, dialogListener);
        baseDialog.setCancelable(true);
        baseDialog.show(noStr, "我知道了");
    }

    /**
     * The context must be an Activity, since it is cast before any other use. Nothing is shown
     * when that activity is finishing or when the flag stored in CommonSetting is false. The
     * window is 90 percent of the screen width and full height; for example, a 1080-pixel-wide
     * screen gives 972.
     */
    public static void showNextCheck(final Context context, String hint) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        boolean showNextTip = CommonSetting.instance().getISShowNextTip();

        if (!showNextTip) {
            return;
        }
        final AlertDialog aDialog = new AlertDialog.Builder(context, R.style.DialogStyle).setTitle("").setMessage("").show();
        aDialog.getWindow().setLayout((int) (Utils.getScreenW(context) * 0.9), WindowManager.LayoutParams.MATCH_PARENT);
        aDialog.getWindow().setContentView(R.layout.dialog_check_next);

        TextView compileContent = (TextView) aDialog.getWindow().findViewById(R.id.compileContent);
        compileContent.setText(hint);

        CheckBox mCB = (CheckBox) aDialog.getWindow().findViewById(R.id.checkBoxId);
        // Each toggle writes the flag at once. Checked stores false, so later calls return early;
        // unchecked stores true again. The choice therefore stands however the dialog is closed.
        mCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CommonSetting.instance().setISShowNextTip(false);
                } else {
                    CommonSetting.instance().setISShowNextTip(true);
                }
            }
        });
        // The close area only dismisses; the flag has already been saved by the checkbox.
        LinearLayout checkNextBtn = (LinearLayout) aDialog.getWindow().findViewById(R.id.checknextbtn);
        checkNextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aDialog.dismiss();
            }
        });
    }


    /**
     * Same layout and argument rules as getInstance, but the dialog is not returned, so the caller
     * cannot dismiss it directly.
     */
    public static void showYesNoDialog(final Context context, String title, String msg, String yesStr, String noStr,
                                       final BaseDialog.IDialogListener dialogListener) {
        BaseDialog baseDialog = new BaseDialog(context, dialogListener);
        baseDialog.setCancelable(true);
        if (StringUtil.isEmpty(msg)) {
            baseDialog.show(title, noStr, yesStr);
        } else {
            baseDialog.setTitle(title);
            baseDialog.show(msg, noStr, yesStr);
        }
    }

    /**
     * 从哪个界面进来的
     * 1 从首页进来的
     *
     * @param code
     */
    public static void setFromCode(int code) {
        // Stored statically and read at tap time by photoFetchDialog's camera button. Both sheet
        // methods overwrite it with 0 before showing.
        from = code;
    }

    /**
     * pdf功能：导入pdf还是拍摄pdf对话框
     *
     * @param mContext
     */
    public static void pdfFunctiionTypeDialog(Activity mContext) {
        // Without a valid session, the login screen opens and no sheet is shown.
        if(!UserBizInfo.instance().isValid()){
            Utils.goLogin(mContext);
            return;
        }
        from = 0;
        // Bottom sheet with three controls, each of which dismisses the sheet.
        BaseDialog2.Builder builder = new BaseDialog2.Builder(mContext);
        builder.setContentView(R.layout.dialog_pdf_select_type)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_album_addition, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_photo_add, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Bottom sheet for adding an image from the album or the camera, shown only when the session
     * is valid. Because from is reset to 0 before showing, the camera intent carries the "home"
     * extra only if setFromCode stores a nonzero value after this call and before the tap.
     */
    public static void photoFetchDialog(Activity mContext) {
        if(!UserBizInfo.instance().isValid()){
            Utils.goLogin(mContext);
            return;
        }
        from = 0;
        BaseDialog2.Builder builder = new BaseDialog2.Builder(mContext);
        builder.setContentView(R.layout.dialog_select_image)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_album_addition, (dialog, view) -> {
                    // Without the storage-manager permission, the tip and permission lists go to
                    // Utils.goPermission. The handler then returns before dismissing, so the sheet
                    // stays open for a retry.
                    if(!PermissionUtils.checkPermission(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                        ArrayList<String> permissionTipsList = new ArrayList<>();
                        permissionTipsList.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                        ArrayList<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        Utils.goPermission(mContext, permissionTipsList, permissionList);
                        return;
                    }
                    // Free album quota. A non-VIP whose stored count has reached the gray-control
                    // limit sees CameraLimitDialog, whose item click still proceeds to the picker;
                    // everyone else goes straight there. For example, with a limit of 3, a count
                    // of 3 shows the limit dialog and a count of 2 does not. The count is read
                    // once here and passed on to doAlbum.
                    boolean isVip = ChargeManager.getInstance().isVip();
                    int getCameraFreeNums = CommonSetting.instance().getCameraFreeNums();
                    int maxValue = GrayControlManager.instance().getPictureFreeTime();
                    if (!isVip && getCameraFreeNums >= maxValue) {
                        CameraLimitDialog cameraLimitDialog = new CameraLimitDialog(mContext);
                        cameraLimitDialog.setItemsClickListener(new OnItemsClickListener() {
                            @Override
                            public void onItemsClick(int index) {
                                doAlbum(mContext, getCameraFreeNums);
                            }
                        });
                        cameraLimitDialog.show();
                    } else {
                        doAlbum(mContext, getCameraFreeNums);
                    }
                    // Dismissal happens on both branches, after the limit dialog is shown or the
                    // picker is started.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_photo_add, (dialog, view) -> {
                    // The camera path checks the camera permission and then the token status. If
                    // either fails, it returns with the sheet still open and no camera started.
                    if(!PermissionUtils.checkPermission(mContext, Manifest.permission.CAMERA)){
                        ArrayList<String> permissionTipsList = new ArrayList<>();
                        permissionTipsList.add("相机权限用于拍照模块打开相机进行拍照");
                        ArrayList<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.CAMERA);
                        Utils.goPermission(mContext, permissionTipsList, permissionList);
                        return;
                    }
                    if (!Utils.checkTokenStatus()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, CameraActivity2.class);
                    if (from != 0) {
                        intent.putExtra("from", "home");
                    }
                    mContext.startActivity(intent);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Privacy-consent bottom sheet. The two link controls open HelpActivity with the terms or
     * privacy URL and leave the sheet open, so the user comes back to it. The close icon dismisses
     * without calling the listener, so only tv_ok reaches the caller.
     */
    public static void consentToPrivacy(Activity mContext, BaseDialog2.OnClickListener onClickListener) {
        BaseDialog2.Builder builder = new BaseDialog2.Builder(mContext);
        builder.setContentView(R.layout.dialog_consent_privacy)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.user_statement, (dialog, view) -> {
                    HelpActivity.startThis(mContext, "用户服务条款", Utils.getUserStatementUrl());
                })
                .setOnClickListener(R.id.privacy, (dialog, view) -> {
                    HelpActivity.startThis(mContext, mContext.getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
                })
                .setOnClickListener(R.id.tv_ok, new BaseDialog2.OnClickListener<View>() {
                    @Override
                    public void onClick(BaseDialog2 dialog, View view) {
                        // The listener receives the dialog before it is dismissed.
                        if (onClickListener != null) {
                            onClickListener.onClick(dialog, view);
                        }
                        dialog.dismiss();
                    }

                });
        builder.show();
    }

    /**
     * Opens the media picker for one item with request code 66, so the result reaches the
     * activity's onActivityResult under that code. It then stores getCameraFreeNums plus one as
     * the new free-use count; for example, 2 becomes 3. The count goes up on every call, VIP or
     * not. It is written when the picker is launched, not when an image is chosen.
     */
    private static void doAlbum(Activity mContext, int getCameraFreeNums) {
        Intent intent = new Intent();
        intent.setClass(mContext, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);// 最多选择照片数量
        mContext.startActivityForResult(intent, 66);
        CommonSetting.instance().setCameraFreeNums(getCameraFreeNums + 1);
    }

    /**
     * 导入音频或者视频回调
     */
    public interface OnImportLocalAudioListener {
        void onImport(String name);
    }

    /**
     * Three-button tip dialog. Each text view receives its string only when that string is
     * non-empty; otherwise the layout's text stays. The buttons do not dismiss on their own. Each
     * forwards the dialog and view to its listener, and a null listener makes that button do
     * nothing, so closing is up to the listeners.
     */
    public static void showTipDialog(Context context, String title, String content, String submit, String close, String hint,
                                     BaseDialog2.OnClickListener<View> onClickListener1, BaseDialog2.OnClickListener<View> onClickListener2,
                                     BaseDialog2.OnClickListener<View> onClickListener3) {
        // 加载自定义弹框样式
        BaseDialog2.Builder builder = new BaseDialog2.Builder(context);
        builder.setContentView(R.layout.dialog_tip_3btn)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        if (StringUtil.isNotEmpty(title)) {
            TextView mTitleTV = (TextView) builder.findViewById(R.id.title_tv);
            mTitleTV.setText(title);
        }
        if (StringUtil.isNotEmpty(content)) {
            TextView mContentTV = (TextView) builder.findViewById(R.id.content_tv);
            mContentTV.setText(content);
        }
        if (StringUtil.isNotEmpty(submit)) {
            TextView mCloseTV = (TextView) builder.findViewById(R.id.tv_apply1);
            mCloseTV.setText(submit);
        }
        if (StringUtil.isNotEmpty(close)) {
            TextView mCloseTV = (TextView) builder.findViewById(R.id.tv_apply2);
            mCloseTV.setText(close);
        }
        if (StringUtil.isNotEmpty(hint)) {
            TextView mHintTV = (TextView) builder.findViewById(R.id.tv_apply3);
            mHintTV.setText(hint);
        }
        builder.setOnClickListener(R.id.tv_apply1, (dialog, view) -> {
            if (onClickListener1 != null) {
                onClickListener1.onClick(dialog, view);
            }
        });
        builder.setOnClickListener(R.id.tv_apply2, (dialog, view) -> {
            if (onClickListener2 != null) {
                onClickListener2.onClick(dialog, view);
            }
        });
        builder.setOnClickListener(R.id.tv_apply3, (dialog, view) -> {
            if (onClickListener3 != null) {
                onClickListener3.onClick(dialog, view);
            }
        });
        // Content is set again whatever its value, so an empty or null content clears the layout's
        // default text, even though the guarded set above skipped it.
        TextView mContentTV = (TextView) builder.findViewById(R.id.content_tv);
        mContentTV.setText(content);
        builder.show();
    }

    /**
     * 字数过多时弹出对话框，在"从长文本生成PPT"、"从大纲生成PPT"、"继续生成"之中选择一个生成方式
     */
    public static void showTooManyWordsDialog(Activity activity, BaseDialog2.OnTooManyWordsOptionListener listener) {
        // 加载自定义弹框样式
        BaseDialog2.Builder builder = new BaseDialog2.Builder(activity);
        // Each of the three choices calls its listener method and then dismisses. The close icon
        // only dismisses, so no choice is reported.
        builder.setContentView(R.layout.dialog_too_many_words)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.m_close_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.m_long_text_to_ppt_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onLongTextToPPTSelected();
                    }
                    dialog.dismiss();
                }).setOnClickListener(R.id.m_outline_to_ppt_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onOutlineToPPTSelected();
                    }
                    dialog.dismiss();
                }).setOnClickListener(R.id.m_continue_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onContinueGenerate();
                    }
                    dialog.dismiss();
                });
        builder.show();
    }

    public static void showTooFewWordsDialog(Activity activity, BaseDialog2.OnTooFewWordsOptionListener listener) {
        // 加载自定义弹框样式
        BaseDialog2.Builder builder = new BaseDialog2.Builder(activity);
        // Both close controls just dismiss. Only the submit area reports, through onSubmit, before
        // dismissing.
        builder.setContentView(R.layout.dialog_too_few_words)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.m_close_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.m_close_ll, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.m_submit_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onSubmit();
                    }
                    dialog.dismiss();
                });
        builder.show();
    }


    /**
     * Download flow in guarded steps. A null or blank url or fileName fails through the listener
     * with a message. Without the storage-manager permission, the permission screen opens and the
     * method returns with no listener callback. Non-VIP users are sent to VipCenterActivity and
     * nothing downloads. For VIP users, the sanitized name is downloaded into
     * CommonConfig.getWorksPath() and a progress dialog is shown.
     */
    public static void showDownloadDialog(Activity activity, String url, String fileName, DownloadUtil.OnDownloadListener listener) {
        KLog.d(url);
        KLog.d(fileName);
        if (StringUtil.isEmptyTrim(url) || StringUtil.isEmptyTrim(fileName)) {
            if (listener != null) {
                listener.onDownloadFailed("下载地址或文件名不能为空");
            }
            return;
        }
        final String sanitizedFileName = FileUtil.sanitizeFileName(fileName);
        if(!PermissionUtils.checkPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            ArrayList<String> permissionTipsList = new ArrayList<>();
            permissionTipsList.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(activity, permissionTipsList, permissionList);
            return;
        }
        boolean isVip = ChargeManager.getInstance().isVip();
        if (isVip) {
            // 加载自定义弹框样式
            final BaseDialog2.Builder dialogDownloadBuilder = new BaseDialog2.Builder(activity);
            // Neither back nor an outside touch closes this dialog, so it stays up until a
            // download callback dismisses it.
            dialogDownloadBuilder.setContentView(R.layout.dialog_download)
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(R.style.IOSAnimStyle)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);

            ProgressBar progressBar = (ProgressBar) dialogDownloadBuilder.findViewById(R.id.progress_bar);
            TextView progressTv = (TextView) dialogDownloadBuilder.findViewById(R.id.progress_tv);
            try {
                // new URL throws for a malformed address; that, and any exception thrown while
                // starting the download, lands in the catch below.
                DownloadUtil.get().download(new URL(url), CommonConfig.getWorksPath(), sanitizedFileName, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        if (listener != null) {
                            listener.onDownloadSuccess(file);
                        }
                        dialogDownloadBuilder.dismiss();
                    }

                    @Override
                    public void onDownloading(int progress) {
                        if (listener != null) {
                            listener.onDownloading(progress);
                        }
                        // The caller's listener is called directly first. The view updates are
                        // then posted through HandlerAction.HANDLER rather than made on the
                        // callback's own thread. For example, progress 42 sets the bar to 42 and
                        // the label to "42%".
                        HandlerAction.HANDLER.post(() -> {
                            if (progressTv != null) {
                                progressBar.setProgress(progress);
                                progressTv.setText(String.format("%d%%", progress));
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        if (listener != null) {
                            listener.onDownloadFailed(e);
                        }
                        dialogDownloadBuilder.dismiss();
                    }
                });

            } catch (Exception e) {
                // The caller hears onDownloadFailed, and the return skips show, so no progress
                // dialog appears.
                e.printStackTrace();
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
                return;
            }
            // Shown only after the download call has returned without throwing; the success and
            // failure callbacks dismiss it.
            dialogDownloadBuilder.show();
        } else {
            activity.startActivity(new Intent(activity, VipCenterActivity.class));
        }
    }

    public static void showSpeechProgressDialog(Activity activity, BaseDialog2.OnTooFewWordsOptionListener listener) {
        // 加载自定义弹框样式
        BaseDialog2.Builder builder = new BaseDialog2.Builder(activity);
        // Only two controls are wired: close dismisses, and submit calls onSubmit and then
        // dismisses.
        builder.setContentView(R.layout.dialog_speech_progress)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.m_close_ll, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.m_submit_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onSubmit();
                    }
                    dialog.dismiss();
                });
        builder.show();
    }

    public static void showSpeechSubmittedDialog(Activity activity, BaseDialog2.OnTooFewWordsOptionListener listener) {
        // 加载自定义弹框样式
        BaseDialog2.Builder builder = new BaseDialog2.Builder(activity);
        // Same wiring as the speech progress dialog, over the submitted-notice layout.
        builder.setContentView(R.layout.dialog_speech_submitted)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.m_close_ll, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.m_submit_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onSubmit();
                    }
                    dialog.dismiss();
                });
        builder.show();
    }

    public static void showExternalFilesDialog(Activity activity, BaseDialog2.OnTooFewWordsOptionListener listener) {
        // 加载自定义弹框样式
        BaseDialog2.Builder builder = new BaseDialog2.Builder(activity);
        // The close icon and close area dismiss. Submit reports through onSubmit and then
        // dismisses.
        builder.setContentView(R.layout.dialog_external_files)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.m_close_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.m_close_ll, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.m_submit_ll, (dialog, view) -> {
                    if (listener != null) {
                        listener.onSubmit();
                    }
                    dialog.dismiss();
                });
        builder.show();
    }

    /**
     * The close icon and the close text both dismiss first and then pass the dialog and tapped
     * view to the listener. tv_ok only dismisses, so the listener hears the closing actions, not
     * OK. Content replaces the layout's text only when it is non-empty.
     */
    public static void showExitDialog(Activity activity, String content, BaseDialog2.OnClickListener listener) {
        // 加载自定义弹框样式
        BaseDialog2.Builder builder = new BaseDialog2.Builder(activity);
        builder.setContentView(R.layout.dialog_exit)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(dialog, view);
                    }
                })
                .setOnClickListener(R.id.tv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(dialog, view);
                    }
                })
                .setOnClickListener(R.id.tv_ok, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        if (StringUtil.isNotEmpty(content)) {
            TextView mContentTV = (TextView) builder.findViewById(R.id.tv_content);
            mContentTV.setText(content);
        }
        builder.show();
    }
}
