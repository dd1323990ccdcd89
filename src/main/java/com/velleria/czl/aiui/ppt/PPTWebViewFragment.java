/*
 * Shows a generated presentation in a WebView and connects the page to the app through two
 * JavaScript bridges: "Android" for blob downloads and "trans_obj" (JavaInterfaces) for the
 * generate, preview and export flow. initView clears web state, wires the clients, registers both
 * bridges and loads the URL. The page then calls loadJosn, and the fragment answers with encrypted
 * request JSON or with user info through javascript: URLs. endFlow, startDownload and the blob
 * listener report results back. The mStatus and mDownloadType fields carry state between the host
 * activity's calls and these callbacks. onDestroyView undoes the RxBus registration made in
 * initView.
 */
package com.velleria.czl.aiui.ppt;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.velleria.czl.AppConfig;
import com.velleria.czl.AppInfo;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentPptWebviewBinding;
import com.velleria.czl.manager.ExportManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.bean.RecordData;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.webview.DownloadBlobFileJSInterface;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;

public class PPTWebViewFragment extends BaseVBFragment<FragmentPptWebviewBinding> {

    /**
     * Starts at -1 until a flow begins. generatePPt sets 0. endFlow sets 1 or 2, and error sets 2.
     * startDownloading sets 3 once an export option is picked. Either download success path sets
     * 4, and a failed startDownload download drops it back to 1. startDownloading refuses new
     * exports while it is 3.
     */
    int mStatus = -1;//**注意** 0 生成中；1 生成成功，未导出；2 生成失败;3 导出中；4 导出成功
    //导出类型 默认 -1 ；0 是分享到微信 ；1 是保存到本地
    int mDownloadType = -1;
    String mUrl;
    String mMainIdea;
    String mParams;
    String mId;
    String mTaskId;
    String mOutlineId;
    /**
     * Created lazily in downloadStart and cleared in downloadSuccess, so each new blob download
     * builds a fresh dialog. mProgressBar and mProgressTv are views found inside it and are only
     * meaningful while it exists.
     */
    private BaseDialog2.Builder<BaseDialog2.Builder<?>> mBuilderBuilder;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;

    public PPTWebViewFragment() {
    }

    /**
     * Lets the host reach the bound WebView, for example to forward back navigation or calls.
     */
    public WebView getWebView() {
        return getBinding().mWv;
    }

    /**
     * The bundle keys here must match the ones initView reads. "key" carries the params string
     * whose presence later makes loadJosn take the edit path instead of the template or work
     * preview path.
     */
    public static PPTWebViewFragment newInstance(String url, String mainIdea, String params, String id, String taskId, String outlineId) {
        Bundle bundle = new Bundle();
        bundle.putString("PPTUrl", url);
        bundle.putString("MainIdea", mainIdea);
        bundle.putString("key", params);
        bundle.putString("TemplateId", id);
        bundle.putString("TaskId", taskId);
        bundle.putString("OutlineId", outlineId);
        PPTWebViewFragment fragment = new PPTWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Balanced by the unregister call in onDestroyView; removing either side leaves the
        // registration unpaired.
        RxBus.get().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString("PPTUrl");
            mMainIdea = arguments.getString("MainIdea");
            mParams = arguments.getString("key");
            mId = arguments.getString("TemplateId");
            mTaskId = arguments.getString("TaskId");
            mOutlineId = arguments.getString("OutlineId");

            // The idea text becomes the download file name (mMainIdea + ".pptx" and the blob file
            // name), so it is cut to 18 characters. A 25-character idea keeps only its first 18.
            if (StringUtil.isNotEmpty(mMainIdea)) {
                if (mMainIdea.length() > 18) {
                    KLog.d("mMainIdea 截取前 ::" + mMainIdea);
                    mMainIdea = mMainIdea.substring(0, 18);
                }
            }
        }
        KLog.d("urlString = " + mUrl+";mMainIdea = "+mMainIdea+";mParams = "+mParams+";mId = "+mId);

        // Cache, form data and history are cleared, and WebStorage.deleteAllData wipes web storage
        // for every origin in the app, so the page always starts without saved state.
        getBinding().mWv.clearCache(true);
        getBinding().mWv.clearFormData();
        getBinding().mWv.clearHistory();

        // 清除 storage
        WebStorage.getInstance().deleteAllData();

        WebSettings settings = getBinding().mWv.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // them all.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        getBinding().mProgressWheel.setBarWidth(Utils.dip2px(requireActivity(), 1.5f));
        getBinding().mWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay stays visible for every progress value below 100 and hides
                // only at exactly 100.
                if (!isDetached()) {
                    // 加载完成时隐藏进度条
                    if (100 == newProgress) {
                        getBinding().mLoadingRl.setVisibility(View.GONE);
                    } else {
                        getBinding().mLoadingRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        getBinding().mWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                KLog.d("onReceivedError " + error.getDescription().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                KLog.d("onReceivedError description = " + description+" ;failingUrl = "+failingUrl);
            }

            // 拦截所有跳转，只记录日志
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                KLog.d("url: " + url);
                // Returning true stops the WebView from loading the requested URL, so the page can
                // never navigate away from the loaded document.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        getBinding().mWv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Empty URLs and downloads arriving after the fragment lost its activity are
                // ignored.
                if (TextUtils.isEmpty(url) || isDetached() || getActivity() == null) {
                    return;
                }
                KLog.d("url：" + url);
                // Without the storage permission the user is sent to the permission screen and
                // this download is dropped; the page must trigger it again.
                if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    ArrayList<String> tips = new ArrayList<>();
                    tips.add(getString(R.string.存储权限用于保存ppt文件到本地sd));
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                    Utils.goPermission(requireActivity(), tips, permissions);
                    return;
                }

                // A blob URL only exists inside the page. A script built by
                // DownloadBlobFileJSInterface is loaded into the page instead, and its progress
                // and result return through the listener registered below. The "http" prefix also
                // matches https, and any other scheme is ignored.
                if (url.startsWith("blob")) {
                    KLog.d("filename：" + mMainIdea);
                    getBinding().mWv.loadUrl(DownloadBlobFileJSInterface.getBase64StringFromBlobUrl(url, mimetype, mMainIdea));
                } else if (url.startsWith("http")) {
                    DialogHelper.showDownloadDialog(requireActivity(), url, mMainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            toast(getString(R.string.下载成功_) + file.getAbsolutePath());
                        }

                        @Override
                        public void onDownloadFailed(String message) {
                            toast(getString(R.string.导出失败_) + message);
                        }
                    });
                }
            }
        });

        //-----与H5交互------//
        DownloadBlobFileJSInterface downloadBlobFileJSInterface = new DownloadBlobFileJSInterface(requireContext());
        // Callback order is downloadStart, then downloadProgress repeatedly, then downloadSuccess.
        // UI changes are queued with post, and the dialog builder links the three calls.
        downloadBlobFileJSInterface.setDownloadGifSuccessListener(new DownloadBlobFileJSInterface.DownloadGifSuccessListener() {
            @Override
            public void downloadSuccess(String filePath) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                // The export is finished. The dialog is dismissed and the builder nulled so the
                // next downloadStart creates a new one instead of reusing stale views.
                mStatus = 4;

                dismissDialog();
                post(() -> {
                    if (mBuilderBuilder != null) {
                        mBuilderBuilder.dismiss();
                        mBuilderBuilder = null;
                    }
                });

                KLog.d("mDownloadType = " + mDownloadType);
                // Sharing passes only the file name in a RecordData to ExportManager; saving just
                // reports the full path.
                if (mDownloadType == 0) {
                    RecordData mMyWorksData = new RecordData();
                    mMyWorksData.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                    ExportManager.instance(requireActivity()).export(ExportManager.ExportType.ExportToWX, mMyWorksData);
                } else {
                    toastLong(getString(R.string.保存成功_路径_) + filePath);
                }
            }


            @Override
            public void downloadProgress(int progress) {
                KLog.d("downloadProgress = " + progress);
                post(() -> {
                    if (mProgressBar != null) {
                        mProgressBar.setProgress(progress);
                        // The format doubles % to print a literal percent sign, so a progress of
                        // 42 shows as "42%".
                        mProgressTv.setText(String.format("%d%%", progress));
                    }
                });
            }

            @Override
            public void downloadStart() {
                KLog.d("downloadStart");
                //弹窗
                post(() -> {
                    // A dialog still open from an earlier start is reused, with its bar reset to
                    // 0.
                    if (mBuilderBuilder == null) {
                        mBuilderBuilder = new BaseDialog2.Builder<>(requireContext());
                        mBuilderBuilder.setContentView(R.layout.dialog_download)
                                .setGravity(Gravity.CENTER)
                                .setAnimStyle(R.style.IOSAnimStyle)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false);
                        mProgressBar = (ProgressBar) mBuilderBuilder.findViewById(R.id.progress_bar);
                        mProgressTv = (TextView) mBuilderBuilder.findViewById(R.id.progress_tv);
                        mBuilderBuilder.show();
                    } else {
                        mProgressBar.setProgress(0);
                    }
                });
            }
        });
        // The page calls these objects by these exact names, so renaming either one breaks the
        // bridge.
        getBinding().mWv.addJavascriptInterface(downloadBlobFileJSInterface, "Android");
        getBinding().mWv.addJavascriptInterface(new JavaInterfaces(), "trans_obj");

        // With no URL passed in, the preview address from GrayControlManager is used. If that is
        // null too, the startsWith check below throws NullPointerException.
        if (StringUtil.isEmpty(mUrl)) {
            mUrl = GrayControlManager.instance().getPptPreview();
        }
        KLog.d("mUrl = " + mUrl);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().mWv.getLayoutParams();
        // Only URLs with this viewer prefix keep the layout's margins; all others get zero margins
        // so the page fills the area.
        if (!mUrl.startsWith("https://view.officeapps")) {
            layoutParams.setMargins(0, 0, 0, 0);
            getBinding().mWv.setLayoutParams(layoutParams);
        }

        getBinding().mWv.loadUrl(mUrl);
    }

    /**
     * Called from loadJosn when params were supplied. A valid user's info goes to the page's
     * sendUserInfo, status becomes 0 (generating) and the toast text view is shown until endFlow
     * hides it. Otherwise the login screen opens.
     */
    private void generatePPt(String userInfo) {
        if (isDetached() || getActivity() == null) {
            return;
        }

        // 将用户信息传给H5
        if (UserBizInfo.instance().isValid()) {
            mStatus = 0;
            getBinding().mWv.loadUrl("javascript:sendUserInfo('" + userInfo + "')");
            getBinding().mToastTv.setVisibility(View.VISIBLE);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * Uses the same guard as the other page commands: skip when detached, and require a valid user
     * before calling the page's edit function.
     */
    public void editPpt() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserBizInfo.instance().isValid()) {
            getBinding().mWv.loadUrl("javascript:executiveEdit()");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    public void editSpeechPpt(int mode) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserBizInfo.instance().isValid()) {
            // The mode is inserted as a bare number, so setSpeech receives a numeric argument.
            getBinding().mWv.loadUrl("javascript:setSpeech("+mode+")");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * Handles only "export_wx_ppt"; any other action does nothing after the checks. Status 3 is
     * set before the page is asked to start downloading. It leaves 3 only through a download
     * success (4) or a failed startDownload download (1).
     */
    public void startDownloading(String action) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(requireActivity(), tips, permissions);
            return;
        }

        if (mStatus == 3) {
            toast(R.string.请耐心等待);
            return;
        }

        switch (action) {
            case "export_wx_ppt":
                FileUtil.exportPPT(requireActivity(), new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        KLog.d("position = " + position);
                        mStatus = 3;
                        if (position == 2) {
                            // Picker position 2 means share to WeChat. Every other position saves
                            // locally.
                            mDownloadType = 0;
                        } else {
                            mDownloadType = 1;
                        }

                        KLog.d("startDownloading");
                        getBinding().mWv.loadUrl("javascript:startDownload()");
                    }
                });
                break;
        }
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Lets the host activity override the flow state, for example to reset it.
     */
    public void setStatus(int status) {
        this.mStatus = status;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        // The WebView is destroyed while the binding is still reachable, before super tears the
        // view down.
        getBinding().mWv.destroy();
        super.onDestroyView();
    }

    public class JavaInterfaces {
        @JavascriptInterface
        public void exportFile(final int code, final String message) {//导出文件
            KLog.d("exportFile ::code " + code + ";message = " + message);
        }

        @JavascriptInterface
        public void error(int code, String message) {//错误
            KLog.d("error ::code " + code + ";message = " + message);
            // Marks the flow failed directly, with no UI change and no post.
            mStatus = 2;
        }

        /**
         * The host gets the task id every time, but its bottom area is rebuilt only when
         * generation already succeeded (status 1).
         */
        @JavascriptInterface
        public void speechDraft(String taskId) {
            KLog.d("speechDraft ::taskId " + taskId);
            post(() -> {
                FragmentActivity activity = requireActivity();
                if (activity instanceof PPTPreviewActivity) {
                    PPTPreviewActivity pptPreviewActivity = (PPTPreviewActivity) activity;
                    pptPreviewActivity.setTaskId(taskId);
                    if (mStatus == 1) {
                        pptPreviewActivity.initBottom();
                    }
                }
            });
        }

        @JavascriptInterface
        public void getUserInfos() {
            KLog.d("getUserInfos");
        }

        /**
         * Code 200 means success: status 1, the host bottom is rebuilt, and the success event is
         * logged only on the edit path (non-empty mParams). Any other code sets status 2 and shows
         * the message. A message containing "次数已用完" opens VipCenterActivity and finishes the
         * activity, returning before the toast text view is hidden and before the failure event.
         */
        @JavascriptInterface
        public void endFlow(final int code, final String message) {
            KLog.d("endFlow ::code " + code + ";message = " + message);
            post(() -> {
                FragmentActivity activity = getActivity();
                if (isDetached() || activity == null) {
                    return;
                }
                // code 为 200 表示生成成功
                if (200 == code) {
                    mStatus = 1;
                    FragmentActivity pptActivity = requireActivity();
                    if (pptActivity instanceof PPTPreviewActivity) {
                        PPTPreviewActivity pptPreviewActivity = (PPTPreviewActivity) pptActivity;
                        pptPreviewActivity.initBottom();
                    }

                    if (!StringUtil.isEmpty(mParams)) {
                        UmengUtil.useEvent("", "PPT生成成功");
                    }
                } else {
                    mStatus = 2;
                    toast(message);
                    if (message.contains("次数已用完")) {
                        startActivity(new Intent(activity, VipCenterActivity.class));
                        activity.finish();
                        return;
                    }
                    UmengUtil.useEvent("", "PPT生成失败");
                }
                getBinding().mToastTv.setVisibility(View.GONE);
            });
        }

        /**
         * The host bottom area is rebuilt whatever code the page reports.
         */
        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            KLog.d("loadSuccess code = " + code+";message = "+message);
            post(()->{
                if (getBinding().mWv == null || isDetached() || getActivity() == null) {
                    return;
                }
                FragmentActivity activity = requireActivity();
                if (activity instanceof PPTPreviewActivity) {
                    PPTPreviewActivity pptPreviewActivity = (PPTPreviewActivity) activity;
                    pptPreviewActivity.initBottom();
                }
            });
        }

        /**
         * With no params, builds the request the page needs: cmd is chosen by type, "0" or "2".
         * The JSON is encrypted with a type-specific key and passed to getPreviewJSON or
         * previewWorkID. Any other type builds the JSON but loads nothing. With params, it always
         * goes to generatePPt instead.
         */
        @JavascriptInterface
        public void loadJosn(String type) {
            //type 0 代表传模版ID，2 代表传作品ID
            KLog.d("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());
            post(() -> {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                if (StringUtil.isEmpty(mParams)) {
                    ParamsInfos paramsInfos = new ParamsInfos();
                    if ("0".equals(type)) {
                        //说明生成ppt 用的
                        paramsInfos.cmd = "previewTemplate";
                    } else if ("2".equals(type)) {
                        //说明预览
                        paramsInfos.cmd = "pptRecordJson";
                    }
                    // The nested base and param objects reuse ParamsInfos. base holds fixed app
                    // and device fields with an empty sid, and param carries the three ids from
                    // the arguments.
                    paramsInfos.base = new ParamsInfos();
                    paramsInfos.base.sha1 = AppInfo.getInstance().getSha1();
                    paramsInfos.base.userid = UserBizInfo.instance().userid;
                    paramsInfos.base.deviceid = BaseApplication.getDeviceId_2();
                    paramsInfos.base.sid = "";
                    paramsInfos.base.osid = "android";
                    paramsInfos.base.lg = "zh_hans";
                    paramsInfos.base.df = AppConfig.df;
                    paramsInfos.base.version = AppInfo.getInstance().getVersion();
                    paramsInfos.base.ua = AppInfo.getInstance().getUa();
                    paramsInfos.base.ap = "wifi";
                    paramsInfos.base.pid = "ppt";
                    paramsInfos.base.apiVersion = "3";
                    paramsInfos.base.appId = "andczl";

                    paramsInfos.param = new ParamsInfos();
                    paramsInfos.param.templateId = mId;
                    paramsInfos.param.taskId = mTaskId;
                    paramsInfos.param.outlineId = mOutlineId;

                    // The encrypted text is inserted between single quotes as the JavaScript
                    // argument.
                    String json = new Gson().toJson(paramsInfos);
                    if ("0".equals(type)) {
                        //生成ppt调用js
                        String encryptedParams = Base64DES.encrypt2(json, "1059");
                        getBinding().mWv.loadUrl("javascript:getPreviewJSON('" + encryptedParams + "')");
                    } else if ("2".equals(type)) {
                        //预览ppt调用js
                        String encryptedParams = Base64DES.encrypt2(json, "1061");
                        getBinding().mWv.loadUrl("javascript:previewWorkID('" + encryptedParams + "')");
                    }
                } else {
                    //说明编辑
                    generatePPt(mParams);
                }
            });
        }

        /**
         * The page supplies the file URL. The file is saved as mMainIdea + ".pptx" through
         * DialogHelper's download dialog.
         */
        @JavascriptInterface
        public void startDownload(final String downloadUrl) {//开始下载
            post(() -> {
                if (isDetached() || getActivity() == null) {
                    return;
                }

                FileUtil.getFileNameAndEx(downloadUrl);
                DialogHelper.showDownloadDialog(requireActivity(), downloadUrl, mMainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        if (isDetached() || getActivity() == null) {
                            return;
                        }

                        // Export done. The file is then registered with the media store and
                        // announced by a scan broadcast so other apps can see it.
                        mStatus = 4;
                        String absolutePath = file.getAbsolutePath();
                        toast(getString(R.string.导出成功_) + absolutePath);

                        //将文件插入到系统媒体库
                        try {
                            ContentResolver contentResolver = requireActivity().getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, absolutePath);
                            values.put(MediaStore.MediaColumns.TITLE, file.getName());
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            // Media store dates are in seconds, so milliseconds are divided by
                            // 1000; 12,345 ms becomes 12.
                            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                            contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //通知系统扫描多媒体文件
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        requireActivity().sendBroadcast(mediaScanIntent);

                        KLog.d("mDownloadType = " + mDownloadType);
                        // Same routing as the blob path: type 0 shares the file name through
                        // ExportManager, anything else reports the saved path.
                        if (mDownloadType == 0) {
                            RecordData mMyWorksData = new RecordData();
                            mMyWorksData.setTxtFileName(FileUtil.getFileNameAndEx(absolutePath));
                            ExportManager.instance(requireActivity()).export(ExportManager.ExportType.ExportToWX, mMyWorksData);
                        } else {
                            toastLong(getString(R.string.保存成功_路径_) + absolutePath);
                        }
                    }

                    @Override
                    public void onDownloadFailed(String message) {
                        // Failure returns to 1 (generated, not exported), which lets
                        // startDownloading accept a retry, since it blocks only status 3.
                        mStatus = 1;
                        toast(getString(R.string.导出失败_) + message);
                    }
                });
            });
        }
    }
}
