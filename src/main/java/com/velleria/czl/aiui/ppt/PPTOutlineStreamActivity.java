/*
 * Streams a generated presentation outline from the server, shows it as typed markdown, then loads
 * the finished outline tree into an editable chapter list that the user can change before moving
 * on to template selection or preview. initView reads the inputs from the intent and calls
 * requestPptOutline, which picks one request kind from whichever input is present and hands the
 * shared OnChatListener to StreamRequest. That listener records the outline id, types each
 * streamed node into mResultTv, and on a terminate event fetches the tree, which fills mLists, the
 * list the adapter shows. mPhase (1 streaming, 2 done, 3 failed) is shared by the stream callbacks
 * and dismissDialog, which switches the visible panes from it. submit saves edits as markdown when
 * the adapter reports changes, then nextSubmit opens the next screen.
 */
package com.velleria.czl.aiui.ppt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.KeyboardAction;
import com.velleria.czl.action.ResourcesAction;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.PPTOutlineChapterSubRVAdapter;
import com.velleria.czl.aiui.adapter.rv.PPTOutlineRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.databinding.ActivityPptOutlineStreamBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.StreamRequest;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.bean.PPTOutlineTreeInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.bean.PptOutlineItemBean;
import com.velleria.czl.network.bean.StreamChatErrInfo;
import com.velleria.czl.network.bean.StreamPPTOutlineInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.StreamEditText;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.quarolin.baseutils.utils.TimeUtil;
import com.socks.library.KLog;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.sse.EventSource;

/**
 * Holds the whole outline flow in one screen: the streaming request, the typed markdown view, the
 * editable chapter list and the hand-off to the next screen.
 */
public class PPTOutlineStreamActivity extends BaseVBActivity<ActivityPptOutlineStreamBinding> implements ResourcesAction, KeyboardAction {

    /**
     * The request fields below have defaults, but initView overwrites each one from the intent, so
     * a missing extra leaves null here rather than the default.
     */
    private String mMainIdea;
    private String mLanguage = "zh_hans";
    private String mSheet = "lengthy";

    private String mAudience = "大众";
    private String mScene = "通用";

    private String mReporter = String.valueOf(R.string.app_name);
    private String mCustomOutline;
    private String mTemplateId;
    private String mTemplateCover, mTemplateName;

    private String mContent, mLongText;
    private ParamsInfos mYearEndSpecial, mCoursewareParams, mPromptParams;
    /**
     * Input-mode flags from the intent. Together with mIsOriginal they choose the request kind,
     * the markdown prefixes used while typing, and the isTirade value sent on save.
     */
    boolean mIsInputAll, mHasContent;
    private boolean mIsOriginal;
    /**
     * Filled only by the detailed failure callback of the stream listener.
     */
    String mErrorCode, mErrorMsg;

    /**
     * The list is handed to the adapter by reference in initView, so requestTree refills this same
     * instance and then notifies the adapter instead of passing a new list.
     */
    private List<PptOutlineItemBean> mLists = new ArrayList<>();

    private PPTOutlineRVAdapter mAdapter;
    /**
     * Level-1 root of the loaded tree, also kept at index 0 of mLists. Its title and level are
     * reused when submit rebuilds the outline markdown.
     */
    private PptOutlineItemBean mPptOutlineItemBean;

    private List<String> mLoadingTxtList = new ArrayList<>();

    /**
     * Updated by the scroll listener. It lets new text follow the bottom only while the user has
     * not scrolled away from it.
     */
    private boolean mIsNearBottom = true;

    /**
     * Created once and reused for every generation, so all runs share these callbacks and the
     * fields they write.
     */
    private OnChatListener mOnChatListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because an activity result launcher must be registered before the
        // activity is started. A RESULT_OK from the template screen closes this screen too.
        mActivityLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            finish();
                        }
                    }
                }
        );
    }

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl, true, true);
        hideKeyboard(this);
        setTitle(getString(R.string.PPT大纲));

        // getStringExtra returns null for an absent key, so each field read here becomes null when
        // the caller did not supply it.
        mTemplateItemBean = (ListPptTemplateItemBean) getIntent().getSerializableExtra("key");
        mMainIdea = getIntent().getStringExtra("MainIdea");
        mLanguage = getIntent().getStringExtra("Language");
        mSheet = getIntent().getStringExtra("Sheet");
        mAudience = getIntent().getStringExtra("Audience");
        mScene = getIntent().getStringExtra("Scene");
        mReporter = getIntent().getStringExtra("REPORTER");
        mLongText = getIntent().getStringExtra("LongText");
        mCustomOutline = getIntent().getStringExtra("CustomOutline");
        mTemplateId = getIntent().getStringExtra("TemplateId");
        mTemplateCover = getIntent().getStringExtra("TemplateCover");

        mTemplateName = getIntent().getStringExtra("TemplateName");
        mContent = getIntent().getStringExtra("CONTENT");
        mIsInputAll = getIntent().getBooleanExtra("isInputAll", false);
        mIsOriginal = getIntent().getBooleanExtra("IsOriginal", false);
        mHasContent = getIntent().getBooleanExtra("HasContent", false);

        // ParamsInfos is Parcelable, so these extras are read as Parcelable.
        mYearEndSpecial = getIntent().getParcelableExtra("YearEndSpecial");
        mCoursewareParams = getIntent().getParcelableExtra("CoursewareToPpt");
        mPromptParams = getIntent().getParcelableExtra("PromptToPpt");

        // With a template already chosen the next step goes straight to preview, otherwise to
        // template selection; the button text tells which.
        if(StringUtil.isNotEmpty(mTemplateId)) {
            getBinding().mNextTv.setText(getString(R.string.下一步_生成PPT));
        } else {
            getBinding().mNextTv.setText(getString(R.string.下一步_选择模版));
        }

        mAdapter = new PPTOutlineRVAdapter();
        // Any child click on a row opens the edit sheet for that row's position in mLists, where
        // position 0 is the level-1 title row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            KLog.d("position===  "+position);
            showEditDialog(position);
        });
        mAdapter.setNewInstance(mLists);
        getBinding().mRecyclerView.setAdapter(mAdapter);
        getBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The loading texts are read from resources once per initView; the list is cleared first
        // so a repeated call does not duplicate them.
        mLoadingTxtList.clear();
        mLoadingTxtList.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));

        getBinding().mResultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/**/}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the typed text auto-scrolls, but only while the view is near the
                // bottom.
                scrollToBottomIfAllowed();
            }

            @Override
            public void afterTextChanged(Editable s) {/**/}
        });
        // diff is the distance from the visible bottom to the content bottom. Example: content
        // 2000 px, viewport 800 px, scrollY 1150 gives 50, which is within 100, so following
        // resumes.
        getBinding().mNestedScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int diff = (v.getChildAt(0).getHeight() - v.getHeight() - scrollY);
            mIsNearBottom = diff <= 100;
        });

        // Read once here and passed to every setTypingText call afterwards.
        isMarkdown = GrayControlManager.instance().isMarkdown();

        // The request starts before the click handlers are attached.
        requestPptOutline();
        initClick();
    }


    /**
     * Shows the bottom edit sheet for one row. The builder is created on the first call and
     * reused; the four click listeners are bound again on every call so they act on the row just
     * tapped.
     */
    private void showEditDialog(int position) {
        if (mEditDialogBuilder != null) {
            mEditDialogBuilder.show();
        } else {
            (mEditDialogBuilder = new BaseDialog2.Builder<>(this))
                    .setContentView(R.layout.dialog_outline_edit)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        mEditDialogBuilder.setOnClickListener(R.id.tv_add, (dialog, view) -> {
            KLog.d("position1===  "+position);
            // The data includes the level-1 title row, so size - 1 is the chapter count. With the
            // title plus 5 chapters, 6 - 1 = 5 and the add is refused.
            if(mAdapter.getData().size() - 1  >= 5) {
                Toaster.show("最多添加 5 个章节");
                return;
            }
            PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
            pptOutlineItemBean.setChildren(null);
            // The new empty chapter is level 2 and goes right after the tapped row, so it appears
            // as the next chapter.
            pptOutlineItemBean.setLevel(2);
            pptOutlineItemBean.setTime(String.valueOf(TimeUtil.currentTimeMillis()));
            mAdapter.addData(position+1, pptOutlineItemBean);
            // Rows after the inserted one move down by one, so they are rebound from position + 1
            // to the end.
            mAdapter.notifyItemRangeChanged(position+1, mAdapter.getData().size() - (position+1));
            // Marks the list as edited, which makes submit upload the outline before moving on.
            mAdapter.setEdit(true);

            if(dialog != null){
                dialog.dismiss();
            }
        });
        mEditDialogBuilder.setOnClickListener(R.id.tv_add_item, (dialog, view) -> {
            KLog.d("position2===  "+position);
            // Adds an empty level-3 subsection as the first child of the tapped row and refreshes
            // that row. The row's own time is reset too, and its child list is created when
            // missing.
            PptOutlineItemBean item = mAdapter.getItem(position);
            PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
            pptOutlineItemBean.setChildren(null);
            pptOutlineItemBean.setLevel(3);
            pptOutlineItemBean.setTime(String.valueOf(TimeUtil.currentTimeMillis()));
            item.setTime(String.valueOf(TimeUtil.currentTimeMillis()));
            if (item.getChildren() == null) {
                item.setChildren(new ArrayList<>());
            }
            item.getChildren().add(0, pptOutlineItemBean);
            mAdapter.setData(position, item);
            mAdapter.setEdit(true);

            if(dialog != null){
                dialog.dismiss();
            }
        });
        mEditDialogBuilder.setOnClickListener(R.id.tv_delete, (dialog, view) -> {
            KLog.d("position3===  "+position);

            // Only children with a non-empty title count, so a chapter that holds only blank
            // subsections can still be deleted.
            List<PptOutlineItemBean> children = mAdapter.getItem(position).getChildren();
            int childrenSize = 0;
            if(children != null) {
                for (PptOutlineItemBean pptOutlineItemBean : mAdapter.getItem(position).getChildren()) {
                    if(StringUtil.isNotEmpty(pptOutlineItemBean.getTitle())) {
                        childrenSize++;
                    }
                }
            }

            if(childrenSize > 0) {
                Toaster.show("当前内容存在下属节点，无法删除");
                return;
            }
            // As with adding, the title row is included: 4 rows means 3 chapters, so deletion is
            // refused at 3 chapters or fewer, keeping at least 3.
            if(mAdapter.getData().size() <= 4) {
                Toaster.show("至少保留 3 个章节");
                return;
            }
            mAdapter.removeAt(position);
            mAdapter.setEdit(true);

            if(dialog != null){
                dialog.dismiss();
            }
        });
        mEditDialogBuilder.setOnClickListener(R.id.iv_close, (dialog, view) -> {
            if(dialog != null){
                dialog.dismiss();
            }
        });

        mEditDialogBuilder.show();
    }

    private BaseDialog2.Builder<BaseDialog2.Builder<?>> mEditDialogBuilder;

    private void initClick() {
        //返回
        getBinding().includeTitle.mBackIv.setOnClickListener(v -> onBackPressed());

        //重新生成
        getBinding().mRegenerateGv.setOnClickListener(v -> {
            mRegenerateGvClick();
        });

        //下一步
        getBinding().mNextTv.setOnClickListener(v -> {
            submit();
        });

    }

    /**
     * Asks for confirmation before starting a new generation, which discards the current outline
     * through clearAll.
     */
    private void mRegenerateGvClick() {
        DialogHelper.showYesNoDialog(
                this,
                getString(R.string.温馨提示),
                getString(R.string.确定要放弃),
                getString(R.string.重新生成),
                getString(R.string.取消),
                new BaseDialog.IDialogListener() {

                    @Override
                    public void onDialogConfirm() {
                        requestPptOutline();
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                }
        );
    }

    public void scrollToBottomIfAllowed() {
        if (mIsNearBottom) {
            scrollToBottom();
        }
    }

    /**
     * The full scroll is posted so it runs after the new text has been laid out, and it is skipped
     * once the activity is finishing or the view is detached from its window. The caret is then
     * moved to the end of the text.
     */
    private void scrollToBottom() {
        final ActivityPptOutlineStreamBinding binding = getBinding();
        if (null == binding || null == binding.mNestedScrollview) {
            return;
        }
        binding.mNestedScrollview.post(() -> {
            if (isFinishing() || binding.getRoot().getWindowToken() == null) {
                return;
            }
            binding.mNestedScrollview.fullScroll(View.FOCUS_DOWN);
        });
        int length = getBinding().mResultTv.getText().toString().length();
        getBinding().mResultTv.setSelection(length);
    }

    /**
     * Requires the outline id from the stream's id event; clearAll resets it, so until a new run
     * sends one, submitting only shows the failure toast.
     */
    private void submit() {
        if(mOutLineId == null) {
            toast(R.string.生成失败_请稍后重试);
            return;
        }
        if(mAdapter.isEdit()) {
            showDialog("编辑中...");
            HashMap<String, Object> hashMap = new HashMap<>();
            // A temporary root wraps mLists so initMarkDownStr emits the title row (level 1) and
            // then every chapter below it, in list order.
            PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
            pptOutlineItemBean.setTime(String.valueOf(TimeUtil.currentTimeMillis()));
            pptOutlineItemBean.setChildren(mLists);
            pptOutlineItemBean.setTitle(mPptOutlineItemBean.getTitle());
            pptOutlineItemBean.setLevel(mPptOutlineItemBean.getLevel());
            hashMap.put("outlineId", mOutLineId);
            StringBuilder stringBuilder = new StringBuilder();
            initMarkDownStr(pptOutlineItemBean, stringBuilder);
            // The same markdown text is sent under both keys.
            hashMap.put("markDownStr", stringBuilder.toString());
            hashMap.put("outline", stringBuilder.toString());
            // isTirade is true for the same input modes that use the deeper heading prefixes in
            // setTypingText.
            if(mIsInputAll || mHasContent || mIsOriginal) {
                hashMap.put("isTirade", "true");
            } else {
                hashMap.put("isTirade", "false");
            }
            KLog.file(new File(CommonConfig.getConfPath()), GsonUtils.beanToJson(hashMap));
            // Request code 1060 saves the edited outline. Only on success is the edit flag cleared
            // and the next screen opened; each failure just closes the progress dialog and shows
            // the message.
            NetRequestUtil.pptRequest(this, "1060", GsonUtils.beanToJson(hashMap), 0, new BizCallBackListener() {
                @Override
                public void onSuccess(String json) {
                    dismissDialog();
                    mAdapter.setEdit(false);
                    nextSubmit();
                }

                @Override
                public void onFailed(String msg) {
                    dismissDialog();
                    KLog.d(msg);
                    toast(msg);
                }

                @Override
                public void onFailed(String code, String msg) {
                    dismissDialog();
                    KLog.d(msg);
                    toast(msg);
                }

                @Override
                public void onFailed(String code, List<String> list) {
                    dismissDialog();
                    KLog.d(list.get(0));
                    try {
                        // The first listed word is shown inside the prompt; if the list is empty
                        // the exception path shows the prompt without it.
                        toast(String.format("请检查敏感词[%s]", list.get(0)));

                    } catch (Exception e) {
                        toast("请检查敏感词");
                    }
                }
            });
        } else {
            nextSubmit();
        }
    }

    /**
     * Depth-first, pre-order walk that appends one markdown line per titled child, then its own
     * children. A child with an empty title is skipped with its whole subtree. Example: children
     * [level 1 "T", level 2 "A" with child level 3 "a1"] give "# T\n## A\n### a1\n". The node
     * passed in is not written itself.
     */
    private void initMarkDownStr(PptOutlineItemBean pptOutlineItemBean, StringBuilder stringBuilder) {
        if(pptOutlineItemBean == null|| pptOutlineItemBean.getChildren() == null || pptOutlineItemBean.getChildren().isEmpty()) {
            return;
        }

        for (int j = 0; j < pptOutlineItemBean.getChildren().size(); j++) {
            PptOutlineItemBean pptChildBean = pptOutlineItemBean.getChildren().get(j);
            if(StringUtil.isNotEmpty(pptChildBean.getTitle())) {
                stringBuilder.append(getMarkDownByLevel(pptChildBean)).append(pptChildBean.getTitle()).append("\n");
                initMarkDownStr(pptChildBean, stringBuilder);
            }
        }
    }

    /**
     * Without a template id, the template screen is started through the result launcher so its
     * RESULT_OK can close this screen; launch failures are caught and reported with a toast. With
     * a template id, preview opens directly, the template is saved as used, and this screen
     * finishes.
     */
    private void nextSubmit() {
        if(StringUtil.isEmpty(mTemplateId)) {
            Intent intent = new Intent(this, SelectTemplateActivity.class);
            intent.putExtra("OutlineId", mOutLineId);
            intent.putExtra("MainIdea", mMainIdea);
            intent.putExtra("REPORTER", mReporter);
            intent.putExtra("Language", mLanguage);
            intent.putExtra("Sheet", mSheet);
            intent.putExtra("Audience", mAudience);
            intent.putExtra("Scene", mScene);
            if (mYearEndSpecial != null) {
                // The template screen only gets a boolean flag for the year-end mode, not the
                // year-end parameters themselves.
                intent.putExtra("key", true);
            }
            try {
                mActivityLauncher.launch(intent);
            } catch (IllegalStateException e) {
                KLog.e("Launch failed: " + e.getMessage());
                Toaster.show("操作失败，请返回重试");
            }
        } else {
            Intent intent = new Intent(this, PPTPreviewActivity.class);
            intent.putExtra("OutlineId", mOutLineId);
            intent.putExtra("MainIdea", mMainIdea);
            intent.putExtra("TemplateId", mTemplateId);
            intent.putExtra("TemplateCover", mTemplateCover);
            intent.putExtra("RemarkStage", "0");
            startActivity(intent);
            Utils.saveUsedTemp(mTemplateItemBean);
            finish();
        }

    }


    /**
     * Starts a new run. The first non-empty input wins in this order: main idea, file content,
     * long text, custom outline, then the year-end, courseware and prompt parameter objects. If
     * none is set, no request is sent. For non-VIP users an analytics event names the mode used.
     */
    private void requestPptOutline() {
        clearAll();
        isFailed = false;
        final ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.needtree = false;
        // These are static fields on the sub-item adapter class, so they hold for every instance
        // until the next request sets them again.
        PPTOutlineChapterSubRVAdapter.isInputAll = mIsInputAll;
        PPTOutlineChapterSubRVAdapter.hasContent = mHasContent;
        PPTOutlineChapterSubRVAdapter.language = mLanguage;
        if(StringUtil.isNotEmpty(mMainIdea)) {
            paramsInfos.mainIdea = mMainIdea;
            paramsInfos.language = mLanguage;
            paramsInfos.sheet = mSheet;
            paramsInfos.audience = mAudience;
            paramsInfos.scene = mScene;
            paramsInfos.reporter = mReporter;
            // The model code comes from preferences and falls back to 10001 when none is stored.
            paramsInfos.modelCode = (String) SPUtils.get("ModelCode", "10001");

            if(mIsInputAll) {
                StreamRequest.getInstance().requestStreamOutlineInputAll(
                        paramsInfos, initStreamListener()
                );
            } else {
                StreamRequest.getInstance().requestStreamOutline(
                        paramsInfos, initStreamListener()
                );
            }
            if(!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "主题 生成ppt大纲");
            }
        } else if(StringUtil.isNotEmpty(mContent)) {
            paramsInfos.language = mLanguage;
            paramsInfos.content = mContent;
            paramsInfos.plugins = Arrays.asList("ChatFile");
            paramsInfos.modelCode = (String) SPUtils.get("ModelCode", "10001");

            if(mIsInputAll) {
                StreamRequest.getInstance().requestOutlinePluginStreamInputAll(
                        paramsInfos, initStreamListener()
                );
                if(!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "文件（总结生成） 生成ppt大纲");
                }
            } else {
                StreamRequest.getInstance().requestOutlinePluginStream(
                        paramsInfos, initStreamListener()
                );
            }

        } else if(StringUtil.isNotEmpty(mLongText)) {
            paramsInfos.modelCode = (String) SPUtils.get("ModelCode", "10001");
            // For long text, the original-structure mode is checked before the full-output mode,
            // and full-output sends the text as outlineText instead of longText.
            if(mIsOriginal) {
                paramsInfos.longText = mLongText;
                StreamRequest.getInstance().requestStreamOutlineByLongtext2(
                        paramsInfos, initStreamListener()
                );
                if(!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "长文本 生成ppt大纲 原文结构");
                }
            } else if(mIsInputAll) {
                paramsInfos.outlineText = mLongText;
                StreamRequest.getInstance().requestStreamOutlineByLongtextInputAll(
                        paramsInfos, initStreamListener()
                );
                if(!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "长文本 生成ppt大纲 总结生成（全文输出）");
                }
            } else {
                paramsInfos.longText = mLongText;
                StreamRequest.getInstance().requestStreamOutlineByLongtext(
                        paramsInfos, initStreamListener()
                );
                if(!ChargeManager.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "长文本 生成ppt大纲 总结生成");
                }
            }
        } else if(StringUtil.isNotEmpty(mCustomOutline)) {
            paramsInfos.outlineText = mCustomOutline;
            paramsInfos.hasContent = mHasContent;
            paramsInfos.modelCode = (String) SPUtils.get("ModelCode", "10001");
            StreamRequest.getInstance().requestStreamOutlineByCustomOutline(
                    paramsInfos, initStreamListener()
            );
            if(!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "大纲生成 生成ppt大纲");
            }
        } else if(mYearEndSpecial != null) {
            mYearEndSpecial.modelCode = (String) SPUtils.get("ModelCode", "10001");
            StreamRequest.getInstance().requestStreamOutlineYearEnd(
                    mYearEndSpecial, initStreamListener()
            );
            if(!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "年终总结 输入需求生成述职PPT");
            }
        } else if(mCoursewareParams != null) {
            mCoursewareParams.modelCode = (String) SPUtils.get("ModelCode", "10001");
            StreamRequest.getInstance().requestStreamOutlineCourseware(
                    mCoursewareParams, initStreamListener()
            );
            if(!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "课件PPT 输入需求生成课件PPT");
            }
        } else if(mPromptParams != null) {
            mPromptParams.modelCode = (String) SPUtils.get("ModelCode", "10001");
            StreamRequest.getInstance().requestStreamOutlineBySpecialSubject(
                    mPromptParams, initStreamListener()
            );
            if(!ChargeManager.getInstance().isVip()) {
                UmengUtil.useEventNonmember("", "职场PPT 输入需求生成职场PPT");
            }
        }
    }

    /**
     * Run state read by dismissDialog and onClose: 0 before any run, 1 streaming, 2 finished, 3
     * failed. The failed state stops onClose from marking the run finished.
     */
    int mPhase = 0;
    /**
     * Set by the stream's id event and needed by requestTree, submit and both next screens.
     */
    String mOutLineId = null;
    boolean isMarkdown = true;
    /**
     * Set in dismissDialog when the phase is 3; it lets back exit without the confirmation dialog.
     */
    boolean isFailed = false;

    private ActivityResultLauncher<Intent> mActivityLauncher;

    /**
     * Resets the view to a fresh streaming state each time it is called, since dismissDialog shows
     * the markdown pane while mPhase is 1, and returns the one cached listener.
     */
    private OnChatListener initStreamListener() {
        mPhase = 1;
        getBinding().mToastTv.setText(getString(R.string.大纲生成中_));
        dismissDialog();
        getBinding().mResultTv.clearTypingText();
        getBinding().mResultTv.setSend(true);
        getBinding().mResultTv.setText("");

        if(mOnChatListener == null) {
            mOnChatListener = new OnChatListener() {

                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(EventSource eventSource, String id, String type, String data) {
                    mPhase = 1;
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        KLog.d(data);
                        // Each event is JSON with a string code and optional type and message.
                        // Code checks come first and may end the run; the type then decides what
                        // the event carries.
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        String eventType = jsonObject.has("type") ? jsonObject.getString("type") : null;
                        String message = jsonObject.has("message") ? jsonObject.getString("message") : null;
                        KLog.d("currentThread2:"+Thread.currentThread().getName());
                        KLog.d("type:"+eventType);

                        // 406 fails the run without showing anything.
                        if ("406".equals(code)) {
                            mPhase = 3;
                            eventSource.cancel();
                            return;

                        } else if ("400".equals(code)) {
                            mPhase = 3;
                            eventSource.cancel();
                            // 400 types the server message into the view, with a fallback text
                            // when it is empty. Only when that message says the quota is used up
                            // and the user is not VIP does the screen jump to the VIP center and
                            // close.
                            if (StringUtil.isEmpty(message)) {
                                message = "服务器错误，请修改后重试!";
                            }
                            final String finalMessage = message;
                            postDelayed(() -> getBinding().mResultTv.setTypingText(finalMessage, isMarkdown), 50);

                            if ("次数已用完".equals(finalMessage) && !ChargeManager.getInstance().isVip()) {
                                // 提示次数已用完
                                toast(R.string.trial_procedure);
                                // 次数已用完
                                startActivity(new Intent(PPTOutlineStreamActivity.this, VipCenterActivity.class));
                                finish();
                            }

                            eventSource.cancel();
                        } else if("用户id不存在".equals(message) || "用户信息不存在".equals(message)) {
                            // 用户id不存在
                            mPhase = 3;
                            eventSource.cancel();
                            Utils.goLogin(PPTOutlineStreamActivity.this);
                            finish();

                        } else if (!"200".equals(code)) {
                            mPhase = 3;
                            toast(message);
                        }
                        // A 400 event is parsed here too, but only a parsed code of 200 is typed,
                        // so its content is not added again.
                        if("stream".equals(eventType) || "400".equals(code)) {
                            Type typeOf = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {
                            }.getType();
                            StreamPPTOutlineInfo<PptOutlineItemBean> info = GsonUtils.buildGson().fromJson(data, typeOf);
                            if (info == null) {
                                return;
                            }
                            if (info.code == 200) {
                                postDelayed(() -> setTypingText(info.data), 50);
                            }
                        } else if("id".equals(eventType)) {
                            // The outline id arrives as its own event, before submit or the tree
                            // request can use it.
                            mOutLineId = jsonObject.getString("data");
                        } else if("terminate".equals(eventType)) {
                            // The tree is requested 1.5 s after the terminate event, and only if
                            // an id was received.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (StringUtil.isEmpty(mOutLineId)) {
                                        return;
                                    }
                                    requestTree(mOutLineId);
                                }
                            }, 1500);
                        }

                    } catch (Exception e) {
                        // When the event is not the expected JSON, the stream is cancelled and the
                        // raw data is tried as an error object. On code 200 its first result is
                        // typed, or its message if results are missing.
                        KLog.d(e.getMessage());
                        eventSource.cancel();
                        StreamChatErrInfo streamChatErrInfo = GsonUtils.jsonToBean(data, StreamChatErrInfo.class);
                        if(streamChatErrInfo != null) {
                            if(streamChatErrInfo.getCode() == 200) {
                                try {
                                    getBinding().mResultTv.setTypingText(streamChatErrInfo.getData().getResults().get(0), isMarkdown);
                                } catch (Exception ex) {
                                    getBinding().mResultTv.setTypingText(streamChatErrInfo.getMessage(), isMarkdown);
                                }

                            }


                        }

                    }

                }

                @Override
                public void onClose() {
                    KLog.d("onClose");
                    // Waits 2 s so typing can catch up, and does nothing for a failed run. If
                    // typing has already ended, the run is marked finished at once. Otherwise a
                    // listener on the typing view does the same when typing ends. Both paths
                    // refresh pay info for non-VIP users.
                    postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        if(mPhase == 3) {
                            return;
                        }
                        dismissDialog();
                        getBinding().mResultTv.setSend(false);
                        KLog.d(getBinding().mResultTv.isTyping());

                        if (!getBinding().mResultTv.isTyping() && !getBinding().mResultTv.isSend()) {
                            KLog.d("打印结束");
                            mPhase = 2;
                            dismissDialog();
                            if(!ChargeManager.getInstance().isVip()) {
                                PayInfoManage.instance(BaseApplication.getInstance()).update("", null);
                            }

                            return;
                        }
                        getBinding().mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onClose() {
                                KLog.d("onClose");
                                mPhase = 2;
                                dismissDialog();
                                if(!ChargeManager.getInstance().isVip()) {
                                    PayInfoManage.instance(BaseApplication.getInstance()).update("", null);
                                }
                            }
                        });
                    }, 2000);
                }

                // A failure without details (a dropped or unreachable stream) ends the run as
                // failed, like the other failure paths, and stops the sending state.
                @Override
                public void onFailed() {
                    post(() -> {
                        mPhase = 3;
                        dismissDialog();
                        if (isFinishing()) {
                            return;
                        }
                        getBinding().mResultTv.setSend(false);
                    });
                }

                @Override
                public void onFailed(String code, List<String> list, String message) {
                    // Shows the message and each listed item in the view, then once typing ends
                    // passes the list and the typed text to Utils.illegalMessageCode.
                    post(() -> {
                        mPhase = 3;
                        mErrorCode = code;
                        mErrorMsg = message;
                        dismissDialog();
                        if (isFinishing()) {
                            return;
                        }
                        getBinding().mResultTv.setSend(false);
                        getBinding().mResultTv.setTypingText(message, isMarkdown);
                        if(list!= null) {
                            for (String s : list) {
                                getBinding().mResultTv.setTypingText(s, isMarkdown);
                            }
                        }

                        getBinding().mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onClose() {
                                KLog.d("onClose");
                                Utils.illegalMessageCode(list, getBinding().mResultTv, getBinding().mResultTv.getText().toString());
                            }
                        });
                    });

                }
            };
        }
        return mOnChatListener;
    }

    /**
     * Request code 1052 fetches the finished tree. outLineTree is itself a JSON string parsed into
     * the root node. mLists becomes a title-only level-1 row followed by the root's chapters, and
     * an empty main idea is taken from the title so the next screen gets one.
     */
    final void requestTree(String id) {

        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.outlineId = id;
        NetRequestUtil.pptRequest(this, "1052", GsonUtils.beanToJson(paramsInfos), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String json) {

                Type type = new TypeToken<StreamPPTOutlineInfo<PPTOutlineTreeInfo>>() {
                }.getType();
                StreamPPTOutlineInfo<PPTOutlineTreeInfo> pptOutlineTreeInfoStreamPPTOutlineInfo = GsonUtils.buildGson().fromJson(json, type);

                PPTOutlineTreeInfo pptOutlineTreeInfo = pptOutlineTreeInfoStreamPPTOutlineInfo.data;

                PptOutlineItemBean pptBean = GsonUtils.buildGson().fromJson(pptOutlineTreeInfo.outLineTree, PptOutlineItemBean.class);
                mLists.clear();
                // 第一级节点
                mPptOutlineItemBean = new PptOutlineItemBean();
                mPptOutlineItemBean.setTitle(pptBean.getTitle());
                mPptOutlineItemBean.setLevel(1);
                if(StringUtil.isEmpty(mMainIdea)) {
                    mMainIdea = mPptOutlineItemBean.getTitle();
                }
                mLists.add(mPptOutlineItemBean);
                mLists.addAll(pptBean.getChildren());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    final void setTypingText(PptOutlineItemBean outlineItem) {
        StringBuilder stringBuilder = new StringBuilder();

        if(mIsInputAll || mHasContent || mIsOriginal) {
            stringBuilder.append(getMarkDownByLevel2(outlineItem)).append(outlineItem.getText());

        } else {
            stringBuilder.append(getMarkDownByLevel(outlineItem)).append(outlineItem.getText());
        }
        getBinding().mResultTv.setTypingText(stringBuilder.toString() + "\n", isMarkdown);
    }

    /**
     * Maps levels 1 to 3 to headings and level 4 to a list item; any other level gets no prefix.
     */
    private String getMarkDownByLevel(PptOutlineItemBean pptOutlineItemBean) {
        if(pptOutlineItemBean.getLevel() == 1) {
            return "# ";
        } else if(pptOutlineItemBean.getLevel() == 2) {
            return "## ";
        } else if(pptOutlineItemBean.getLevel() == 3) {
            return "### ";
        } else if(pptOutlineItemBean.getLevel() == 4) {
            return "- ";
        }
        return "";
    }

    /**
     * Same mapping one level deeper: level 4 is still a heading and level 5 becomes the list item.
     */
    private String getMarkDownByLevel2(PptOutlineItemBean pptOutlineItemBean) {
        if(pptOutlineItemBean.getLevel() == 1) {
            return "# ";
        } else if(pptOutlineItemBean.getLevel() == 2) {
            return "## ";
        } else if(pptOutlineItemBean.getLevel() == 3) {
            return "### ";
        } else if(pptOutlineItemBean.getLevel() == 4) {
            return "#### ";
        } else if(pptOutlineItemBean.getLevel() == 5) {
            return "- ";
        }
        return "";
    }

    private ListPptTemplateItemBean mTemplateItemBean;

    @Override
    public void onBackPressed() {
        // After a failed run the screen exits directly; otherwise the user must confirm, since
        // leaving warns that used credits are not returned.
        if (isFailed) {
            finish();
        } else {
            DialogHelper.showExitDialog(
                            this,
                            "退出后会导致PPT生成失败，已扣除次数不予返还。",
                            (dialog, view) -> finish()
            );
        }
    }

    @Override
    protected void goBack() {

    }

    /**
     * Besides closing the progress dialog, this renders the pane state for mPhase. When the
     * progress dialog is showing, only the dialog is closed and the panes are left as they are.
     */
    @Override
    public void dismissDialog() {
        if (getBinding() == null || isFinishing()) {
            return;
        }
        if (saveProgressDialog != null && saveProgressDialog.isShowing()) {
            // 在UI线程中更新UI元素
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveProgressDialog.dismiss();
                }
            });
            return;
        }
        // Streaming: the markdown pane with the in-progress message is shown and the chapter list
        // is hidden.
        if (mPhase == 1) {
            getBinding().mResultMarkdownLl.setVisibility(View.VISIBLE);
            getBinding().mResultLl.setVisibility(View.GONE);
            getBinding().mToastTv.setVisibility(View.VISIBLE);
            getBinding().mToastTv.setText(getString(R.string.大纲生成中_));

        } else if (mPhase == 2) {
            getBinding().mToastTv.setText(getString(R.string.生成完毕_));
            getBinding().mToastTv.setVisibility(View.VISIBLE);
            // Finished: the done message shows for 1 s before the chapter list replaces the
            // markdown pane.
            postDelayed(() -> {
                getBinding().mResultLl.setVisibility(View.VISIBLE);
                getBinding().mResultMarkdownLl.setVisibility(View.GONE);
                getBinding().mToastTv.setVisibility(View.GONE);
            }, 1000);

            UmengUtil.useEvent("", "大纲生成成功");

        } else if (mPhase == 3) {
            // Failed: the markdown pane stays so the error text remains readable, and back no
            // longer asks for confirmation.
            isFailed = true;
            getBinding().mResultMarkdownLl.setVisibility(View.VISIBLE);
            getBinding().mResultLl.setVisibility(View.GONE);
            if(getBinding().mToastTv != null) {
                getBinding().mToastTv.setVisibility(View.VISIBLE);
                getBinding().mToastTv.setText(getString(R.string.生成失败));
            }

            UmengUtil.useEvent("", "大纲生成失败");
        }
        // The loading row is hidden in every phase, including 0.
        getBinding().mLoadingLl.setVisibility(View.GONE);
    }


    /**
     * Resets a run: clears the outline id so submit refuses until a new id arrives, then detaches
     * the typing view's listener and clears its text, and removes the stream request's listener so
     * the old stream does not feed the new run.
     */
    private void clearAll() {
        mOutLineId = null;
        removeCallbacks();
        getBinding().mNestedScrollview.removeCallbacks(null);
        ActivityPptOutlineStreamBinding binding = getBinding();
        if (null != binding) {
            binding.mResultTv.setOnStreamListener(null);
            binding.mResultTv.clearTypingText();
        }
        StreamRequest.getInstance().removeEventListener();
    }

    @Override
    protected void onDestroy() {
        // Clears run state before the launcher is unregistered and the base class tears down.
        clearAll();
        if (mActivityLauncher != null) {
            mActivityLauncher.unregister();
            mActivityLauncher = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
