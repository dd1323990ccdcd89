/*
 * Shows a PPT deck in a PPTPreviewFragment-style web view (PPTWebViewFragment) placed in
 * fl_container, either previewing a deck that already exists or starting a new generation task.
 * initData reads every deck field from an Intent. It runs again with the result Intent after a
 * template replacement, once the old fragment has been removed. Bottom toolbar actions check
 * login, VIP status and MANAGE_EXTERNAL_STORAGE in turn. A pending download or export is
 * remembered in mIsApplyForPermission so onResume can finish it after the permission screen.
 * Speaker-notes queries, template switching and collection toggling go through
 * NetRequestUtil.pptRequest callbacks, and changes are posted on the RxBus "refresh" tag.
 */
package com.velleria.czl.aiui.ppt;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.AppInfo;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.SpeechSetAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.databinding.ActivityPptPreviewBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.ExportManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.bean.RecordData;
import com.velleria.czl.network.bean.ThemeSetInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.widget.ClearEditText;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PPTPreviewActivity extends BaseVBActivity<ActivityPptPreviewBinding> {

    /**
     * Request code that onActivityResult matches against the ReplaceTemplateActivity result; it is
     * the only request code this activity starts with.
     */
    private static final int REQUEST_CODE_REPLACE_TEMPLATE = 1;

    /**
     * Not read here beyond being forwarded unchanged as the "key" extra to
     * PPTOutlineStreamActivity from the menu dialog.
     */
    private ListPptTemplateItemBean mTemplateItemBean;

    /**
     * A non-empty value means a finished deck is being previewed. A value without "http" is
     * prefixed with the gray-control base URL in initPptPath. When generation starts,
     * requestCreatePptTask fills it with the preview page URL.
     */
    private String mPPTUrl;
    private String mTemplateId;
    private String mTemplateName;
    private String mTemplateCover;
    /**
     * Generation inputs copied from the Intent and sent unchanged in requestCreatePptTask; an
     * empty mReporter falls back to the stored "REPORTER" value.
     */
    private String mReporter;
    private String mSheet;
    private String mAudience;
    private String mScene;
    private String mLanguage;
    private String mMainIdea;
    private String mOutlineId;
    /**
     * Collection state: "0" shows the checked icon, and any other value, null included, shows the
     * unchecked one; requestEditPptInfo flips it between "0" and "1".
     */
    private String mStatus;
    /**
     * A null value makes initBottom pick toolbar mode 1 instead of mode 2. The value is also sent
     * with the remark and template-switch requests.
     */
    private String mTaskId;
    private String mTraceId;
    /**
     * "0" means speaker notes are not generated yet and "2" opens the notes settings popup. It
     * defaults to "0" so the equals calls never hit null. Any other value makes mDoSpeechTvClick
     * do nothing.
     */
    private String mRemarkStage;
    /**
     * A non-empty link makes initBottom show the second toolbar (mode 3), and it is the URL handed
     * to the download dialog.
     */
    private String mDownloadLink;

    private PPTWebViewFragment mPPTWebViewFragment;
    private SpeechSetAdapter mSpeechSetAdapter;
    /**
     * Built by initSpeechSet on each initData run and shown only by showEditSpeechDialog.
     */
    private PopupWindow popupWindow;

    /**
     * Rotating loading hints cycled by showDialog; cleared before refilling so a rerun of initData
     * does not append duplicates.
     */
    private List<String> mLoadingTxtList = new ArrayList<>();

    /**
     * Pending action after the permission screen: -1 none, 1 download, 0 export. download() and
     * export() reset it to -1 on every path so onResume cannot repeat the action.
     */
    private int mIsApplyForPermission = -1;

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; it enables the @Subscribe handler for the
        // "refresh" tag.
        RxBus.get().register(this);
        hideStatusBar(getBinding().includeTitle.mRootLl);
        getBinding().includeTitle.mRightTv.setVisibility(View.GONE);
        getBinding().includeTitle.mRightTv.setText("我的作品");
        // TextView.setHeight takes pixels, so this is 28 px rather than 28 dp.
        getBinding().includeTitle.mRightTv.setHeight(28);
        getBinding().includeTitle.mRightTv.setTextColor(getResources().getColor(R.color.white));
        getBinding().includeTitle.mRightTv.setBackgroundResource(R.drawable.rect_blue_10);

        // The launch Intent is used here; onActivityResult later calls initData with the
        // replacement result Intent instead.
        initData(getIntent());

    }

    /**
     * All fields must be read before initPptPath, which branches on mPPTUrl and mTemplateId.
     * initSpeechSet builds a fresh popup on every call, replacing the previous one.
     */
    private void initData(Intent intent) {
        mTemplateItemBean = (ListPptTemplateItemBean) intent.getSerializableExtra("key");
        mPPTUrl = intent.getStringExtra("PPTUrl");//直接预览作品传过来的
        mTemplateId = intent.getStringExtra("TemplateId");
        mTemplateName = intent.getStringExtra("TemplateName");
        mTemplateCover = intent.getStringExtra("TemplateCover");

        mReporter = intent.getStringExtra("REPORTER");
        mSheet = intent.getStringExtra("Sheet");
        mAudience = intent.getStringExtra("Audience");
        mScene = intent.getStringExtra("Scene");
        mLanguage = intent.getStringExtra("Language");
        mMainIdea = intent.getStringExtra("MainIdea");
        mOutlineId = intent.getStringExtra("OutlineId");
        mStatus = intent.getStringExtra("CollectStatus");
        mTaskId = intent.getStringExtra("TaskId");
        mTraceId = intent.getStringExtra("TraceId");
        // getStringExtra is called twice; the fallback keeps later equals calls on mRemarkStage
        // from failing on a missing extra.
        mRemarkStage = intent.getStringExtra("RemarkStage") == null ? "0" : intent.getStringExtra("RemarkStage");
        mDownloadLink = intent.getStringExtra("DownloadLink");

        mLoadingTxtList.clear();
        // Arrays.asList gives a fixed-size view, so its items are copied into the mutable list
        // instead of replacing it.
        mLoadingTxtList.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));

        initPptPath();

        setColoctIcon();

        initSpeechSet();

        initClick();//初始化点击事件
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after returning from the permission screen. It acts only when an action is pending
        // and the permission is now granted; while it is still denied the flag stays set and the
        // next resume checks again.
        if (mIsApplyForPermission != -1 && PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (mIsApplyForPermission == 1) {
                download();
            } else {//export
                export();
            }
        }
    }

    private void initPptPath() {
        // The title is set from the main idea before either branch runs.
        setTitle(mMainIdea);
        // Exactly one of two paths runs. An existing URL is previewed directly. Otherwise
        // generation starts, but only when a template id exists; with neither, the container stays
        // empty.
        if (StringUtil.isNotEmpty(mPPTUrl)) {//已经生成过了，直接预览作品进入
            //加载webview
            dismissDialog();
            // For example "a/b.html" becomes base URL + "a/b.html"; any URL containing "http"
            // anywhere is kept as is.
            if (!mPPTUrl.contains("http")) {
                mPPTUrl = GrayControlManager.instance().getPPTBaseUrl() + mPPTUrl;
            }
            // Encrypted params are null because nothing has to be generated; the template, task
            // and outline ids are passed so the fragment has them.
            mPPTWebViewFragment = PPTWebViewFragment.newInstance(mPPTUrl, mMainIdea, null, mTemplateId, mTaskId, mOutlineId);
            //将fragment添加给fl_container
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mPPTWebViewFragment).commit();
        } else {
            //此时还未生成ppt
            dismissDialog();
            if (!StringUtil.isEmpty(mTemplateId)) {
                requestCreatePptTask();//开始创建ppt任务
            }
        }
    }

    /**
     * Does nothing while mPPTUrl is empty. A download link selects mode 3; otherwise a non-null
     * task id selects mode 2, and a null one selects mode 1.
     */
    public void initBottom() {
        KLog.d("initBottom  ----------");
        if (StringUtil.isNotEmpty(mPPTUrl)) {
            //配置演讲稿的样式
            if (StringUtil.isEmpty(mDownloadLink)) {
                if ((mTaskId != null)) {
                    showBottom(2);//底部工具栏不一样
                } else {
                    showBottom(1);
                }
            } else {
                showBottom(3);
            }
        }
    }

    private void setColoctIcon() {
        // "0" is the collected state, matching the toggle in requestEditPptInfo.
        if ("0".equals(mStatus)) {//已收藏
            Utils.setTopDrawable(this, getBinding().mCollectTv, R.mipmap.ic_collect_checked, -1, -1);
        } else {
            Utils.setTopDrawable(this, getBinding().mCollectTv, R.mipmap.ic_uncollect, -1, -1);
        }
    }

    //点击事件
    private void initClick() {
        getBinding().includeTitle.mBackIv.setOnClickListener(v -> onBackPressed());
        getBinding().includeTitle.mRightTv.setOnClickListener(v -> {//查看我的作品
            Intent intent = new Intent();
            intent.setClass(PPTPreviewActivity.this, MyWorkActivity.class);
            startActivity(intent);
        });
        getBinding().mSwitchTv.setOnClickListener(v -> mSwitchTvClick());
        getBinding().mDoSpeechTv.setOnClickListener(v -> mDoSpeechTvClick());
        getBinding().mExportTv.setOnClickListener(v -> mExportTvClick());
        getBinding().mCollectTv.setOnClickListener(v -> mCollectTvClick());
        getBinding().mDownloadTv.setOnClickListener(v -> mDownloadTvClick());
        getBinding().mSubmitTv.setOnClickListener(v -> mSubmitTvClick());
    }


    /**
     * Requires login and otherwise opens the login screen directly, without the prompt that
     * showMenuDialog would show.
     */
    private void mSubmitTvClick() {
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }

        showMenuDialog();
    }

    /**
     * Gates run in order: login, then VIP, then storage permission. Missing permission records 1
     * so onResume calls download() once it is granted.
     */
    private void mDownloadTvClick() {
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }

        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            mIsApplyForPermission = 1;
            ArrayList<String> permissionPurposeList = new ArrayList<>();
            permissionPurposeList.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, permissionPurposeList, permissionList);
            return;
        }

        download();
    }

    /**
     * Unlike the other buttons, a logged-out user gets a prompt; index 1 is its "login" button.
     */
    private void mCollectTvClick() {
        if (!UserBizInfo.instance().isValid()) {
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {//登录
                        Utils.goLogin(PPTPreviewActivity.this);
                    }
                }
            });
            return;
        }
        requestEditPptInfo();
    }

    /**
     * No login check here. The VIP check happens inside export() after the permission gate, and 0
     * is recorded so onResume calls export().
     */
    private void mExportTvClick() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            mIsApplyForPermission = 0;
            ArrayList<String> permissionPurposeList = new ArrayList<>();
            permissionPurposeList.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, permissionPurposeList, permissionList);
            return;
        }

        export();
    }

    /**
     * Stores the task id. This changes initBottom's choice from mode 1 to mode 2 and supplies the
     * id for the remark and template-switch requests.
     */
    public void setTaskId(String taskId) {
        mTaskId = taskId;//记录一下taskId
        KLog.d("setTaskId  ----------" + taskId);
    }

    //制作演讲稿
    private void mDoSpeechTvClick() {

        // Stage "0" first asks request 1092 (userId only) whether a notes job exists, and only
        // generates when it reports none; stage "2" opens the settings popup.
        if (mRemarkStage.equals("0")) {//生成演讲稿
            //先查询是否已有演讲稿任务
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("userId", UserBizInfo.instance().userid);
            NetRequestUtil.pptRequest(this, "1092", GsonUtils.beanToJson(paramsMap),
                    0, new BizCallBackListener() {
                        @Override
                        public void onSuccess(String json) {
                            KLog.d(json);
                            try {
                                JSONObject baseBeanObj = new JSONObject(json);
                                int code = baseBeanObj.getInt("code");
                                String message = baseBeanObj.getString("message");

                                // getBoolean throws JSONException when "data" is missing or not
                                // boolean; the catch below only prints it, so the user sees no
                                // feedback.
                                boolean isHaveRemarkJob = baseBeanObj.getBoolean("data");
                                if (isHaveRemarkJob) {
                                    // Confirming opens MyWorkActivity. This screen finishes only
                                    // when mTraceId is non-empty; otherwise it stays on the back
                                    // stack.
                                    DialogHelper.showSpeechProgressDialog(PPTPreviewActivity.this, new BaseDialog2.OnTooFewWordsOptionListener() {
                                        @Override
                                        public void onSubmit() {
                                            Intent intent = new Intent();
                                            intent.setClass(PPTPreviewActivity.this, MyWorkActivity.class);
                                            startActivity(intent);
                                            if (!StringUtil.isEmpty(mTraceId)) {
                                                finish();
                                            }
                                        }
                                    });
                                } else {
                                    requestGenerateRemark();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String msg) {
                            // dismissDialog also stops the hint cycle and brings back the result
                            // layout.
                            toast(msg);
                            dismissDialog();
                        }
                    });


        } else if (mRemarkStage.equals("2")) {//演讲稿设置
            showEditSpeechDialog();
        }


    }

    //生成演讲稿
    private void requestGenerateRemark() {
        // Sends trace, user and task ids. Success is a parsed BaseNetListBean with code 200; the
        // list payload itself is not read.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("traceId", mTraceId);
        paramsMap.put("userId", UserBizInfo.instance().userid);
        paramsMap.put("taskId", mTaskId);
        NetRequestUtil.pptRequest(this, "1090", GsonUtils.beanToJson(paramsMap), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String json) {
                KLog.d(GsonUtils.beanToJson(json));
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> baseBean = GsonUtils.buildGson().fromJson(json, type);

                // A non-200 code shows the server message. A null bean, for example from an empty
                // body, shows nothing.
                if (baseBean != null && baseBean.getCode() == 200) {//请求成功
                    //提交演讲稿弹框
                    DialogHelper.showSpeechSubmittedDialog(PPTPreviewActivity.this, new BaseDialog2.OnTooFewWordsOptionListener() {
                        @Override
                        public void onSubmit() {
                            Intent intent = new Intent();
                            intent.setClass(PPTPreviewActivity.this, MyWorkActivity.class);
                            startActivity(intent);
                            if (!StringUtil.isEmpty(mTraceId)) {
                                finish();
                            }
                        }
                    });
                } else {
                    if (baseBean != null) {
                        toast(baseBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
                dismissDialog();
            }

            @Override
            public void onFailed(String code, List<String> wordList) {
                dismissDialog();
                KLog.d(wordList.get(0));

                try {
                    toast(String.format("请检查敏感词[%s]", wordList.get(0)));
                } catch (Exception throwable) {
                    toast("请检查敏感词");
                }


            }
        });
    }

    //切换模版
    private void mSwitchTvClick() {
        // Refused while the fragment reports status 3. Otherwise request 1092 is asked with userId
        // and taskId, and switching is allowed only when "data" is false.
        if (mPPTWebViewFragment != null) {
            if (mPPTWebViewFragment.getStatus() == 3) {
                toast("请耐心等待");
                return;
            }
        }
        //先查询是否已有演讲稿任务
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserBizInfo.instance().userid);
        paramsMap.put("taskId", mTaskId);
        NetRequestUtil.pptRequest(this, "1092", GsonUtils.beanToJson(paramsMap),
                0, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String json) {
                        KLog.d(json);
                        try {
                            JSONObject baseBeanObj = new JSONObject(json);
                            boolean isHaveRemarkJob = baseBeanObj.getBoolean("data");
                            if (isHaveRemarkJob) {//如果有演讲稿，不能切换
                                Utils.showTip(PPTPreviewActivity.this, "正在生成演讲稿，请耐心等待!", "取消", "好的", null);
                            } else {
                                replaceTemplate();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(String msg) {
                        toast(msg);
                        dismissDialog();
                    }
                });

    }

    //设置演讲稿的属性
    public void speechSet(int mode) {
        // Forwards modes 1, 3 or 4 from the settings popup; does nothing if no fragment exists
        // yet.
        if (mPPTWebViewFragment != null) {
            mPPTWebViewFragment.editSpeechPpt(mode);
        }
    }

    /**
     * 导出，仅限会员
     */
    private void export() {
        // VIP only. The pending flag is cleared on both branches, and the actual work is handed to
        // the fragment with the "export_wx_ppt" action string.
        if (!ChargeManager.getInstance().isVip()) {
            mIsApplyForPermission = -1;
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        mIsApplyForPermission = -1;
        if (mPPTWebViewFragment != null) {
            mPPTWebViewFragment.startDownloading("export_wx_ppt");
        }
    }

    /**
     * 下载
     */
    private void download() {
        // 下载权益控制
        Integer limit = (Integer) SPUtils.get("template_downloads_limit", 0);
        if (GrayControlManager.instance().getTemplateDownloadLimit() <= limit) {
            mIsApplyForPermission = -1;
            toast("今日下载次数已达上限");
            return;
        }
        mIsApplyForPermission = -1;
        // The position passed to the callback picks the destination: 2 sends the file through
        // ExportManager's ExportToWX, and any other value only reports the saved path.
        FileUtil.exportPPT(this, new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // "Plan" becomes "Plan.pptx", while "Plan.pptx" is left unchanged.
                String fileName = mMainIdea;
                if (!fileName.endsWith(".pptx")) {
                    fileName += ".pptx";
                }
                DialogHelper.showDownloadDialog(PPTPreviewActivity.this, mDownloadLink, fileName, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // 下载权益控制
                        SPUtils.put("template_downloads_limit", limit + 1);
                        String filePath = file.getAbsolutePath();
                        try {
                            // Registers the file in the external Files collection with the pptx
                            // MIME type and second-based timestamps (milliseconds / 1000). An
                            // insert failure is only printed, so the scan broadcast and the result
                            // still follow.
                            ContentResolver resolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, filePath);
                            values.put(MediaStore.MediaColumns.TITLE, file.getName());
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                            resolver.insert(MediaStore.Files.getContentUri("external"), values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                        if (position == 2) {//导出到微信
                            // The record carries only the file name with its extension, taken from
                            // the saved path.
                            RecordData recordData = new RecordData();
                            recordData.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                            ExportManager.instance(PPTPreviewActivity.this).export(ExportManager.ExportType.ExportToWX, recordData);
                        } else {
                            toastLong("保存成功，路径：" + filePath);
                        }
                    }

                    @Override
                    public void onDownloadFailed(String errMsg) {
                        toast("导出失败：" + errMsg);
                    }
                });
            }
        });
    }

    // 根据mode(类型显示底部布局)
    private void showBottom(int mode) {
        // Mode 1 shows the main bar with 10 dp top padding, and mode 2 shows it with 0 dp padding
        // and a stage-styled notes button. Mode 3 shows only the second bar, and mode 4 hides
        // both; any other value changes nothing.
        switch (mode) {
            case 1:
                getBinding().mBottomLl.setVisibility(View.VISIBLE);
                getBinding().mBottomLl2.setVisibility(View.GONE);
                getBinding().mDoSpeechCl.setVisibility(View.GONE);
                setPaddingTop(getBinding().mBottomLl, 10);
                break;
            case 2:
                // Stage "0" shows the generate label and the "new" badge. Every other stage shows
                // the settings label, and INVISIBLE keeps the badge's space so the layout does not
                // shift.
                if (mRemarkStage.equals("0")) {//生成演讲稿
                    getBinding().mDoSpeechTv.setText("生成演讲稿");
                    getBinding().mDoSpeechTv.setTextColor(getResources().getColor(R.color.theme_color));
                    getBinding().mDoSpeechTv.setBackgroundResource(R.drawable.rect_stroke_4582ff_r7);
                    getBinding().mSpeechNewIv.setVisibility(View.VISIBLE);
                } else {//演讲稿制作完成
                    getBinding().mDoSpeechTv.setText("演讲稿设置");
                    getBinding().mDoSpeechTv.setTextColor(getResources().getColor(R.color.title_color));
                    getBinding().mDoSpeechTv.setBackgroundResource(R.drawable.rect_stroke_a9a9a9_r7);
                    getBinding().mSpeechNewIv.setVisibility(View.INVISIBLE);
                }

                getBinding().mBottomLl.setVisibility(View.VISIBLE);
                getBinding().mBottomLl2.setVisibility(View.GONE);

                getBinding().mDoSpeechCl.setVisibility(View.GONE);
                setPaddingTop(getBinding().mBottomLl, 0);
                break;
            case 3:
                getBinding().mBottomLl2.setVisibility(View.VISIBLE);
                getBinding().mBottomLl.setVisibility(View.GONE);
                break;
            case 4:     // 隐藏底部栏
                getBinding().mBottomLl2.setVisibility(View.GONE);
                getBinding().mBottomLl.setVisibility(View.GONE);
                break;
        }
    }

    //演讲稿设置
    private void showEditSpeechDialog() {
        // Nothing happens if the popup is missing or already open. measure(0, 0) passes
        // UNSPECIFIED specs, giving the content's natural size before the popup has ever been laid
        // out.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // 测量popupWindow的宽高
            popupWindow.getContentView().measure(0, 0);
            int popupHeight = popupWindow.getContentView().getMeasuredHeight();
            int popupWidth = popupWindow.getContentView().getMeasuredWidth();

            // 获取textview在屏幕上的位置
            int[] location = new int[2];
            getBinding().mDoSpeechTv.getLocationOnScreen(location);

            // 获取textview的宽高
            int tvWidth = getBinding().mDoSpeechTv.getWidth();
            int tvHeight = getBinding().mDoSpeechTv.getHeight();

            // 设置间距为5dp
            float scale = getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to the nearest pixel: at density 2.75, 5 × 2.75 + 0.5 = 14.25,
            // which becomes 14 px.
            int padding = (int) (5 * scale + 0.5f);

            // 计算popupWindow的位置，让它居中并顶着textview上面
            int x = location[0] + (tvWidth - popupWidth) / 2;
            int y = location[1] - popupHeight - padding; // 减去间距

            popupWindow.showAtLocation(getBinding().mDoSpeechTv, Gravity.NO_GRAVITY, x, y);
        }
    }

    //初始化演讲稿设置
    private void initSpeechSet() {
        //创建视图
        View view = LayoutInflater.from(this).inflate(R.layout.speech_set, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        List<ThemeSetInfo> themeSetInfos = new ArrayList<>();
        themeSetInfos.add(new ThemeSetInfo("隐藏", "1"));
        themeSetInfos.add(new ThemeSetInfo("展开", "3"));
        themeSetInfos.add(new ThemeSetInfo("收起", "4"));
        mSpeechSetAdapter = new SpeechSetAdapter();
        mSpeechSetAdapter.setOnItemClickListener((adapter, view1, position) -> {

            ThemeSetInfo themeSetInfo = mSpeechSetAdapter.getItem(position);
            if (themeSetInfo.getKey().equals("1")) {
                speechSet(1);
            } else if (themeSetInfo.getKey().equals("3")) {
                speechSet(3);
            } else if (themeSetInfo.getKey().equals("4")) {
                speechSet(4);
            }
            themeSetInfo.setSelect(true);
            for (int i = 0; i < mSpeechSetAdapter.getData().size(); i++) {
                if (i != position) {
                    mSpeechSetAdapter.getItem(i).setSelect(false);
                }
            }
            popupWindow.dismiss();
            mSpeechSetAdapter.notifyDataSetChanged();
        });
        mSpeechSetAdapter.setNewInstance(themeSetInfos);
        recyclerView.setAdapter(mSpeechSetAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Created with WRAP_CONTENT sizes; focus is enabled both here and on the next lines, and
        // outside touches are disabled.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

    }

    private void showMenuDialog() {
        // Repeats the login check so this dialog cannot open for a logged-out user, whichever
        // caller reaches it.
        if (!UserBizInfo.instance().isValid()) {
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {//登录
                        Utils.goLogin(PPTPreviewActivity.this);
                    }
                }
            });
            return;
        }
        BaseDialog2.Builder builder = new BaseDialog2.Builder(this);
        builder.setContentView(R.layout.dialog_menu_theme_input) // 设置内容视图
                .setGravity(Gravity.BOTTOM)                 // 显示在底部
                .setAnimStyle(R.style.IOSAnimStyle)         // 显示动画
                .setCancelable(true)                        // 设置 Dialog 是否可以按返回键取消
                .setCanceledOnTouchOutside(true)            // 设置点击屏幕 Dialog 是否可以消失
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    String title = ((ClearEditText) builder.findViewById(R.id.input_cet)).getText().toString();
                    if (StringUtil.isEmpty(title)) {
                        toast(R.string.请输入主题);
                        return;
                    }
                    // Whitespace is stripped only for validation: "   " fails this check, while
                    // "My  plan" passes and is forwarded with its spaces intact.
                    String titleWithoutSpaces = title.replaceAll("\\s+", "");
                    if (StringUtil.isEmpty(titleWithoutSpaces)) {
                        toast("请输入有效内容");
                        return;
                    }
                    if (dialog != null) dialog.dismiss();

                    // Starts a new outline flow for the typed topic with the current template,
                    // then finishes this screen.
                    Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
                    intent.putExtra("key", mTemplateItemBean);
                    intent.putExtra("MainIdea", title);
                    intent.putExtra("TemplateId", mTemplateId);
                    intent.putExtra("TemplateCover", mTemplateCover);
                    intent.putExtra("TemplateName", mTemplateName);

                    startActivity(intent);
                    finish();
                });
        builder.show();
    }

    //换模版
    private void replaceTemplate() {
        // Passes the ids ReplaceTemplateActivity needs; its result arrives in onActivityResult
        // under REQUEST_CODE_REPLACE_TEMPLATE.
        Intent intent = new Intent(this, ReplaceTemplateActivity.class);
        //传outlineid
        intent.putExtra("OutlineId", mOutlineId);
        intent.putExtra("MainIdea", mMainIdea);
        intent.putExtra("RemarkStage", mRemarkStage);
        intent.putExtra("TaskId", mTaskId);
        intent.putExtra("TraceId", mTraceId);
        startActivityForResult(intent, REQUEST_CODE_REPLACE_TEMPLATE);

    }

    //替换后的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with data. The old fragment is removed synchronously before
        // initData places a new one, and every field is then reloaded from the result, so extras
        // missing from it become null (RemarkStage becomes "0").
        if (requestCode == REQUEST_CODE_REPLACE_TEMPLATE && resultCode == RESULT_OK) {
            if (data != null) {
                if (mPPTWebViewFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mPPTWebViewFragment).commitNowAllowingStateLoss();
                    mPPTWebViewFragment.onDestroy();
                    mPPTWebViewFragment = null;
                }

                initData(data);
            }
        }
    }

    @Override
    public void showDialog(String message) {
        // An empty message shows the inline loading layout instead of a dialog and posts the first
        // hint after 45 s and each later one every 45 s; it stops after the last hint or once
        // mLoadingTv is null. removeCallbacks() runs first, as it does in dismissDialog and
        // onDestroy.
        if (StringUtil.isEmpty(message)) {
            getBinding().mResultLl.setVisibility(View.GONE);
            getBinding().mLoadingLl.setVisibility(View.VISIBLE);
            removeCallbacks();
            // A one-element array lets the anonymous Runnable advance its own index between posts.
            final int[] index = {0};
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getBinding().mLoadingTv == null || index[0] >= mLoadingTxtList.size()) {
                        return;
                    }
                    getBinding().mLoadingTv.setText(mLoadingTxtList.get(index[0]));
                    index[0]++;
                    postDelayed(this, 45 * 1000);
                }
            }, 45 * 1000);
        } else {
            super.showDialog(message);
        }
    }

    @Override
    public void onBackPressed() {
        // WebView history is unwound first. Only with no page to go back to does a status-0
        // fragment get the exit confirmation; the SHOW_MY_WORK event is posted when the dialog
        // appears, before the user chooses.
        if (mPPTWebViewFragment != null && mPPTWebViewFragment.getWebView().canGoBack()) {
            mPPTWebViewFragment.getWebView().goBack();
        } else {
            if (mPPTWebViewFragment != null && mPPTWebViewFragment.getStatus() == 0) {
                DialogHelper.showExitDialog(this, "退出后仍会继续生成，可在作品页面查看，已扣除次数不予返还。", (dialog, which) -> {
                    finish();
                });
                RefreshEvent event = new RefreshEvent("SHOW_MY_WORK");
                RxBus.get().post("refresh", event);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void goBack() {

    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        event.type.equals("SHOW_MY_WORK");
    }

    @Override
    public void dismissDialog() {
        // Besides the base dismissal, this stops the hint cycle and swaps the loading layout back
        // to the result layout; both branches of initPptPath call it.
        super.dismissDialog();
        removeCallbacks();
        getBinding().mResultLl.setVisibility(View.VISIBLE);
        getBinding().mLoadingLl.setVisibility(View.GONE);
    }

    //请求创建PPT任务
    private void requestCreatePptTask() {
        // A non-VIP user needs at least one coin: a balance of 0 sends them to VipCenterActivity
        // and closes this screen, while 1 or more proceeds. The balance is not changed here.
        if (!ChargeManager.getInstance().isVip()) {//非会员情况
            if (!(CoinManager.getInstance().getCoinTruth() >= 1)) {
                toast("试用次数已用尽！请开通会员后继续");
                startActivity(new Intent(this, VipCenterActivity.class));
                finish();
                return;
            }
        }
        // Mode 4 hides both bars while the deck is being generated.
        showBottom(4); //生成过程中不需要显示底部栏

        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.cmd = "pptTaskStream";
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
        paramsInfos.param.outlineId = mOutlineId;
        paramsInfos.param.templateId = mTemplateId;
        paramsInfos.param.coverLink = mTemplateCover;
        // Uses "10001" when no model code is stored.
        String modelCode = (String) SPUtils.get("ModelCode", "10001");
        paramsInfos.param.modelCode = modelCode;
        paramsInfos.param.reporter = mReporter == null || mReporter.isEmpty() ? (String) SPUtils.get("REPORTER", "创作鹿") : mReporter;
        paramsInfos.param.sheet = mSheet;
        paramsInfos.param.audience = mAudience;
        paramsInfos.param.scene = mScene;
        paramsInfos.param.language = mLanguage;

        String params = new Gson().toJson(paramsInfos);
        // The Gson JSON of the whole ParamsInfos tree is encrypted with key "1053", and that
        // string is what the fragment receives.
        String encryptedParams = Base64DES.encrypt2(params, "1053");

        KLog.d(params);
        KLog.d(encryptedParams);
        // An existing absolute URL is kept; otherwise the preview page URL with "2" appended is
        // used.
        if (mPPTUrl == null || !mPPTUrl.contains("http")) {
            mPPTUrl = GrayControlManager.instance().getPptPreview() + "2";
        }
        // Passes the encrypted params but null template and task ids, unlike the preview path in
        // initPptPath.
        mPPTWebViewFragment = PPTWebViewFragment.newInstance(mPPTUrl, mMainIdea, encryptedParams, null, null, mOutlineId);

        //将fragment添加给fl_container
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mPPTWebViewFragment).commit();

    }

    //请求收藏/取消收藏
    private void requestEditPptInfo() {
        showDialog("请稍后...");
        // The target status is the opposite of the current one: "0" sends "1", and any other
        // value, null included, sends "0". mStatus changes only after the server succeeds.
        final String status = "0".equals(mStatus) ? "1" : "0";
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("templateId", mTemplateId);
        paramsMap.put("status", status);
        NetRequestUtil.pptRequest(this, "1049", GsonUtils.beanToJson(paramsMap), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String json) {
                dismissDialog();
                mStatus = status;
                setColoctIcon();
                if ("0".equals(mStatus)) {
                    toast("收藏成功");
                } else if ("1".equals(mStatus)) {
                    toast("取消收藏");
                }
                // The event carries the template id and the new status in its tradeno field so
                // listeners on "refresh" can update their collection state.
                RefreshEvent event = new RefreshEvent("refresh_the_collection");
                event.setId(mTemplateId);
                event.setTradeno(mStatus);
                RxBus.get().post("refresh", event);
            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
                dismissDialog();
            }
        });
    }

    /**
     * Changes only the top padding and converts dp to px with rounding: 10 dp at density 2.625
     * gives 26.25 + 0.5 = 26.75, which becomes 26 px. A null view is ignored.
     */
    public static void setPaddingTop(View view, int dp) {
        if (view == null) {
            return;
        }
        float scale = view.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);

        int left = view.getPaddingLeft();
        int top = px;
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();

        view.setPadding(left, top, right, bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView; pending hint callbacks are cleared and the fragment's
        // onDestroy is called directly.
        RxBus.get().unregister(this);
        removeCallbacks();
        if (mPPTWebViewFragment != null) {
            mPPTWebViewFragment.onDestroy();
        }
    }
}
