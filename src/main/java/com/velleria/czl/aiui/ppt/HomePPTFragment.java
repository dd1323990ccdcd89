/*
 * Runs the PPT-creation home screen: the user types a topic, can tune generation settings in a
 * dialog, and submits to open the outline-generation screen with those settings as extras. The
 * settings live in five fields that initData restores from SharedPreferences and that the setup
 * dialog's confirm listener saves back, while slots 0-2 of mHomeSetList mirror model, page count
 * and audience on screen. A two-column template grid is filled by one network request and updated
 * when a favourite change arrives on the RxBus "refresh" tag. Keyboard-visibility listeners focus
 * the input and show a theme-example popup under it, and onDestroy releases both listeners and the
 * RxBus registration.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.main.CreateActivity;
import com.velleria.czl.aiui.activity.mine.HelpActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.BeCommonTemplateAdapter;
import com.velleria.czl.aiui.adapter.rv.HomeSetAdapter;
import com.velleria.czl.aiui.adapter.rv.HomeToolsAdapter;
import com.velleria.czl.aiui.adapter.rv.ThemeExamplesAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.SetUpDialog;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentHomePptBinding;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.ReadAssetManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BannerInfo;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.bean.ModelInfo;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.ThemeSetInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.FlowLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class HomePPTFragment extends BaseVBFragment<FragmentHomePptBinding> {
    private HomeSetAdapter mHomeSetAdapter;
    private List<TextBean> mHomeSetList;
    private HomeToolsAdapter mHomeToolsAdapter;
    private HomeToolsAdapter mOtherToPptWayAdapter;
    /**
     * Created in initView and lazily again in showSetUpDialog; both keyboard listeners call
     * isShowing() on it, so it must be non-null before the keyboard first opens.
     */
    public SetUpDialog mSetUpDialog;
    private ThemeExamplesAdapter mThemeExamplesAdapter;
    private PopupWindow popupWindow;

    private Runnable typingRunnable;
    /**
     * Guards the typing loop: startTypingEffect returns early while it is true, and every
     * scheduled step checks it before doing work.
     */
    private boolean isTypingEffectActive = false;
    private int currentExampleIndex = 0;
    /**
     * Bound to the main looper so the posted typing steps run on the UI thread.
     */
    private Handler typingHandler = new Handler(Looper.getMainLooper());
    /**
     * Position of the next theme example the "example" button copies into the input; it wraps back
     * to 0 after the last entry.
     */
    private int currentExampleThemeIndex = 0;
    private List<TextBean> mThemeList = new ArrayList<>();
    /**
     * Set from the "isShow" RxBus event; when false, an opening keyboard dismisses the
     * theme-example popup instead of showing it.
     */
    private boolean isShowThemeExamples = true;
    private List<BannerInfo> mBannersList = new ArrayList<>();
    private BeCommonTemplateAdapter mBeCommonTemplateAdapter;
    /**
     * Final and handed straight to the template adapter, so requestTemplateList refills this same
     * list in place before notifying the adapter.
     */
    private final List<ListPptTemplateItemBean> mPptTemplateList = new ArrayList<>();

    /**
     * These five selections are the values generateAnOutline sends; initData overwrites them from
     * SharedPreferences, and the setup dialog's confirm listener replaces them.
     */
    private ModelInfo mModelSelectedInfo = new ModelInfo();
    private ThemeSetInfo mSheepSelectedInfo = new ThemeSetInfo("中长页数15-20页", "lengthy");
    private ThemeSetInfo mAudienceSelectedInfo = new ThemeSetInfo("大众", "大众");
    private ThemeSetInfo mSceneSelectedInfo = new ThemeSetInfo("通用", "通用");
    private ThemeSetInfo mLanguageSelectedInfo = new ThemeSetInfo("中文", "zh_hans");

    /**
     * Comes from the setup dialog's confirm callback and is passed on as the "isInputAll" extra;
     * it is not restored from SharedPreferences, so it starts as false in each new fragment.
     */
    private boolean mIsInputAll = false;
    private Unregistrar mThemeKeyboardUnregistrar;
    private Unregistrar mInputKeyboardUnregistrar;

    @Override
    protected void initView() {
        // Order matters: initSetData must run before initData, because initData writes into
        // mHomeSetList, which stays null until initSetData loads it. requestTemplateList's
        // response handler notifies mBeCommonTemplateAdapter, which initTemplateRv creates later
        // in this same call.
        hideStatusBar(this.getBinding().titleLl);
        RxBus.get().register(this);
        requestTemplateList();
        initKeyboardAndInputListener();
        initScrollListener();
        initThemeExamples();
        initSetData();
        initData();
        initSetUpDialog();
        initOtherToPptWay();
        initToolsRv();
        initBanners();
        initTemplateRv();
        initClick();
    }

    /**
     * Restores each of the five settings from its SharedPreferences JSON key; an empty string or a
     * parse failure falls back to a fresh default object. Only model, page count and audience are
     * copied into home-list slots 0, 1 and 2; scene and language have no slot.
     */
    private void initData() {
        String modelSelectedInfoStr = (String) SPUtils.get("MODEL_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(modelSelectedInfoStr)) {
            try {
                mModelSelectedInfo = GsonUtils.jsonToBean(modelSelectedInfoStr, ModelInfo.class);
                // Slot 0 shows the model: its title holds the name and its text holds the icon
                // value.
                mHomeSetList.get(0).title = mModelSelectedInfo.name;
                mHomeSetList.get(0).text = mModelSelectedInfo.icon;
            } catch (Exception e) {
                e.printStackTrace();
                mModelSelectedInfo = new ModelInfo();
            }
        } else {
            mModelSelectedInfo = new ModelInfo();
        }

        String sheepSelectedInfoStr = (String) SPUtils.get("SHEEP_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(sheepSelectedInfoStr)) {
            try {
                mSheepSelectedInfo = GsonUtils.jsonToBean(sheepSelectedInfoStr, ThemeSetInfo.class);
                mHomeSetList.get(1).title = mSheepSelectedInfo.getText();
            } catch (Exception e) {
                e.printStackTrace();
                mSheepSelectedInfo = new ThemeSetInfo("15-20页", "lengthy");
            }
        } else {
            mSheepSelectedInfo = new ThemeSetInfo("15-20页", "lengthy");
        }

        String audienceSelectedInfoStr = (String) SPUtils.get("AUDIENCE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(audienceSelectedInfoStr)) {
            try {
                mAudienceSelectedInfo = GsonUtils.jsonToBean(audienceSelectedInfoStr, ThemeSetInfo.class);
                mHomeSetList.get(2).title = mAudienceSelectedInfo.getAudience();
            } catch (Exception e) {
                e.printStackTrace();
                mAudienceSelectedInfo = new ThemeSetInfo("大众", "大众");
            }
        } else {
            mAudienceSelectedInfo = new ThemeSetInfo("大众", "大众");
        }

        String sceneSelectedInfoStr = (String) SPUtils.get("SCENE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(sceneSelectedInfoStr)) {
            try {
                // Scene and language are restored without touching mHomeSetList, because no
                // home-list slot shows them.
                mSceneSelectedInfo = GsonUtils.jsonToBean(sceneSelectedInfoStr, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                mSceneSelectedInfo = new ThemeSetInfo("通用", "通用");
            }
        } else {
            mSceneSelectedInfo = new ThemeSetInfo("通用", "通用");
        }

        String languageSelectedInfoStr = (String) SPUtils.get("LANGUAGE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(languageSelectedInfoStr)) {
            try {
                mLanguageSelectedInfo = GsonUtils.jsonToBean(languageSelectedInfoStr, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                mLanguageSelectedInfo = new ThemeSetInfo("中文", "zh_hans");
            }
        } else {
            mLanguageSelectedInfo = new ThemeSetInfo("中文", "zh_hans");
        }
    }

    private void initClick() {
        // Back finishes the host activity rather than popping the fragment; the null check covers
        // a click that arrives after the fragment has detached.
        getBinding().mBackIv.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        getBinding().mSubmitIv.setOnClickListener(view -> mSubmitIvClick());
        getBinding().mMoreSetTv.setOnClickListener(view -> showSetUpDialog());
        getBinding().mMoreTopicTv.setOnClickListener(view -> {
        });
        getBinding().mPaperPptIv.setOnClickListener(view -> {
        });
        getBinding().mCoursewarePptLl.setOnClickListener(view -> {
        });
        getBinding().mMoreTempTv.setOnClickListener(view -> {
            Intent intent = new Intent(requireActivity(), TemplateActivity.class);
            startActivity(intent);
        });
        getBinding().mRightTv.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), MyWorkActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Submission requires a valid login; otherwise it goes to login and drops the input. Topics of
     * 50 or more characters open a dialog that offers the long-text or outline converters or
     * continuing anyway, topics of 4 or fewer ask for confirmation, and lengths 5 to 49 go
     * straight to generateAnOutline.
     */
    private void mSubmitIvClick() {
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(requireActivity()); // 跳登录
            return;
        }

        String content = Objects.requireNonNull(getBinding().mInputCet.getText()).toString();

        // Whitespace is stripped only for this emptiness test, so "   " is rejected with a toast.
        // The length checks below count the raw text, so "  ab  " (length 6) skips the too-few
        // dialog.
        if (StringUtil.isEmpty(content.replaceAll("\\s+", ""))) {
            toast("请输入PPT主题");
        } else {
            // Each dialog path returns right after showing its dialog; generation then happens
            // only if the user picks the matching option in the callback.
            if (content.length() >= 50) {
                DialogHelper.showTooManyWordsDialog(requireActivity(), new BaseDialog2.OnTooManyWordsOptionListener() {
                    @Override
                    public void onLongTextToPPTSelected() {
                        Intent intent1 = new Intent();
                        // The converter screens receive the raw topic under "key", while the
                        // outline screen gets it as "MainIdea".
                        intent1.putExtra("key", content);
                        intent1.setClass(requireContext(), LongTextToPPTActivity.class);
                        startActivity(intent1);
                    }

                    @Override
                    public void onOutlineToPPTSelected() {
                        Intent intent1 = new Intent();
                        intent1.putExtra("key", content);
                        intent1.setClass(requireContext(), OutlineToPPTActivity.class);
                        startActivity(intent1);
                    }

                    @Override
                    public void onContinueGenerate() {
                        generateAnOutline(content);
                    }
                });
                return;
            }
            if (content.length()<=4) {
                DialogHelper.showTooFewWordsDialog(requireActivity(), new BaseDialog2.OnTooFewWordsOptionListener() {
                    @Override
                    public void onSubmit() {
                        generateAnOutline(content);
                    }
                });
                return;
            }
            generateAnOutline(content);
        }
    }

    // 跳转大纲生成页面
    private void generateAnOutline(String content) {
        // Packs the topic and the current settings into extras for the streaming outline screen.
        // REPORTER is read from SharedPreferences on each call, with a fixed default when no value
        // is stored.
        Intent intent = new Intent();
        intent.putExtra("MainIdea", content);
        intent.putExtra("Sheet", mSheepSelectedInfo.getSheet());
        intent.putExtra("Language", mLanguageSelectedInfo.getLanguage());
        intent.putExtra("Audience", mAudienceSelectedInfo.getAudience());
        intent.putExtra("Scene", mSceneSelectedInfo.getScene());
        intent.putExtra("REPORTER", (String) SPUtils.get("REPORTER", "创作鹿"));
        intent.putExtra("isInputAll", mIsInputAll);
        intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
        startActivity(intent);
    }

    private void initTemplateRv() {
        mBeCommonTemplateAdapter = new BeCommonTemplateAdapter(R.layout.item_be_common_template_home);
        mBeCommonTemplateAdapter.setNewInstance(mPptTemplateList);
        // Opens the preview for the tapped template, carrying its id, cover, name, favourite
        // status and download link; the file name doubles as MainIdea.
        mBeCommonTemplateAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListPptTemplateItemBean item = mBeCommonTemplateAdapter.getItem(position);
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            intent.putExtra("PPTUrl", GrayControlManager.instance().getPptPreview() + 0);
            intent.putExtra("MainIdea", item.getFileName());
            intent.putExtra("TemplateId", item.getId());
            intent.putExtra("TemplateCover", item.getCover());
            intent.putExtra("TemplateName", item.getFileName());
            intent.putExtra("CollectStatus", item.getStatus());
            intent.putExtra("DownloadLink", item.getFileLink());
            startActivity(intent);
        });
        // Two columns, matching the eight-item page that requestTemplateList asks for (four rows).
        getBinding().mTemplateRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getBinding().mTemplateRv.setAdapter(mBeCommonTemplateAdapter);
    }

    /**
     * Fetches the first page of eight templates with custom covers, using request code "1047". On
     * success the list is always cleared first, so an empty or null response leaves the grid
     * empty. The prefix URL is saved as PPT_LINK only when records come back. Both failure
     * callbacks do nothing, so the previous list stays.
     */
    private void requestTemplateList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 8);
        map.put("isCustomCover", true);
        String json = GsonUtils.beanToJson(map);
        NetRequestUtil.pptRequest(requireContext(), "1047", json, 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                // TypeToken keeps the generic element type at runtime, so Gson builds
                // ListPptTemplateItemBean records instead of untyped maps.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> data = GsonUtils.buildGson().fromJson(response, type);
                mPptTemplateList.clear();
                if (data != null) {
                    if (data.getData() != null && data.getData().getRecord() != null && !data.getData().getRecord().isEmpty()) {
                        SPUtils.put("PPT_LINK", data.getData().getPrefixUrl());
                        int currentSize = mPptTemplateList.size();
                        mPptTemplateList.addAll(data.getData().getRecord());
                    }
                }
                mBeCommonTemplateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onFailed(String errorMsg, String promptId) {
            }
        });
    }

    private void startCreateActivity(String promptId) {
        // Resolves a promptId through the asset-backed catalogue; an unknown id shows a toast
        // naming the id instead of starting CreateActivity.
        SortInfo sortInfo = ReadAssetManager.getInstance().findByPromptId(promptId);
        if (sortInfo != null) {
            Intent intent = new Intent();
            intent.setClass(requireContext(), CreateActivity.class);
            intent.putExtra("title", sortInfo.title);
            intent.putExtra("promptId", sortInfo.promptId);
            // The creators list and examples are cast to Serializable to travel as extras, and
            // examples are added only when present.
            intent.putExtra("creaters", (Serializable) sortInfo.creaters);
            if (sortInfo.example != null) {
                intent.putExtra("examples", (Serializable) sortInfo.example);
            }
            startActivity(intent);
        } else {
            toast("该功能暂未开放: " + promptId);
        }
    }

    private void initOtherToPptWay() {
        mOtherToPptWayAdapter = new HomeToolsAdapter(R.layout.item_other_to_ppt_way);
        mOtherToPptWayAdapter.setNewInstance(DataManager.getInstance().getOtherToPptWayList());
        // Maps the tapped item's id to a converter screen: 0 document, 1 long text, 2 outline, 3
        // link. Any other id does nothing.
        mOtherToPptWayAdapter.setOnItemClickListener((adapter, view, position) -> {
            TextBean textBean = mOtherToPptWayAdapter.getItem(position);
            Intent intent = new Intent();
            switch (textBean.id) {
                case 0:
                    startActivity(new Intent(requireContext(), DocumentToPPTActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(requireContext(), LongTextToPPTActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(requireContext(), OutlineToPPTActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(requireContext(), LinkToPPTActivity.class));
                    break;
            }
        });
        getBinding().mOtherToPptWayRv.setLayoutManager(new GridLayoutManager(this.requireActivity(), 4));
        getBinding().mOtherToPptWayRv.setAdapter(mOtherToPptWayAdapter);
    }

    /**
     * Builds the dialog if it does not exist yet. setReporterOrInputWay is called after show(), on
     * the visible dialog.
     */
    private void showSetUpDialog() {
        if (mSetUpDialog == null) {
            initSetUpDialog();
        }
        mSetUpDialog.show();
        mSetUpDialog.setReporterOrInputWay();
    }

    private void initSetUpDialog() {
        mSetUpDialog = new SetUpDialog(this.requireActivity());
        // On confirm, all five settings and the input-all flag are replaced together, each setting
        // is saved as JSON under the same key initData reads, and the three visible home-list
        // slots are refreshed.
        mSetUpDialog.setOnSetupConfirmedListener((modelSelectedInfo, sheepSelectedInfo, audienceSelectedInfo, sceneSelectedInfo, languageSelectedInfo, isInputAll) -> {
            mModelSelectedInfo = modelSelectedInfo;
            mSheepSelectedInfo = sheepSelectedInfo;
            mAudienceSelectedInfo = audienceSelectedInfo;
            mSceneSelectedInfo = sceneSelectedInfo;
            mLanguageSelectedInfo = languageSelectedInfo;
            mIsInputAll = isInputAll;

            // 存储modelSelectedInfo到SP
            SPUtils.put("MODEL_SELECTED_INFO", GsonUtils.beanToJson(modelSelectedInfo));
            // 存储sheepSelectedInfo到SP
            SPUtils.put("SHEEP_SELECTED_INFO", GsonUtils.beanToJson(mSheepSelectedInfo));
            // 存储audienceSelectedInfo到SP
            SPUtils.put("AUDIENCE_SELECTED_INFO", GsonUtils.beanToJson(mAudienceSelectedInfo));
            // 存储sceneSelectedInfo到SP
            SPUtils.put("SCENE_SELECTED_INFO", GsonUtils.beanToJson(mSceneSelectedInfo));
            // 存储languageSelectedInfo到SP
            SPUtils.put("LANGUAGE_SELECTED_INFO", GsonUtils.beanToJson(mLanguageSelectedInfo));
            // Slots 0-2 of the home settings list must exist: 0 shows the model name and icon, 1
            // the page-count text, and 2 the audience.
            mHomeSetList.get(0).title = mModelSelectedInfo.name;
            mHomeSetList.get(0).text = mModelSelectedInfo.icon;
            mHomeSetList.get(1).title = mSheepSelectedInfo.getText();
            mHomeSetList.get(2).title = mAudienceSelectedInfo.getAudience();
            mHomeSetAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Every cell of the three-column settings grid opens the same setup dialog, whichever slot is
     * tapped. The adapter is given mHomeSetList, which initData and the confirm listener then edit
     * item by item.
     */
    private void initSetData() {
        mHomeSetList = DataManager.getInstance().getHomeSetList();
        mHomeSetAdapter = new HomeSetAdapter();
        mHomeSetAdapter.setNewInstance(mHomeSetList);
        mHomeSetAdapter.setOnItemClickListener((adapter, view, position) -> showSetUpDialog());
        getBinding().mToolsRv.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        getBinding().mToolsRv.setAdapter(mHomeSetAdapter);
    }

    /**
     * True only when the fragment is resumed, not hidden, and marked visible to the user; all
     * three are needed because a fragment can be resumed while hidden inside a tab host.
     */
    public boolean isFragmentForeground() {
        return isResumed() && !isHidden() && getUserVisibleHint();
    }

    /**
     * Loads the theme examples once and uses them in two places: the "example" button cycles
     * through them into the input, and a popup list under the input lets the user pick one, which
     * also hides the keyboard.
     */
    private void initThemeExamples() {
        currentExampleThemeIndex = 0;
        mThemeList = DataManager.getInstance().getThemeExamples(requireActivity());
        getBinding().mExampleTheme.setOnClickListener(view2 -> {
            // Reads before incrementing, so with three examples successive taps show 0, 1, 2, then
            // 0 again. An empty example list would make get(0) throw here.
            TextBean textBean = mThemeList.get(currentExampleThemeIndex);
            getBinding().mInputCet.setText(textBean.title);

            currentExampleThemeIndex++;
            if (currentExampleThemeIndex >= mThemeList.size()) {
                currentExampleThemeIndex = 0;
            }
        });

        View popupView = LayoutInflater.from(requireContext()).inflate(R.layout.theme_examples, null);
        RecyclerView rvView = (RecyclerView) popupView.findViewById(R.id.recycler_view);
        mThemeExamplesAdapter = new ThemeExamplesAdapter();
        mThemeExamplesAdapter.setNewInstance(mThemeList);
        mThemeExamplesAdapter.setOnItemClickListener((adapter, view2, position) -> {
            TextBean textBean = mThemeExamplesAdapter.getItem(position);
            getBinding().mInputCet.setText(textBean.title);
            // Moves the caret to the end of the inserted title, so further typing appends to it.
            getBinding().mInputCet.setSelection(getBinding().mInputCet.getText().length());

            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getBinding().mInputCet.getWindowToken(), 0);
            }
        });
        rvView.setLayoutManager(new FlowLayoutManager());
        rvView.setAdapter(mThemeExamplesAdapter);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This width is provisional; the keyboard listener sets the real width each time before
        // showing the popup.
        popupWindow.setWidth(getBinding().mInputLl.getWidth());
        popupWindow.setOutsideTouchable(false);

        // Shows the popup only when the keyboard opens, the setup dialog is not showing, and
        // isShowThemeExamples is true; every other case dismisses it.
        mThemeKeyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(requireActivity(), open -> {
            if (open && !mSetUpDialog.isShowing()) {
                if (isShowThemeExamples) {
                    ViewGroup parentView = (ViewGroup) getBinding().mInputLl.getParent();
                    // Posting to the parent runs the sizing after the pending layout pass, so the
                    // widths and screen location read below are the laid-out values.
                    parentView.post(() -> {
                        popupWindow.setWidth(parentView.getWidth() - 4); // 设置PopupWindow的宽度为父视图的宽度

                        // 计算 PopupWindow 的高度
                        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                        // 获取 mInputLl 的屏幕位置
                        int[] location = new int[2];
                        getBinding().mInputLl.getLocationOnScreen(location);

                        // Centres the popup on the input: with the input at x=40 and width 600 and
                        // a popup of width 680, xOffset = 40 - (680 - 600) / 2 = 0.
                        int xOffset = location[0]; // 使 popupWindow 居中
                        if (popupWindow.getWidth() != getBinding().mInputLl.getWidth()) {
                            xOffset = xOffset - (popupWindow.getWidth() - getBinding().mInputLl.getWidth()) / 2;
                        }

                        // 计算弹出菜单的 Y 坐标，使其显示在 mInputLl 下方
                        int yOffset = location[1] + getBinding().mInputLl.getHeight();

                        // 显示 PopupWindow
                        popupWindow.showAtLocation(getBinding().mInputLl, Gravity.NO_GRAVITY, xOffset, yOffset);
                    });
                } else {
                    popupWindow.dismiss();
                }
            } else {
                popupWindow.dismiss();
            }
        });
    }

    private void initToolsRv() {

    }

    private void initBanners() {

    }

    private void showBanner() {
        // An empty banner list hides the carousel and skips setting up pages.
        if (mBannersList.isEmpty()) {
            getBinding().mBannerCb.setVisibility(View.GONE);
            return;
        }
        // 设置焦点显示的位置
        getBinding().mBannerCb.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        getBinding().mBannerCb.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);//设置指示器的位置
        getBinding().mBannerCb.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_items;
                    }
                }, mBannersList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // clickType is parsed as an integer, so a non-numeric value throws
                        // NumberFormatException; types other than 0, 2 and 4 do nothing.
                        switch (Integer.parseInt(mBannersList.get(position).clickType)) {
                            case 0://跳转会员页面
                                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                                break;

                            case 4://跳转帮助页面
                                HelpActivity.startThis(getActivity(), mBannersList.get(position).clickContent);
                                break;

                            case 2:// 跳转类

                                try {

                                    Intent intent = new Intent();
                                    // For type 2, clickContent must be a fully qualified activity
                                    // class name; if the class is not found, the stack trace is
                                    // printed and nothing opens.
                                    Class<?> cs = Class.forName(mBannersList.get(position).clickContent);
                                    intent.setClass(requireActivity(), cs);
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }

                                break;
                        }
                    }
                })
                //设置可以轮播
                .setCanLoop(true)
                .startTurning(3000);

        getBinding().mBannerCb.setCurrentItem(0, true);
        getBinding().mBannerCb.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newSta) {
            }
        });
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     * "refresh_the_collection" copies the new favourite status (carried as tradeno) onto the
     * matching template, and "isShow" toggles the theme-example popup.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        //更新收藏状态
        String type = event.type;
        if ("refresh_the_collection".equals(type)) {
            String id = event.getId();
            String tradeno = event.getTradeno();
            KLog.d("id = " + id);
            KLog.d("tradeno = " + tradeno);

            // findById returns -1 when the template is not on this first page, and in that case
            // the event is ignored.
            int index = mBeCommonTemplateAdapter.findById(id);
            if (index != -1) {
                ListPptTemplateItemBean itemBean = mBeCommonTemplateAdapter.getItem(index);
                if (itemBean != null) {
                    itemBean.setStatus(tradeno);
                    // Only the changed row is rebound, so the rest of the grid keeps its state.
                    mBeCommonTemplateAdapter.notifyItemChanged(index);
                }
            }
        } else if ("isShow".equals(type)) {
            isShowThemeExamples = event.isShow();

        }
    }

    private void startTypingEffect() {
        if (isTypingEffectActive) {
            return; // 防止多次调用
        }

        List<TextBean> exampleList = DataManager.getInstance().getThemeExamples(requireActivity());
        if (exampleList == null || exampleList.isEmpty()) {
            return; // 防止空指针异常
        }

        isTypingEffectActive = true;
        typingRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isTypingEffectActive) return;

                TextBean textBean = exampleList.get(currentExampleIndex);
                String currentExample = textBean.title;
                simulateTyping(currentExample, 0, () -> {
                    typingHandler.postDelayed(() -> {
                        currentExampleIndex = (currentExampleIndex + 1) % exampleList.size();
                        typingHandler.post(this);
                    }, 3000);
                });
            }
        };

        typingHandler.post(typingRunnable);
    }

    private void simulateTyping(String text, final int index, Runnable onFinished) {
        if (!isTypingEffectActive || index > text.length()) return;

        if (index == text.length()) {
            onFinished.run();
        } else {
            typingHandler.postDelayed(() -> simulateTyping(text, index + 1, onFinished), 50);
        }
    }

    private void stopTypingEffect() {
        isTypingEffectActive = false;
        typingHandler.removeCallbacksAndMessages(null);
    }

    private void initKeyboardAndInputListener() {
        // When the keyboard opens while the setup dialog is closed, makes sure the input is
        // visible and focused and puts the caret at the end of its text.
        mInputKeyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(requireActivity(), open -> {
            if (open && !mSetUpDialog.isShowing()) {
                getBinding().mInputCet.setVisibility(View.VISIBLE);
                getBinding().mInputCet.requestFocus();
                getBinding().mInputCet.setSelection(getBinding().mInputCet.getText().length());
            } else {
                Objects.requireNonNull(getBinding().mInputCet.getText()).toString().isEmpty();
            }
        });
    }

    private void initScrollListener() {
        getBinding().mInputCet.setOnTouchListener((v, event) -> {
            // Stops the scrolling parent from taking the touch stream, so a drag inside the
            // multi-line input scrolls its text rather than the page. Returning false still lets
            // the input handle the touch itself.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    @Override
    public void onDestroy() {
        // Releases the RxBus subscription and both keyboard listeners before super, so no event
        // reaches this fragment's binding after it is destroyed.
        RxBus.get().unregister(this);
        if (mThemeKeyboardUnregistrar != null) {
            mThemeKeyboardUnregistrar.unregister();
        }
        if (mInputKeyboardUnregistrar != null) {
            mInputKeyboardUnregistrar.unregister();
        }
        super.onDestroy();
    }

    /**
     * Binds one banner page: initView finds the image once per holder, and updateUI loads each
     * BannerInfo's URL into it through Glide.
     */
    public class LocalImageHolderView extends Holder<BannerInfo> {
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.m_banner_iv);
            // FIT_XY stretches each banner to fill the page exactly, without keeping its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(BannerInfo data) {
            GlideLoader.init(getActivity())
                    .applyDefault()
                    .load(data.bannerUrl)
                    .into(imageView);
        }
    }
}
