/*
 * Shows a settings dialog anchored to the bottom of the screen. In it the user picks a model, a
 * sheep option, an audience, a scene and a language from horizontal lists, enters a reporter name
 * and toggles an input-all switch. Each list keeps a current index that follows every tap and an
 * old index that confirm commits; the cancel icon restores the old index before dismissing. The
 * model list arrives asynchronously from DataManager, so confirm and reset do nothing until it has
 * loaded. Confirm and reset write ModelCode, REPORTER and INPUT_ALL through SPUtils and hand the
 * chosen items to the registered OnSetupConfirmedListener.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.adapter.rv.ModelRVAdapter;
import com.velleria.czl.aiui.adapter.rv.SpaceItemDecoration;
import com.velleria.czl.aiui.adapter.rv.ThemeSetInfoAdapter;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.network.bean.ModelInfo;
import com.velleria.czl.network.bean.ThemeSetInfo;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * AI生成设置弹框
 */

public class SetUpDialog extends Dialog implements ToastAction {
    /**
     * Used to convert the 5dp list spacing to pixels and to build the layout manager of every
     * list.
     */
    private Context context;
    /**
     * Optional; confirm and reset call it only when it is not null.
     */
    private OnSetupConfirmedListener listener;
    private RecyclerView mModelRv;
    private LinearLayout mModelLl, mSheepLl, mAudienceLl, mSceneLl, mLanguageLl, mReporterLl;
    private EditText mAudienceEt, mSceneEt, mReporterEt;
    /**
     * Stays null until getModelList succeeds; setModelSelect checks for this before touching any
     * rows.
     */
    private ModelRVAdapter mModelRVAdapter;
    /**
     * Section containers filled by initSetupViews; showSelectedView makes the one passed in
     * visible and hides the others.
     */
    private List<LinearLayout> setupViews = new ArrayList<>();
    /**
     * Backing list handed to the model adapter, so adapter positions and indices into this list
     * are the same.
     */
    private List<ModelInfo> mModelsList = new ArrayList<>();
    /**
     * Every old/current pair works the same way: current follows each tap through the matching set
     * method, old is copied from current on confirm and is what the cancel icon restores. All
     * start at 0, the first entry of each list.
     */
    private int oldModelIndex = 0;
    private int currentModelIndex = 0;
    private int oldSheepIndex = 0;
    private int currentSheepIndex = 0;
    private int oldAudienceIndex = 0;
    private int currentAudienceIndex = 0;
    private int oldSceneIndex = 0;
    private int currentSceneIndex = 0;
    private int oldLanguageIndex = 0;
    private int currentLanguageIndex = 0;
    private RecyclerView mSheepRv, mAudienceRv, mSceneRv, mLanguageRv;

    private ThemeSetInfoAdapter themeSheepInfoAdapter, themeAudienceInfoAdapter, themeSceneInfoAdapter, themeLanguageInfoAdapter;
    /**
     * Element 0 holds the switch state. The switch listener writes it, and confirm reads and
     * stores it. initInputWay and setReporterOrInputWay replace the array with one loaded from
     * INPUT_ALL.
     */
    boolean[] isInputAll = new boolean[]{false};
    private LinearLayout mInputWayLl;
    private SwitchButton mInputWayBtn;
    private NestedScrollView mSceneSv, mAudienceSv;

    /**
     * Each click listener passes the tapped position to its set method, which moves the current
     * index and redraws the selection; nothing is stored until confirm.
     */
    OnItemClickListener modelClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            setModelSelect(position);
        }
    };
    OnItemClickListener sheepClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            setSheepSelect(position);
        }
    };
    OnItemClickListener audienceClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            setAudienceSelect(position);
        }
    };
    OnItemClickListener sceneClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            setSceneSelect(position);
        }
    };

    OnItemClickListener languageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            setLanguageSelect(position);
        }
    };

    // 构造函数
    public SetUpDialog(@NonNull Context context) {
        // R.style.DialogStyle serves both as the dialog theme here and as the window animation in
        // onCreate.
        super(context, R.style.DialogStyle);
        this.context = context;
        // With outside touches and the back key both blocked, only confirm and the cancel icon
        // call dismiss inside this class.
        setCanceledOnTouchOutside(false); //点击外部不可关闭
        setCancelable(false);// 禁止点击返回键
    }

    // 设置确认监听器
    public void setOnSetupConfirmedListener(OnSetupConfirmedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_set_up);

        Window window = this.getWindow();
        if (window != null) {
            // Full width, content height and bottom gravity make the dialog sit as a sheet along
            // the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogStyle);    // 设置对话框动画样式
            window.setGravity(Gravity.BOTTOM); // 设置窗口位置
        }

        // These init methods must run before initSetupViews, which reads the container fields they
        // assign. Run earlier, it would add nulls that showSelectedView would then dereference.
        initModel();
        initSheep();
        initAudience();
        initScene();
        initLanguage();
        initReporter();
        initInputWay();
        initSetupViews();

        TextView ensure_tv = findViewById(R.id.m_sure_tv);
        // Confirm goes through the sections in order and commits each old index as it passes. If
        // the audience or scene check returns early, the indices before it are already committed,
        // and a later cancel restores those.
        ensure_tv.setOnClickListener(view -> {
            if (mModelsList.isEmpty()) {
                return;
            }
            int newModelIndex = currentModelIndex;
            if (newModelIndex != oldModelIndex) {
                oldModelIndex = newModelIndex;
            }
            // Confirm returns above until the model list has loaded. The code is
            // saved before the checks below, so it stays saved even if confirm returns early.
            SPUtils.put("ModelCode", mModelsList.get(newModelIndex).code);
            int newSheepIndex = currentSheepIndex;
            if (newSheepIndex != oldSheepIndex) {
                oldSheepIndex = newSheepIndex;
            }

            int newAudienceIndex = currentAudienceIndex;
            if (newAudienceIndex != oldAudienceIndex) {
                oldAudienceIndex = newAudienceIndex;
            }
            // Blocks confirm when the selected audience entry is the custom one and its text box
            // is empty. For example, picking the last entry, index 10, with no text shows the
            // toast and keeps the dialog open.
            if (mAudienceEt.getText().toString().equals("") && themeAudienceInfoAdapter.getItem(currentAudienceIndex).getText().equals("自定义")) {//如果自定义数据为空
                toast("请输入自定义受众");
                return;
            }

            int newSceneIndex = currentSceneIndex;
            if (newSceneIndex != oldSceneIndex) {
                oldSceneIndex = newSceneIndex;
            }
            // Same check for scene, where the custom entry is index 11; by now the audience index
            // is already committed.
            if (mSceneEt.getText().toString().equals("") && themeSceneInfoAdapter.getItem(currentSceneIndex).getText().equals("自定义")) {//如果自定义数据为空
                toast("请输入自定义场景");
                return;
            }

            int newLanguageIndex = currentLanguageIndex;
            if (newLanguageIndex != oldLanguageIndex) {
                oldLanguageIndex = newLanguageIndex;
            }
            // Blank or whitespace-only input stores the same default reporter text that
            // initReporter and setReporterOrInputWay fall back to; any other input is stored as
            // typed, without trimming.
            if (StringUtil.isEmptyTrim(mReporterEt.getText().toString())) {
                SPUtils.put("REPORTER", "创作鹿");
            } else {
                SPUtils.put("REPORTER", mReporterEt.getText().toString());
            }
            SPUtils.put("INPUT_ALL", isInputAll[0]);

            // The listener receives the adapter items themselves; for a custom audience or scene,
            // the item's key holds the typed text copied in by the text watchers.
            if (listener != null) {
                ModelInfo modelInfo = mModelsList.get(currentModelIndex);
                ThemeSetInfo sheepInfo = themeSheepInfoAdapter.getItem(currentSheepIndex);
                ThemeSetInfo audienceInfo = themeAudienceInfoAdapter.getItem(currentAudienceIndex);
                ThemeSetInfo sceneInfo = themeSceneInfoAdapter.getItem(currentSceneIndex);
                ThemeSetInfo languageInfo = themeLanguageInfoAdapter.getItem(currentLanguageIndex);
                listener.onSetupConfirmed(modelInfo, sheepInfo, audienceInfo, sceneInfo, languageInfo, isInputAll[0]);
            }
            // Reached only after both custom-text checks pass and all values are stored.
            dismiss();
        });

        TextView reset_tv = findViewById(R.id.m_reset_tv);
        reset_tv.setOnClickListener(view -> {
            restoreDefault();
        });

        ImageView cancel_iv = findViewById(R.id.m_cancel_iv);
        // Each set method also writes the current index, so after cancel current and old agree
        // again. If the model adapter has not loaded yet, setModelSelect only resets the index.
        cancel_iv.setOnClickListener(view -> {
            setModelSelect(oldModelIndex);//恢复原来的模型选择
            setSheepSelect(oldSheepIndex);
            setAudienceSelect(oldAudienceIndex);
            setSceneSelect(oldSceneIndex);
            setLanguageSelect(oldLanguageIndex);
            dismiss();
        });

        initDefData();
    }



    private void initDefData() {
        String model = (String) SPUtils.get("MODEL_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(model)) {
            try {
                ModelInfo modelInfo = GsonUtils.jsonToBean(model, ModelInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String sheep = (String) SPUtils.get("SHEEP_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(sheep)) {
            try {
                ThemeSetInfo sheepInfo = GsonUtils.jsonToBean(sheep, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String audience = (String) SPUtils.get("AUDIENCE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(audience)) {
            try {
                ThemeSetInfo audienceInfo = GsonUtils.jsonToBean(audience, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String scene = (String) SPUtils.get("SCENE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(scene)) {
            try {
                ThemeSetInfo sceneInfo = GsonUtils.jsonToBean(scene, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String language = (String) SPUtils.get("LANGUAGE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(language)) {
            try {
                ThemeSetInfo languageInfo = GsonUtils.jsonToBean(language, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //恢复默认设置
    private void restoreDefault() {
        // With no model loaded, reset changes nothing at all, including the other lists and stored
        // values.
        if (mModelsList.isEmpty()) {
            return;
        }
        // Setting both indices to 0 makes the defaults count as committed, so a later cancel keeps
        // them.
        currentModelIndex = 0;
        oldModelIndex = 0;
        setModelSelect(0);
        // Like confirm, this returns above until the model list has loaded.
        SPUtils.put("ModelCode", mModelsList.get(0).code);
        currentSheepIndex = 0;
        oldSheepIndex = 0;
        setSheepSelect(0);
        currentAudienceIndex = 0;
        oldAudienceIndex = 0;
        //重置自定义数据
        mAudienceEt.setText("");
        // Entry 0 is not the custom one, so this also hides the audience text box.
        setAudienceSelect(0);
        currentSceneIndex = 0;
        oldSceneIndex = 0;
        //重置自定义数据
        mSceneEt.setText("");
        setSceneSelect(0);
        currentLanguageIndex = 0;
        oldLanguageIndex = 0;
        setLanguageSelect(0);
        SPUtils.put("REPORTER", "创作鹿");
        // Reporter and input mode defaults go straight to storage here, unlike confirm, which
        // reads them from the fields; the fields are then reloaded from storage.
        SPUtils.put("INPUT_ALL", false);
        setReporterOrInputWay();

        //滚动RecyclerViewList到首位
        mModelRv.scrollToPosition(0);
        // Scrolls each list back so its first entry, now selected, is in view.
        mSheepRv.scrollToPosition(0);
        mAudienceRv.scrollToPosition(0);
        mSceneRv.scrollToPosition(0);
        mLanguageRv.scrollToPosition(0);

        // Unlike confirm, reset notifies the listener with the defaults and input-all false, skips
        // the custom-text checks and leaves the dialog open.
        if (listener != null) {
            ModelInfo modelInfo = mModelsList.get(currentModelIndex);
            ThemeSetInfo sheepInfo = themeSheepInfoAdapter.getItem(currentSheepIndex);
            ThemeSetInfo audienceInfo = themeAudienceInfoAdapter.getItem(currentAudienceIndex);
            ThemeSetInfo sceneInfo = themeSceneInfoAdapter.getItem(currentSceneIndex);
            ThemeSetInfo languageInfo = themeLanguageInfoAdapter.getItem(currentLanguageIndex);
            listener.onSetupConfirmed(modelInfo, sheepInfo, audienceInfo, sceneInfo, languageInfo, false);
        }
    }

    /**
     * The stored flag is applied to the switch before the listener is attached, so this first
     * setChecked does not go through the listener.
     */
    private void initInputWay() {
        mInputWayLl = findViewById(R.id.m_input_way_ll);
        mInputWayBtn = findViewById(R.id.m_input_way_btn);
        isInputAll = new boolean[]{(boolean) SPUtils.get("INPUT_ALL", false)};
        mInputWayBtn.setChecked(isInputAll[0]);
        mInputWayBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Writes through the field, so it reaches whichever array setReporterOrInputWay
                // installed most recently.
                isInputAll[0] = isChecked;
            }
        });
    }

    /**
     * Shows the stored reporter, or the default text when none is stored, and puts the cursor
     * after its last character.
     */
    private void initReporter() {
        mReporterLl = findViewById(R.id.m_reporter_ll);
        mReporterEt = findViewById(R.id.m_reporter_et);
        String reporter = (String) SPUtils.get("REPORTER", "创作鹿");
        mReporterEt.setText(reporter);
        mReporterEt.setSelection(reporter.length());
    }

    private void initLanguage() {
        mLanguageLl = findViewById(R.id.m_language_ll);
        mLanguageRv = findViewById(R.id.m_language_rv);
        List<ThemeSetInfo> themeSetInfoList = new ArrayList<>();
        // The first entry of each list is built with an extra true argument, which matches the
        // starting index of 0.
        themeSetInfoList.add(new ThemeSetInfo("中文", "zh_hans", true));
        themeSetInfoList.add(new ThemeSetInfo("英文", "en"));
        themeLanguageInfoAdapter = new ThemeSetInfoAdapter();
        themeLanguageInfoAdapter.setOnItemClickListener(languageClickListener);
        themeLanguageInfoAdapter.setNewInstance(themeSetInfoList);
        mLanguageRv.setAdapter(themeLanguageInfoAdapter);
        // Horizontal linear layout turns the options into one scrolling row with 5dp gaps.
        mLanguageRv.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5f)));
        mLanguageRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initScene() {
        mSceneLl = findViewById(R.id.m_scene_ll);
        mSceneRv = findViewById(R.id.m_scene_rv);
        mSceneEt = findViewById(R.id.m_scene_et);
        mSceneSv = findViewById(R.id.m_scene_sv);

        List<ThemeSetInfo> themeSetInfoList = new ArrayList<>();
        themeSetInfoList.add(new ThemeSetInfo("通用", "通用", true));
        themeSetInfoList.add(new ThemeSetInfo("公众演讲", "公众演讲"));
        themeSetInfoList.add(new ThemeSetInfo("个人介绍", "个人介绍"));
        themeSetInfoList.add(new ThemeSetInfo("公告", "公告"));
        themeSetInfoList.add(new ThemeSetInfo("产品介绍", "产品介绍"));
        themeSetInfoList.add(new ThemeSetInfo("分析报告", "分析报告"));
        themeSetInfoList.add(new ThemeSetInfo("解决方案", "解决方案"));
        themeSetInfoList.add(new ThemeSetInfo("年度总结", "年度总结"));
        themeSetInfoList.add(new ThemeSetInfo("会议流程", "会议流程"));
        themeSetInfoList.add(new ThemeSetInfo("健康科普", "健康科普"));
        themeSetInfoList.add(new ThemeSetInfo("项目计划书", "项目计划书"));
        // The custom entry must stay last: the text watcher below updates it only when the current
        // index equals size minus one, here 11.
        themeSetInfoList.add(new ThemeSetInfo("自定义", "自定义"));
        themeSceneInfoAdapter = new ThemeSetInfoAdapter();
        themeSceneInfoAdapter.setOnItemClickListener(sceneClickListener);
        themeSceneInfoAdapter.setNewInstance(themeSetInfoList);
        mSceneRv.setAdapter(themeSceneInfoAdapter);
        mSceneRv.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5f)));
        mSceneRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        mSceneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With 12 entries the check is against index 11. The loop then finds the custom
                // entry by its text and copies the typed text into its key, so confirm passes the
                // typed scene as that key.
                if (currentSceneIndex == themeSceneInfoAdapter.getData().size() - 1) {//只有当前选中为自定义时才改变
                    for (ThemeSetInfo themeSetInfo : themeSceneInfoAdapter.getData()) {
                        if ("自定义".equals(themeSetInfo.getText())) {
                            themeSetInfo.setKey(s.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    private void initAudience() {
        mAudienceLl = findViewById(R.id.m_audience_ll);
        mAudienceRv = findViewById(R.id.m_audience_rv);
        mAudienceEt = findViewById(R.id.m_audience_et);
        mAudienceSv = findViewById(R.id.m_audience_sv);

        List<ThemeSetInfo> themeSetInfoList = new ArrayList<>();
        themeSetInfoList.add(new ThemeSetInfo("大众", "大众", true));
        themeSetInfoList.add(new ThemeSetInfo("学生", "学生"));
        themeSetInfoList.add(new ThemeSetInfo("同事", "同事"));
        themeSetInfoList.add(new ThemeSetInfo("老板", "老板"));
        themeSetInfoList.add(new ThemeSetInfo("组员", "组员"));
        themeSetInfoList.add(new ThemeSetInfo("教师", "教师"));
        themeSetInfoList.add(new ThemeSetInfo("面试官", "面试官"));
        themeSetInfoList.add(new ThemeSetInfo("员工", "员工"));
        themeSetInfoList.add(new ThemeSetInfo("投资者", "投资者"));
        themeSetInfoList.add(new ThemeSetInfo("客户", "客户"));
        // Kept last for the same reason as in initScene; with 11 entries the custom index is 10.
        themeSetInfoList.add(new ThemeSetInfo("自定义", "自定义"));
        themeAudienceInfoAdapter = new ThemeSetInfoAdapter();
        themeAudienceInfoAdapter.setOnItemClickListener(audienceClickListener);
        themeAudienceInfoAdapter.setNewInstance(themeSetInfoList);
        mAudienceRv.setAdapter(themeAudienceInfoAdapter);
        mAudienceRv.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5f)));
        mAudienceRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        mAudienceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only updates while index 10, the custom entry, is current; typing while another
                // entry is selected leaves the key unchanged.
                if (currentAudienceIndex == themeAudienceInfoAdapter.getData().size() - 1) {//只有当前选中为自定义时才改变
                    for (ThemeSetInfo themeSetInfo : themeAudienceInfoAdapter.getData()) {
                        if ("自定义".equals(themeSetInfo.getText())) {
                            themeSetInfo.setKey(s.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    private void initSheep() {
        mSheepLl = findViewById(R.id.m_sheep_ll);
        mSheepRv = findViewById(R.id.m_sheep_rv);
        List<ThemeSetInfo> themeSetInfoList = new ArrayList<>();
        // Keys standard, lengthy and superLengthy go with the three page-range labels, in
        // increasing order.
        themeSetInfoList.add(new ThemeSetInfo("10-15页", "standard", true));
        themeSetInfoList.add(new ThemeSetInfo("15-20页", "lengthy"));
        themeSetInfoList.add(new ThemeSetInfo("20-25页", "superLengthy"));
        themeSheepInfoAdapter = new ThemeSetInfoAdapter();
        themeSheepInfoAdapter.setOnItemClickListener(sheepClickListener);
        themeSheepInfoAdapter.setNewInstance(themeSetInfoList);
        mSheepRv.setAdapter(themeSheepInfoAdapter);
        mSheepRv.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5f)));
        mSheepRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initModel() {
        mModelLl = findViewById(R.id.m_model_ll);
        mModelRv = findViewById(R.id.m_model_rv);
        // Loaded asynchronously. Until onSuccess runs, mModelRVAdapter is null and mModelsList is
        // empty, so model selection stays unset until this callback has arrived.
        DataManager.getInstance().getModelList(new OnDataListener<List<ModelInfo>>() {
            @Override
            public void onSuccess(List<ModelInfo> modelInfoList) {
                mModelRVAdapter = new ModelRVAdapter();
                mModelsList.addAll(modelInfoList);
                // Preselects the first model and stores its code as ModelCode, which matches both
                // model indices starting at 0.
                mModelsList.get(0).setSelect(true);

                mModelRVAdapter.setNewInstance(mModelsList);
                SPUtils.put("ModelCode", mModelsList.get(0).code);
                mModelRVAdapter.setOnItemClickListener(modelClickListener);
                mModelRv.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5f)));
                mModelRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // The adapter is attached last, after its data, click listener, spacing and layout
                // manager are set.
                mModelRv.setAdapter(mModelRVAdapter);
            }
        });
    }

    /**
     * 初始化设置布局列表
     */
    private void initSetupViews() {
        // Order here is model, sheep, scene, audience, language, reporter, input way, the same
        // order showSetUpView maps from index 0 to 6.
        setupViews.add(mModelLl);
        setupViews.add(mSheepLl);
        setupViews.add(mSceneLl);
        setupViews.add(mAudienceLl);
        setupViews.add(mLanguageLl);
        setupViews.add(mReporterLl);
        setupViews.add(mInputWayLl);
    }

    /**
     * 显示选择的布局
     */
    private void showSetUpView(int index) {
        // Maps index 0 to 6 onto the sections; any other value leaves every section's visibility
        // unchanged.
        if (index == 0) {
            showSelectedView(mModelLl);
        } else if (index == 1) {
            showSelectedView(mSheepLl);
        } else if (index == 2) {
            showSelectedView(mSceneLl);
        } else if (index == 3) {
            showSelectedView(mAudienceLl);
        } else if (index == 4) {
            showSelectedView(mLanguageLl);
        } else if (index == 5) {
            showSelectedView(mReporterLl);
        } else if (index == 6) {
            showSelectedView(mInputWayLl);
        }
    }

    /**
     * Compares by reference; passing a layout that is not in setupViews hides every section.
     */
    private void showSelectedView(LinearLayout lineLayout) {
        for (LinearLayout layout : setupViews) {
            layout.setVisibility(layout == lineLayout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Records the index before the null check, so cancel or reset before the models load still
     * move currentModelIndex.
     */
    private void setModelSelect(int index) {
        currentModelIndex = index;
        if (mModelRVAdapter == null) {
            return;
        }
        // Marks only the given index as selected. Then, instead of redrawing the whole list, it
        // redraws the row the adapter had stored (unless that is -1) and the new row.
        mModelRVAdapter.getItem(index).setSelect(true);
        for (int i = 0; i < mModelRVAdapter.getData().size(); i++) {
            if (i != index) {
                mModelRVAdapter.getItem(i).setSelect(false);
            }
        }
        int oldIndex = mModelRVAdapter.getIndex();
        mModelRVAdapter.setIndex(index);
        if (oldIndex != -1) {
            mModelRVAdapter.notifyItemChanged(oldIndex);
        }
        mModelRVAdapter.notifyItemChanged(index);

    }

    private void setSheepSelect(int index) {
        currentSheepIndex = index;
        // The index must be a valid position in the adapter data; exactly one entry ends up
        // selected, and then the whole list is redrawn.
        themeSheepInfoAdapter.getItem(index).setSelect(true);
        for (int i = 0; i < themeSheepInfoAdapter.getData().size(); i++) {
            if (i != index) {
                themeSheepInfoAdapter.getItem(i).setSelect(false);
            }
        }
        themeSheepInfoAdapter.notifyDataSetChanged();
    }

    private void setAudienceSelect(int index) {
        currentAudienceIndex = index;
        ThemeSetInfo item = themeAudienceInfoAdapter.getItem(index);
        // Picking the custom entry shows its text box. The post defers the scroll until after
        // layout, so the scroll view reaches the newly visible box. Any other entry hides the box
        // but keeps its text.
        if (item.getText().equals("自定义")) {
            mAudienceEt.setVisibility(View.VISIBLE);
            mAudienceSv.post(() -> {
                mAudienceSv.fullScroll(NestedScrollView.FOCUS_DOWN);
            });
        } else {
            mAudienceEt.setVisibility(View.GONE);
        }
        item.setSelect(true);
        for (int i = 0; i < themeAudienceInfoAdapter.getData().size(); i++) {
            if (i != index) {
                themeAudienceInfoAdapter.getItem(i).setSelect(false);
            }
        }
        themeAudienceInfoAdapter.notifyDataSetChanged();
    }

    private void setSceneSelect(int index) {
        currentSceneIndex = index;
        ThemeSetInfo item = themeSceneInfoAdapter.getItem(index);
        // Same show, scroll and hide behaviour as setAudienceSelect, using the scene text box and
        // scroll view.
        if (item.getText().equals("自定义")) {
            mSceneEt.setVisibility(View.VISIBLE);
            mSceneSv.post(() -> {
                mSceneSv.fullScroll(NestedScrollView.FOCUS_DOWN);
            });
        } else {
            mSceneEt.setVisibility(View.GONE);
        }
        item.setSelect(true);
        for (int i = 0; i < themeSceneInfoAdapter.getData().size(); i++) {
            if (i != index) {
                themeSceneInfoAdapter.getItem(i).setSelect(false);
            }
        }
        themeSceneInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-selection pattern as setSheepSelect, applied to the two language entries.
     */
    private void setLanguageSelect(int index) {
        currentLanguageIndex = index;
        themeLanguageInfoAdapter.getItem(index).setSelect(true);
        for (int i = 0; i < themeLanguageInfoAdapter.getData().size(); i++) {
            if (i != index) {
                themeLanguageInfoAdapter.getItem(i).setSelect(false);
            }
        }
        themeLanguageInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 从本地存储刷新汇报人和输入方式
     */
    public void setReporterOrInputWay() {
        // Reloads both fields from storage, so they show what REPORTER and INPUT_ALL hold, such as
        // the defaults that reset has just written.
        String reporter = (String) SPUtils.get("REPORTER", "创作鹿");
        mReporterEt.setText(reporter);
        mReporterEt.setSelection(reporter.length());

        // Replaces the array instead of writing element 0; the switch listener reads the field on
        // each change, so it follows the new array.
        isInputAll = new boolean[]{(boolean) SPUtils.get("INPUT_ALL", false)};
        mInputWayBtn.setChecked(isInputAll[0]);
    }

    /**
     * 确认设置监听器接口
     */
    public interface OnSetupConfirmedListener {
        /**
         * Called by confirm after the values are stored, and by reset with isInputAll always
         * false; the model and theme arguments are the live items from the lists.
         */
        void onSetupConfirmed(ModelInfo modelInfo, ThemeSetInfo sheepInfo, ThemeSetInfo audienceInfo, ThemeSetInfo sceneInfo, ThemeSetInfo languageInfo, boolean isInputAll);
    }
}
