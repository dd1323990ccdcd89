/*
 * Lets the user enter or paste up to 2000 characters of text, pick one or more AI platforms, and
 * hand the text to ResultShowActivity to get a summary. The user can also copy the text or the
 * summary, clear the input, and fill the input from a photo. initView binds the views, registers
 * with RxBus and loads the platform list. The platform list fills `list` with every platform and
 * `beans` with the current selection, which requestSummary sends on. The shared Handler receives
 * results and shows the summary or a warning. onGlobalLayout scrolls the page to the bottom once
 * after a summary appears.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.PlatRvAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.PlatFormSelectDialog;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnCheckTextListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Summary2Activity extends BaseAILoadActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mMBackIv;
    private View mMDeleteLl;
    private View mMCopyTv;
    private View mMSummaryTv;
    private View mMCopySummaryTv;
    private View mPhotoFetchLl;
    private View mMPlatLl;
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mSizeTv;
    private ChineseNumberEditText mInputEt;
    private EditText mSizeEt;
    private TextView mSummaryTxtTv;
    private LinearLayout mSummaryLl;
    private NestedScrollView mScrollView;
    private LinearLayout mPlatLl;
    private ImageView mPlatIv;
    private RecyclerView mPlatRv;
    /**
     * Last summary shown; emptied by the clear action and checked before copying the summary.
     */
    String summaryStr;

    /**
     * Input text captured when the copy or summary button is tapped; requestSummary reads it, so
     * it must be set first.
     */
    String inputStr;

    /**
     * Plate codes of the current selection, passed to the platform dialog to mark its choices;
     * fixed at two slots, and unused slots stay null.
     */
    String[] dataName = new String[2];
    /**
     * Every platform returned by DataManager, offered in the selection dialog.
     */
    List<AiPlatformBean> list = new ArrayList<>();
    /**
     * Default selection built in initPlatforms before any user choice.
     */
    List<AiPlatformBean> items = new ArrayList<>();
    /**
     * Current selection: read by requestSummary and sent as the "PlateForm" extra.
     */
    List<AiPlatformBean> beans = new ArrayList<>();
    PlatRvAdapter platRvAdapter;
    String sizeStr;
    /**
     * All callbacks end on this main-thread handler, and it returns false for every message.
     * Messages that arrive after finishing starts are dropped so no views change on a closing
     * screen.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            // 1000 carries a summary that has passed the check. An empty string means the check
            // rejected it, so a violation tip is shown instead of the text.
            if (msg.what == 1000) {
                summaryStr = (String) msg.obj;
                if (StringUtil.isEmpty(summaryStr)) {
                    Utils.showTip(Summary2Activity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                } else {
                    mSummaryLl.setVisibility(View.VISIBLE);
                    mSummaryTxtTv.setText(summaryStr);
                    // Shows the summary, then waits for the next layout pass so onGlobalLayout can
                    // scroll down to it.
                    mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(Summary2Activity.this);
                }
                // A coin is consumed whether the summary was shown or rejected.
                CoinManager.getInstance().consume();
            } else if (msg.what == 2000) {
                Utils.showTip(Summary2Activity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
            } else if (msg.what == 2500) {
                String msgStr = (String) msg.obj;
                Utils.showTip(Summary2Activity.this, msgStr, "取消", "知道了", null);
            } else if (msg.what == 3000) {
                String content = (String) msg.obj;
                // Long flagged text is cut to its first and last six characters. For example, a
                // 20-character string keeps characters 0–5 and 14–19 around "..."; text of 15
                // characters or fewer is quoted in full.
                if (content.length() > 15) {
                    Utils.showTip(Summary2Activity.this, "'" + content.substring(0, 6) + "..." + content.substring(content.length() - 6, content.length()) + "'" + "以上内容含有违规，请修改后重试!", "取消", "知道了", null);

                } else {
                    Utils.showTip(Summary2Activity.this, "'" + content + "'" + "以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
            } else if (msg.what == 4000) {
                String summary = (String) msg.obj;
                // 4000 carries a raw summary. It is run through the sensitivity check, and the
                // result is sent back to this handler as a 1000 message. Result types 1 and 2
                // blank the summary, and any other type keeps it.
                SensitivityCheckUtils.sensitivityCheck(Summary2Activity.this, summary, new OnCheckTextListener() {
                    @Override
                    public void checkText(int resultType, List<String> list, String input) {
                        String checkedSummary;
                        if (resultType == 1 || resultType == 2) {
                            checkedSummary = "";
                        } else {
                            checkedSummary = summary;
                        }
                        Message message = new Message();
                        message.what = 1000;
                        message.obj = checkedSummary;
                        handler.sendMessage(message);
                    }
                });

            } else if (msg.what == 5000) {
                ToastUtil.show(Summary2Activity.this, "检测失败,请重试或者联系客服");
            }
            return false;
        }
    });

    /**
     * Views must be bound before anything else, since the later steps and the listeners use the
     * fields bindView fills. The RxBus registration here is undone in onDestroy.
     */
    @Override
    protected void initView() {
        bindView();
        RxBus.get().register(this);
        hideStatusBar(mRootLl, true, true);
        mTitleTv.setText("摘要生成");
        initPlatforms();
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(final int length) {
                // Shows the live length against the 2000 limit, e.g. "37/2000".
                mSizeTv.setText(length + "/2000");
            }
        });
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //通知父控件不要干扰
                boolean canVerticalScroll = Utils.canVerticalScroll(mInputEt);
                KLog.d(canVerticalScroll);
                if (canVerticalScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /**
     * Runs on the main thread for "refresh" events; only the "camera_sysc" type refills the input.
     */
    @Subscribe(tags = {@Tag(value = "refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }

    /**
     * 监听图片裁剪,获取识别文字
     */
    private void inputChangedListener() {
        // Returns early if the event arrives before bindView has set the input field.
        KLog.d(mInputEt == null);
        if (mInputEt == null) {
            return;
        }
        // Text is read from the "crop_txt" preference. An empty value leaves the current input
        // unchanged.
        String cropText = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropText)) {
            mInputEt.setText(cropText);
        }
        // The cursor is put at the end of whatever text is now present, e.g. after 12 characters
        // at index 12.
        int position = mInputEt.getText().toString().length();
        if (position < 0) {
            position = 0;
        }
        mInputEt.setSelection(position);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_summary2;
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.photo_fetch_ll) {
            DialogHelper.photoFetchDialog(this);
        } else if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_delete_ll) {
            // Index 1 is the second button ("清空"). Confirming clears the input, hides the summary
            // area and empties summaryStr so that copying the summary is refused.
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        mInputEt.setText("");
                        mSummaryLl.setVisibility(View.GONE);
                        summaryStr = "";
                    }
                }
            });
        } else if (id == R.id.m_copy_tv) {
            inputStr = mInputEt.getText().toString();
            if (StringUtil.isEmpty(inputStr)) {
                ToastUtil.show(this, "请输入文案!");
                return;
            } else {
                UmengUtil.useEvent("", "摘要生成,复制文本");
                ClipboardHelper.getInstance().copyToClipBoard(this, inputStr);
            }
        } else if (id == R.id.m_summary_tv) {
            inputStr = mInputEt.getText().toString();
            if (StringUtil.isEmpty(inputStr)) {
                ToastUtil.show(this, "请输入文案!");
                return;
            } else {
                //检测账户状态
                if (!UserBizInfo.instance().isValid()) {
                    Utils.goLogin(this);
                    return;
                }
                // The quota check decides the flow. Success starts the request; failure code 3
                // only shows a toast, and code 5 also opens the VIP center. Any other code does
                // nothing.
                Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                    @Override
                    public void onSuccess(int code) {
                        requestSummary();
                    }

                    @Override
                    public void onFailure(int code) {
                        switch (code) {
                            case 3:
                                toast(R.string.today_trial_procedure);
                                break;
                            case 5:
                                toast(R.string.trial_procedure);
                                startActivity(new Intent(Summary2Activity.this, VipCenterActivity.class));
                                break;
                            default:
                        }
                    }
                });
            }
        } else if (id == R.id.m_copy_summary_tv) {
            // Copying is refused until a summary exists, using the same prompt as for empty input.
            if (StringUtil.isEmpty(summaryStr)) {
                ToastUtil.show(this, "请输入文案!");
                return;
            } else {
                ClipboardHelper.getInstance().copyToClipBoard(this, summaryStr);
            }
        } else if (id == R.id.m_plat_ll) {
            PlatFormSelectDialog platFormSelectDialog = new PlatFormSelectDialog(this);
            // The dialog gets every platform plus the codes already chosen. A non-null result
            // replaces the selection through showRecyclerView.
            platFormSelectDialog.setDataList(list);
            platFormSelectDialog.setDataName(dataName);
            platFormSelectDialog.setOnChooseOptionListener(new PlatFormSelectDialog.OnChooseOptionListener() {
                @Override
                public void onChooseOption(List<AiPlatformBean> result) {
                    if (result != null) {
                        showRecyclerView(result);
                    }

                }
            });
            platFormSelectDialog.show();
        }
    }

    private void requestSummary() {
        // A blank length field falls back to "200"; the value is not checked further here.
        sizeStr = mSizeEt.getText().toString();
        if (StringUtil.isEmpty(sizeStr)) {
            sizeStr = "200";
        }
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.promptId = "216";
        paramsInfos.content = "";
        // The condition order is fixed: the length first, then the input text.
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.conditions.add(sizeStr);
        paramsInfos.conditions.add(inputStr);
        paramsInfos.isUsePlate = "YES";

        UmengUtil.useEvent("", "摘要生成,生成摘要");
        paramsInfos.isNewFormat = true;
        if (beans != null) {
            HashMap<String, Boolean> deepThinkingMap = new HashMap<>();
            HashMap<String, Boolean> onlineSearchMap = new HashMap<>();
            // Builds, per plate code, whether each platform's deepThinking and onlineSearch modes
            // are selected. Platforms without modes add no entries, and a repeated code keeps the
            // last value.
            for (AiPlatformBean bean : beans) {
                ArrayList<AiPlatformBean> mode = bean.getMode();
                if (mode != null) {
                    for (AiPlatformBean model : mode) {
                        if ("deepThinking".equals(model.getType())) {
                            deepThinkingMap.put(bean.getPlateCode(), model.isSelected());
                        } else if ("onlineSearch".equals(model.getType())) {
                            onlineSearchMap.put(bean.getPlateCode(), model.isSelected());
                        }
                    }
                }
            }
            paramsInfos.deepThinkingMap = deepThinkingMap;
            paramsInfos.onlineSearchMap = onlineSearchMap;
        }
        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        // The cast requires the selected list to be Serializable.
        intent.putExtra("PlateForm", (Serializable) beans);
        intent.putExtra("from", "摘要生成");
        startActivity(intent);

    }

    /**
     * Replaces the whole selection. With one platform, AppConfig.plateform becomes its code; with
     * two, it becomes "codeA,codeB". Other sizes leave it unchanged.
     */
    private void showRecyclerView(List<AiPlatformBean> result) {
        List<AiPlatformBean> selectBeans = result;
        int size = selectBeans.size();
        beans = selectBeans;
        if (size == 1) {
            AppConfig.plateform = selectBeans.get(0).getPlateCode();

        } else if (size == 2) {
            AppConfig.plateform = selectBeans.get(0).getPlateCode() + "," + selectBeans.get(1).getPlateCode();
        }
        // A fresh array of the same length drops old codes. For example, choosing one platform
        // after two gives {codeA, null}.
        dataName = new String[dataName.length];
        for (int i = 0; i < size; i++) {
            dataName[i] = selectBeans.get(i).getPlateCode();
        }
        // A new adapter and layout manager are set on every call rather than updating the existing
        // ones.
        platRvAdapter = new PlatRvAdapter(this);
        platRvAdapter.setData(selectBeans);
        mPlatRv.setLayoutManager(new LinearLayoutManager(this));
        mPlatRv.setAdapter(platRvAdapter);
    }

    private void initPlatforms() {
        DataManager.getInstance().getPlatFormData(new OnDataListener<List<AiPlatformBean>>() {
            @Override
            public void onSuccess(List<AiPlatformBean> platforms) {
                // VIP users start with only the first named platform selected, and others with
                // both named platforms. The choices are flagged selected on the shared objects
                // that also go into `list`.
                if (ChargeManager.getInstance().isVip()) {
                    items.clear();
                    for (int i = 0; i < platforms.size(); i++) {
                        if ("文心".equals(platforms.get(i).getPlateName())) {
                            platforms.get(i).setSelected(true);
                            items.add(platforms.get(i));
                        }
                    }
                } else {
                    items.clear();
                    for (int i = 0; i < platforms.size(); i++) {
                        if ("文心".equals(platforms.get(i).getPlateName()) || "云雀".equals(platforms.get(i).getPlateName())) {
                            platforms.get(i).setSelected(true);
                            items.add(platforms.get(i));
                        }
                    }
                }
                // Applies the default selection first, then refills the full list for the dialog.
                showRecyclerView(items);
                list.clear();
                list.addAll(platforms);
            }

            // On failure the list stays empty and no default platform is selected.
            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 66 is handled. The first picked file's path is passed to CropActivity;
        // a missing result intent only shows a toast.
        if (requestCode == 66) {
            if (data != null) {
                ArrayList<Media> selectPath = data.getParcelableArrayListExtra("select_result");
                if (selectPath.size() > 0) {
                    String imagePath = selectPath.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    startActivity(intent);
                }

            } else {
                toast("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so none reach views after destruction, and ends the RxBus
        // registration made in initView.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Override
    public void onGlobalLayout() {
        // Posting delays the scroll until layout has finished. Removing the listener makes it a
        // one-time scroll, and each shown summary adds it again.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // 滚动到底部
                mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(Summary2Activity.this);
            }
        });
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        mInputEt = (ChineseNumberEditText) findViewById(R.id.m_input_et);
        mSummaryTxtTv = (TextView) findViewById(R.id.m_summary_txt_tv);
        mSummaryLl = (LinearLayout) findViewById(R.id.m_summary_ll);
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        mSizeEt = (EditText) findViewById(R.id.m_size_et);
        // mPlatLl and mMPlatLl both refer to the m_plat_ll view; the click listener is set through
        // mMPlatLl.
        mPlatLl = (LinearLayout) findViewById(R.id.m_plat_ll);
        mPlatIv = (ImageView) findViewById(R.id.m_plat_iv);
        mPlatRv = (RecyclerView) findViewById(R.id.m_plat_rv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMDeleteLl = findViewById(R.id.m_delete_ll);
        mMCopyTv = findViewById(R.id.m_copy_tv);
        mMSummaryTv = findViewById(R.id.m_summary_tv);
        mMCopySummaryTv = findViewById(R.id.m_copy_summary_tv);
        mPhotoFetchLl = findViewById(R.id.photo_fetch_ll);
        mMPlatLl = findViewById(R.id.m_plat_ll);

        // Every clickable view goes through onViewClicked, which tells them apart by view id.
        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMDeleteLl.setOnClickListener(view -> onViewClicked(view));
        mMCopyTv.setOnClickListener(view -> onViewClicked(view));
        mMSummaryTv.setOnClickListener(view -> onViewClicked(view));
        mMCopySummaryTv.setOnClickListener(view -> onViewClicked(view));
        mPhotoFetchLl.setOnClickListener(view -> onViewClicked(view));
        mMPlatLl.setOnClickListener(view -> onViewClicked(view));
    }

}
