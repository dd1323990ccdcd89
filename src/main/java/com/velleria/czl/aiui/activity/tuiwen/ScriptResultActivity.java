/*
 * Shows a generated script text and, when the launching intent carries both "key" and "key_index",
 * streams a new generation into a StreamEditText through StreamRequest. initView binds the views,
 * reads the intent extras, wires the live word count and auto-scroll, and starts the stream one
 * second later with a single cached OnChatListener. That listener turns each server chunk into
 * typed text, cancels the stream on error codes, and clears the view's send flag when the stream
 * closes or fails. The view's isTyping and isSend flags are the shared state: save, share, export
 * and next only act when both are false. A Lottie animation stands in for the loading dialog and
 * swaps places with the tip row.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.StreamRequest;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.bean.HistoryRecords;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.bean.StreamChatErrInfo;
import com.velleria.czl.network.bean.StreamChatStrInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.StreamEditText;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.sse.EventSource;

import org.json.JSONObject;

/**
 * 推文结果
 */
public class ScriptResultActivity extends BaseAILoadActivity implements ToastAction, HandlerAction {
    private TextView mTitleTv;
    private LinearLayout mTipLl;
    private TextView mRightTv;
    private LinearLayout mRootLl;
    private ImageView mBackIv;
    private TextView tvSave;
    private LinearLayout mNextLl;
    private LottieAnimationView mLottieAnimationView;
    private StreamEditText mResultTv;

    private TextView mSaveTv, mShareTv, mExportTv;
    private TextView mSizeTv;
    private NestedScrollView mNestedScrollView;
    /**
     * Starts true, so text streamed before any user scroll follows the bottom; the scroll listener
     * clears it once the user moves more than 100px above the end.
     */
    private boolean mIsNearBottom = true;
    private boolean mIsPseudoOriginal = false;

    private String mKey;
    private ParamsInfos mParams;
    /**
     * Used only as the prefix or label of the UmengUtil analytics events sent on save, share and
     * export.
     */
    private String from;
    /**
     * Original request text; when non-empty it switches which save button is visible, and
     * requestShare sends it as "request" and also passes it to the share call.
     */
    private String content;
    /**
     * Handed to StreamRequest; it is cleared and refilled with the one listener before each
     * request, so it never holds more than that listener.
     */
    List<OnChatListener> callBackListener = new ArrayList<>();

    private View line;

    @Override
    protected int setLayout() {
        return R.layout.activity_result_script;
    }

    @Override
    protected void initView() {
        bindView();

        // Runs after bindView, so the views exist, but before any extras are read or a stream
        // starts; a repeat launch inside the 5000 window just closes the screen.
        if (Utils.isFastDoubleClick(5000)) {
            ToastUtil.show(this, "点击不要太频繁!");
            finish();//防止快速点击
            return;
        }

        hideStatusBar(mRootLl, true, true);
        mTitleTv.setText("创作结果");

        // "key" and "key_index" (a ParamsInfos) are both needed for streaming; "result" is only a
        // prefilled text.
        from = getIntent().getStringExtra("from");
        resultText = getIntent().getStringExtra("result");
        mKey = getIntent().getStringExtra("key");
        mParams = getIntent().getParcelableExtra("key_index");
        content = getIntent().getStringExtra("content");
        // The count is the String length, so a prefilled "你好世界" shows 共4字.
        if (!StringUtil.isEmpty(resultText)) {
            mResultTv.setText(resultText);
            mSizeTv.setText("共" + resultText.length() + "字");
        }

        // With request content present, the bottom save button mSaveTv and its divider replace
        // tvSave; both ids reach the same save branch in onViewClicked.
        if (!StringUtil.isEmpty(content)) {
            tvSave.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            mSaveTv.setVisibility(View.VISIBLE);
        }

        LottieCompositionFactory.fromAsset(this, "lanse.json");


        mResultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Recounts the whole text on each change, so every streamed chunk updates the count
            // and may scroll to the end.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (mResultTv != null) {
                    int length = mResultTv.getText().toString().length();
                    mSizeTv.setText("共" + length + "字");
                    scrollToBottomIfAllowed();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Example: content height 2000, view height 800 and scrollY 1150 leave 50px below, which
        // is at most 100, so it counts as near the bottom; at scrollY 1000 there are 200px left
        // and auto-scroll stops.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 获取内容高度与可见高度
            int totalHeight = v.getChildAt(0).getHeight();
            int scrollViewHeight = v.getHeight();
            int currentScrollPosition = scrollY;
            // 判断是否接近底部
            if (totalHeight - scrollViewHeight - currentScrollPosition <= 100) {
                mIsNearBottom = true;
            } else {
                mIsNearBottom = false;
            }
        });

        // Without both values the screen only shows the passed result, and no stream or loading
        // animation starts.
        if (StringUtil.isEmpty(mKey) || mParams == null) {
            KLog.d("mKey or mParams is null??");
            return;
        }

        // The request starts 1000ms after setup. Clearing first keeps a second call from adding a
        // duplicate listener to the list.
        postDelayed(() -> {
            callBackListener.clear();
            callBackListener.add(initOnChatListener());
            StreamRequest.getInstance().requestMagicChatStream(mParams, "", callBackListener);
        }, 1000);
    }

    /**
     * Called from onTextChanged, so streamed text only drags the view down while the user is
     * within the bottom threshold.
     */
    public void scrollToBottomIfAllowed() {
        if (mIsNearBottom) {
            scrollToBottom();//滚动到底部
        }
    }

    private void scrollToBottom() {
        KLog.d("scrollToBottom");
        if (mResultTv != null && mNestedScrollView != null) {
            // fullScroll is posted so it runs after the new text has been laid out; the cursor is
            // moved to the end right away.
            mNestedScrollView.post(() -> {
                if (mNestedScrollView != null) {
                    mNestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            });
            int length = mResultTv.getText().toString().length();  //get last index position of cursor
            mResultTv.setSelection(length);
        }
    }

    /**
     * Built on the first initOnChatListener call and reused on later calls, so the callbacks below
     * are the same object for every request.
     */
    private OnChatListener mOnChatListener;


    /**
     * Each call starts the loading animation and clears the streamed text, even when the cached
     * listener is returned.
     */
    private OnChatListener initOnChatListener() {

        showDialog("创作中...");

        mResultTv.clearTypingText();//清除流式文本
        if (mOnChatListener == null)
            mOnChatListener = new OnChatListener() {
                @Override
                public void onSuccess(EventSource eventSource, String id, String type, String result) {
                    // Handling goes through post, so the JSON parsing and view updates run on the
                    // handler's thread rather than the thread that delivered the event.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();//取消动画loading

                            if (mResultTv != null && !isFinishing()) {
                                try {
                                    // "code" is read as a string first; input that is not JSON or
                                    // lacks "code" throws into the catch below, which retries as
                                    // StreamChatErrInfo.
                                    JSONObject jsonObject = new JSONObject(result);
                                    String code = jsonObject.getString("code");
                                    // Code "406" only cancels the stream, with no message shown.
                                    if ("406".equals(code)) {
                                        eventSource.cancel();
                                        return;
                                    }

                                    final StreamChatStrInfo info = GsonUtils.jsonToBean(result, StreamChatStrInfo.class);
                                    // Code 200 passes the chunk's text to setTypingText after a
                                    // 2ms delay.
                                    if (info != null && info.code == 200) {
                                        postDelayed(() -> {
                                            mResultTv.setTypingText(info.getChatInfo());
                                        }, 2);
                                    } else if (info.code == 400) {
                                        eventSource.cancel();
                                        if (StringUtil.isEmpty(info.message)) {
                                            info.message = "服务器错误，请修改后重试!";
                                        }
                                        postDelayed(() -> mResultTv.setTypingText(info.message), 2);
                                        if ("次数已用完".equals(info.message)) {
                                            if (!ChargeManager.getInstance().isVip()) {
                                                ToastUtil.show(ScriptResultActivity.this, R.string.trial_procedure);
                                                startActivity(new Intent(ScriptResultActivity.this, VipCenterActivity.class));
                                            }
                                        }
                                    } else if ("用户id不存在".equals(info.message)) {
                                        eventSource.cancel();
                                        Utils.goLogin(ScriptResultActivity.this);
                                    } else {
                                        toast(info.message);
                                    }
                                } catch (Exception e) {
                                    // The fallback cancels the stream. For a code-200
                                    // StreamChatErrInfo it shows the first entry of data.results,
                                    // and if reading that throws (for example an empty list) it
                                    // shows the message instead.
                                    KLog.d(e.getMessage());
                                    eventSource.cancel();
                                    StreamChatErrInfo errInfo = GsonUtils.jsonToBean(result, StreamChatErrInfo.class);
                                    if (errInfo != null && errInfo.getCode() == 200) {
                                        try {
                                            mResultTv.setTypingText(errInfo.getData().getResults().get(0));
                                        } catch (Exception exception) {
                                            mResultTv.setTypingText(errInfo.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    });

                }

                @Override
                public void onClose() {
                    dismissDialog();//取消动画loading
                    if (mResultTv != null && !isFinishing()) {
                        if (mResultTv.isSend()) {
                            mResultTv.setSend(false);
                            mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                                @Override
                                public void onClose() {
                                    if (!ChargeManager.getInstance().isVip()) {
                                        PayInfoManage.instance(BaseApplication.getInstance()).update("", null);
                                    }
                                }
                            });
                        }

                    }

                }

                @Override
                public void onFailed() {
                    dismissDialog();//取消动画loading
                    if (mResultTv != null && !isFinishing()) {
                        mResultTv.setSend(false);
                    }
                }

                @Override
                public void onFailed(String errorCode, final List<String> illegalText, final String message) {
                    dismissDialog();//取消动画loading
                    if (mResultTv != null && !isFinishing()) {
                        mResultTv.setSend(false);
                        mResultTv.setTypingText(message);
                        if (illegalText != null) {
                            for (String content : illegalText) {
                                mResultTv.setTypingText(content);
                            }
                        }
                        mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onClose() {
                                Utils.illegalMessageCode(illegalText, mResultTv, mResultTv.getText().toString());
                            }
                        });
                    }

                }
            };
        return mOnChatListener;
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // 加载菜单资源
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.selection_menu, menu);
    }

    /**
     * Every clickable view set up in bindView ends up here, and the branch is chosen by view id.
     */
    private void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.m_back_iv:
                onBackPressed();
                break;

            case R.id.m_right_tv:
                startActivity(new Intent(this, HistoryRecordsActivity.class));
                break;

            case R.id.m_next_ll:
                String initContent = mResultTv.getText().toString();
                // Moving on is refused while text is still being typed or a request is sending,
                // and also when the text is empty; otherwise the text goes to VideoSetActivity as
                // "content".
                if (!mResultTv.isTyping() && !mResultTv.isSend()) {
                    if (StringUtil.isEmpty(initContent)) {
                        toast("请创建剧本概要或者剧本内容");
                        return;
                    }
                    intent = new Intent(this, VideoSetActivity.class);
                    intent.putExtra("content", initContent);
                    startActivity(intent);
                } else {
                    toast("正在创作中...");
                }
                break;

            // Both save buttons share this branch. The database work runs on the ThreadPoolManager
            // pool, and an exact-text lookup stops the same result from being stored twice.
            case R.id.save_tv:
            case R.id.m_save_tv:
                if (!mResultTv.isTyping() && !mResultTv.isSend()) {
                    String saveResult = mResultTv.getText().toString();
                    if (!StringUtil.isEmpty(saveResult)) {
                        UmengUtil.saveEvent(from + ",保存结果");
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                RecordResult existingRecord = AppDatabase.getHistoryRecordsDao().queryRecordByRecord2(saveResult);
                                KLog.d("rrrcccddd:" + existingRecord);
                                if (existingRecord == null) {
                                    HistoryRecords records = new HistoryRecords();
                                    records.record = saveResult;
                                    AppDatabase.getHistoryRecordsDao().insert(records);
                                    toast("保存成功!");
                                } else {
                                    toast("请勿重复保存!");
                                }
                            }
                        });
                    } else {
                        toast("请先输入文案!");
                    }
                } else {
                    toast("思考中，请稍后尝试");
                }


                break;

            case R.id.m_share_tv:
                // Sharing uses the same typing and send gate as save, then requestShare sends the
                // text to the server.
                if (!mResultTv.isTyping() && !mResultTv.isSend()) {
                    String shareText = mResultTv.getText().toString();
                    if (!StringUtil.isEmpty(shareText)) {
                        UmengUtil.exportEvent(from, "分享结果");
                        requestShare(shareText);
                    } else {
                        toast("请先输入文案!");
                    }
                } else {
                    toast("思考中，请稍后尝试");
                }


                break;

            case R.id.export_tv:
                // Unlike save and share, export passes the text to FileUtil.exportTxt without
                // checking whether it is empty.
                if (!mResultTv.isTyping() && !mResultTv.isSend()) {
                    String exportText = mResultTv.getText().toString();
                    UmengUtil.saveEvent(from + ",导出结果");
                    FileUtil.exportTxt(exportText, this);
                } else {
                    toast("思考中，请稍后尝试");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends {"request": content, "response": text} with request code "1155". On success it builds
     * the share path from the returned uuid, for example base + "?shareUuid=abc&userid=42".
     */
    private void requestShare(String response) {
        Map<String, String> map = new HashMap<>();
        map.put("request", content);
        map.put("response", response);
        String requestJson = new Gson().toJson(map);
        NetRequestUtil.httpRequest(this, "1155", requestJson, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                Data data = new Gson().fromJson(response, Data.class);
                Utils.shareWxSmall(ScriptResultActivity.this,
                        GrayControlManager.instance().shareWxSmallPath() + "?shareUuid=" + data.data.shareUuid + "&userid=" + UserBizInfo.instance().userid, content);

            }

            @Override
            public void onFailed(String errMessage) {
                toast(StringUtil.isEmpty(errMessage) ? "分享失败，请稍后重试" : errMessage);
            }
        });
    }

    /**
     * Prefilled text from the "result" extra, set in initView.
     */
    String resultText;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        removeCallbacks();
        KLog.d("mResultTv is null " + (mResultTv == null));
        if (mResultTv != null && mResultTv.isTyping()) {
            postDelayed(() -> {
                PayInfoManage.instance(BaseApplication.getInstance()).update("", null);
            }, 5000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StreamRequest.getInstance().removeEventListener();
        if (mResultTv != null) {
            mResultTv.clearTypingText();
        }
    }

    @Override
    protected void goBack() {

    }

    @Override
    public void showDialog(String text) {
        startAnima();
    }

    @Override
    public void dismissDialog() {
        stopAnima();
    }

    /**
     * Posted so it can be called from any thread. It restarts from progress 0 only when the
     * animation is not already playing, so repeated calls do not restart it.
     */
    private void startAnima() {
        post(() -> {

            if (mLottieAnimationView != null) {
                mLottieAnimationView.setVisibility(View.VISIBLE);
                mTipLl.setVisibility(View.GONE);
                if (!mLottieAnimationView.isAnimating()) {
                    mLottieAnimationView.setProgress(0f);
                    mLottieAnimationView.playAnimation();
                }
            }
        });

    }


    /**
     * Cancels only a running animation, but always hides the animation view and brings the tip row
     * back.
     */
    private void stopAnima() {
        post(() -> {

            if (mLottieAnimationView != null) {
                if (mLottieAnimationView.isAnimating()) {
                    KLog.d("currentThread = " + Thread.currentThread().getName());
                    mLottieAnimationView.cancelAnimation();
                }

                mLottieAnimationView.setVisibility(View.GONE);
                mTipLl.setVisibility(View.VISIBLE);
            }

        });
    }


    /**
     * initView calls this first. Seven views are given a lambda that passes the click to
     * onViewClicked; mResultTv gets no click listener.
     */
    private void bindView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);

        mShareTv = findViewById(R.id.m_share_tv);
        mResultTv = findViewById(R.id.m_result_tv);
        mRightTv = findViewById(R.id.m_right_tv);

        mSizeTv = findViewById(R.id.size_tv);
        mNestedScrollView = findViewById(R.id.nested_scrollview);
        mLottieAnimationView = findViewById(R.id.animation_view);
        mTipLl = findViewById(R.id.m_tip_ll);
        tvSave = findViewById(R.id.save_tv);
        line = findViewById(R.id.line);
        mSaveTv = findViewById(R.id.m_save_tv);
        mBackIv = findViewById(R.id.m_back_iv);
        mNextLl = findViewById(R.id.m_next_ll);

        mExportTv = findViewById(R.id.export_tv);

        mBackIv.setOnClickListener(v -> onViewClicked(v));
        mShareTv.setOnClickListener(v -> onViewClicked(v));
        mNextLl.setOnClickListener(v -> onViewClicked(v));
        mSaveTv.setOnClickListener(v -> onViewClicked(v));
        tvSave.setOnClickListener(v -> onViewClicked(v));
        mRightTv.setOnClickListener(v -> onViewClicked(v));
        mExportTv.setOnClickListener(v -> onViewClicked(v));

    }

}
