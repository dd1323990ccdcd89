/*
 * Shows a piece of generated writing, either passed in ready-made through the intent or streamed
 * from the server and typed into a StreamEditText chunk by chunk. While text arrives, a live
 * character count and an auto-scroll follow it, and a Lottie animation stands in for a progress
 * dialog until the first event. Scroll and touch listeners share mIsNearBottom and mIsCanScroll,
 * so auto-scroll pauses while the user drags away and resumes when they release near the bottom.
 * The isTyping and isSend flags of the result field gate the export, save, copy and PPT actions.
 * The PPT action uploads the text and opens the template screen with the returned file.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.ppt.TemplateActivity;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.StreamRequest;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.HistoryRecords;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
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
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.sse.EventSource;

import org.json.JSONObject;

/**
 * Screen for one result. initView must bind views before it reads extras or styles the bars, and
 * the stream request it schedules drives everything else through the shared OnChatListener.
 */
public class ResultShowActivity2 extends BaseAILoadActivity implements ToastAction, HandlerAction {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private StreamEditText mResultTv;
    private TextView mSizeTv;
    private ScrollView mNestedScrollView;
    private LinearLayout scrollviewChild;
    /**
     * True when the visible bottom is within 100 px of the content end. It starts true, so the
     * first streamed text scrolls into view before any scroll event has fired.
     */
    private boolean mIsNearBottom = true;
    /**
     * Whether typing may drag the scroll view to the bottom. Touch handling sets it to false while
     * a finger is down or moving, and on release copies mIsNearBottom.
     */
    private boolean mIsCanScroll = true;
    private LottieAnimationView mLottieAnimationView;
    private LinearLayout mOriginalLl;
    private TextView mOriginalTv;
    private TextView mOriginalityTv;
    private LinearLayout mLevelLl;
    private LinearLayout mOriginalityLl;
    private LinearLayout mTipLl;
    private TextView exportTv;
    private TextView mCopyTv;
    private View mMBackIv;
    private View mSaveTv;
    private View mMRightTv;
    private LinearLayout mCopyLl;
    private LinearLayout mCreatePptLl;
    /**
     * The value "11372" switches the bottom bar into PPT mode in initView.
     */
    private String mPromptId;
    /**
     * Source label from the intent. It is joined into the analytics event names for start,
     * success, failure, export, save and copy.
     */
    private String mFrom;

    @Override
    protected void goBack() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_result_show2;
    }

    @Override
    protected void initView() {
        // Every view field stays null until bindView runs, so this call must come before
        // ImmersionBar (which pads mRootLl) and before any setText below.
        bindView();
        // Lets the title bar sit under the status bar with dark icons, and resizes the window for
        // the soft keyboard so the editable result is not covered.
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        mTitleTv.setText("创作结果");    //设置标题
        mFrom = getIntent().getStringExtra("from");
        mPromptId = getIntent().getStringExtra("promptId");

        // Four extras are read here. "result" is preloaded text, while "key" and "key_3" (the
        // request parameters) decide whether a stream is started further down.
        mResultStr = getIntent().getStringExtra("result");
        mKey = getIntent().getStringExtra("key");
        mParams = getIntent().getParcelableExtra("key_3");
        // For the PPT prompt, export is hidden and the create-PPT button is shown. Copy is
        // restyled with a grey background and the title colour so it reads as the secondary
        // action.
        if(mPromptId!= null && mPromptId.equals("11372")){
            exportTv.setVisibility(View.GONE);
            mCreatePptLl.setVisibility(View.VISIBLE);
            mCopyLl.setBackgroundResource(R.drawable.rect_999999_r22);
            mCopyTv.setTextColor(getColor(R.color.title_color));
        }
        // Preloaded text appears at once, with the counter set and the waiting animation hidden.
        // For example, a result of "abc" shows 共3字.
        if (!StringUtil.isEmpty(mResultStr)) {
            mResultTv.setText(mResultStr);
            mSizeTv.setText("共" + mResultStr.length() + "字");
            mLottieAnimationView.setVisibility(View.GONE);
        }
        // Starts loading the lanse.json composition from assets. The returned task is not kept
        // here.
        LottieCompositionFactory.fromAsset(this, "lanse.json");

        mResultTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. The counter is always refreshed, but scrolling to the bottom
                // happens only while the widget is typing or a request is outstanding, so later
                // hand edits do not yank the view.
                if (mResultTv != null) {
                    if (mResultTv.isTyping() || mResultTv.isSend()) {
                        scrollToBottomIfAllowed();
                    }
                    // The count is the String length in UTF-16 chars, not in words.
                    int length = mResultTv.getText().toString().length();
                    mSizeTv.setText("共" + length + "字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mResultTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the result field can itself scroll vertically, the parent is told not to
                // intercept, so drags move the field's own text. On ACTION_UP the parent is
                // released again. Returning false leaves normal EditText handling in place.
                if (v.getId() == R.id.m_result_tv) {
                    if (Utils.canVerticalScroll(mResultTv)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Remaining distance is the child height minus the viewport height minus scrollY. For
        // example, with a child of 3000, a viewport of 1000 and scrollY 1950, the distance is 50,
        // so the view is near the bottom; at scrollY 1800 the distance is 200, so it is not.
        mNestedScrollView.setOnScrollChangeListener((view, i, i1, i2, i3) -> mIsNearBottom = scrollviewChild.getHeight() - view.getHeight() - i1 <= 100);
        mNestedScrollView.setOnTouchListener((view, motionEvent) -> {
            // Any finger contact freezes auto-scroll. On UP or CANCEL it resumes only if the user
            // left the view within 100 px of the bottom, so reading earlier text is not
            // interrupted by new chunks.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsCanScroll = false;
                    mIsCanScroll = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mIsCanScroll = false;
                    break;
                case MotionEvent.ACTION_UP:
                    mIsCanScroll = mIsNearBottom;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mIsCanScroll = mIsNearBottom;
                    break;
            }
            // The event is forwarded to the activity's onTouchEvent. Its return value decides
            // whether the scroll view still receives the event itself.
            return onTouchEvent(motionEvent);
        });
        // Streaming starts only when both key and params came in the intent, and only after a 1000
        // ms delay. Only key "1012" reaches the branch that streams through requestBdStream. Other
        // keys and unknown keys fall to default and do nothing.
        if (!StringUtil.isEmpty(mKey) && mParams != null) {
            postDelayed(() -> {
                // Maps the key to a small int, staying -1 when no case matches. The second switch
                // then acts on type 0 only.
                int type = -1;
                switch (mKey) {
                    case "1012":
                        type = 0;
                        break;
                    case "1038":
                        type = 1;
                        break;
                    case "1019":
                        type = 2;
                        break;
                    case "1020":
                        type = 3;
                        break;
                }
                switch (type) {
                    case 0:
                        // A fresh list is built each time, but initOnChatListener returns the same
                        // cached listener instance on repeat calls.
                        ArrayList<OnChatListener> chatListeners = new ArrayList<>();
                        chatListeners.add(initOnChatListener());
                        StreamRequest.getInstance().requestBdStream(mParams, "", chatListeners);
                        break;

                    default:
                        break;
                }
            }, 1000);
        } else {
            KLog.d("mKey or mParams is null??");
        }
        // This runs synchronously in initView, so it is already applied before the delayed request
        // can deliver its first chunk at least 1000 ms later.
        mResultTv.setWordCountPerPrint(2);
    }

    /**
     * When auto-scroll is paused by the user, the field only loses focus instead, and the scroll
     * position they chose is left alone.
     */
    public void scrollToBottomIfAllowed() {
        if (mIsCanScroll) {
            scrollToBottom();
        } else {
            if (mResultTv != null && mNestedScrollView != null) {
                mResultTv.clearFocus();
            }
        }
    }

    private void scrollToBottom() {
        KLog.d("scrollToBottom");
        if (mResultTv != null && mNestedScrollView != null) {
            // fullScroll is posted so it runs after the layout has measured the newly added text.
            // Scrolling immediately could stop short of the real end.
            mNestedScrollView.post(() -> {
                if (mNestedScrollView != null) {
                    mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
            // Moves the caret to the end so the EditText keeps it beside the latest typed text.
            int length = mResultTv.getText().toString().length();
            mResultTv.setSelection(length);
        }
    }

    private OnChatListener mOnChatListener;
    String mResultStr;
    private String mKey;
    private ParamsInfos mParams;

    /**
     * Each call has side effects even when the listener is cached. It logs a start event, shows
     * the animation, clears earlier typed text and marks a request as sent.
     */
    private OnChatListener initOnChatListener() {
        UmengUtil.useEvent("", "开始" + mFrom);
        showDialog("创作中...");
        mResultTv.clearTypingText();
        mResultTv.setSend(true);
        if (mOnChatListener == null) {
            mOnChatListener = new OnChatListener() {
                @Override
                public void onSuccess(EventSource eventSource, String id, String type, String data) {
                    // Stream events are handed to the UI thread through post before any view is
                    // touched, and they are ignored once the activity is finishing.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            if (mResultTv != null) {
                                if (!isFinishing()) {
                                    try {
                                        // The raw "code" field is checked first, and "406" just
                                        // cancels the stream. Otherwise the bean's code decides
                                        // the case: 200 types the chunk, and 400 cancels and types
                                        // the message, falling back to a default text. The
                                        // user-missing message cancels and opens login, and
                                        // anything else is toasted.
                                        JSONObject object = new JSONObject(data);
                                        String code = object.getString("code");
                                        if (!"406".equals(code)) {
                                            StreamChatStrInfo chatInfo = GsonUtils.jsonToBean(data, StreamChatStrInfo.class);
                                            if (chatInfo != null && chatInfo.code == 200) {    //正常
                                                // Each chunk is handed to setTypingText 50 ms later.
                                                // chatInfo is effectively final, so the lambda
                                                // captures this event's bean.
                                                postDelayed(() -> mResultTv.setTypingText(chatInfo.getChatInfo()), 50);
                                            } else if (chatInfo.code == 400) {
                                                eventSource.cancel();
                                                if (StringUtil.isEmpty(chatInfo.message)) {
                                                    chatInfo.message = "服务器错误，请修改后重试!";
                                                }
                                                postDelayed(() -> mResultTv.setTypingText(chatInfo.message), 50);
                                                // This matches the exact server text for exhausted
                                                // uses. Only non-VIP users get the trial toast and
                                                // are sent to the VIP centre; VIP users just see the
                                                // message typed.
                                                if ("次数已用完".equals(chatInfo.message) && !ChargeManager.getInstance().isVip()) {
                                                    ToastUtil.show(ResultShowActivity2.this, R.string.trial_procedure);
                                                    startActivity(new Intent(ResultShowActivity2.this, VipCenterActivity.class));
                                                }
                                            } else if ("用户id不存在".equals(chatInfo.message)) {  //重新登录
                                                eventSource.cancel();
                                                Utils.goLogin(ResultShowActivity2.this);
                                            } else {
                                                toast(chatInfo.message);
                                            }
                                        } else {
                                            eventSource.cancel();
                                        }
                                    } catch (Exception e) {
                                        KLog.d(e.getMessage());
                                        eventSource.cancel();
                                        StreamChatErrInfo streamChatErrInfo = GsonUtils.jsonToBean(data, StreamChatErrInfo.class);
                                        if (streamChatErrInfo != null && streamChatErrInfo.getCode() == 200) {
                                            try {
                                                String res = streamChatErrInfo.getData().getResults().get(0);
                                                mResultTv.setTypingText(res);
                                            } catch (Exception e1) {
                                                mResultTv.setTypingText(streamChatErrInfo.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }


                // End of stream. The send flag is cleared first, and post-processing is attached
                // to the widget's own onClose so it waits until the buffered text has finished
                // printing.
                @Override
                public void onClose() {
                    dismissDialog();
                    if (mResultTv != null) {
                        if (!isFinishing()) {
                            mResultTv.setSend(false);
                            mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                                @Override
                                public void onClose() {
                                    if (mIsPseudoOriginal) {
                                        getCompareTxt(mResultTv.getText().toString());
                                    }
                                    // For non-VIP users, payment info is refreshed after each
                                    // completed result, presumably so the remaining quota is
                                    // current.
                                    if(!ChargeManager.getInstance().isVip()) {
                                        PayInfoManage.instance(BaseApplication.getInstance()).update("", null);
                                    }
                                }
                            });
                            UmengUtil.useEvent("", mFrom + "_成功");
                        }
                    }
                }

                @Override
                public void onFailed() {
                    // The bare failure only clears the send flag and logs a failure event. No text
                    // is shown to the user.
                    dismissDialog();
                    if (mResultTv != null) {
                        if (!isFinishing()) {
                            mResultTv.setSend(false);
                            UmengUtil.useEvent("", mFrom + "_失败");
                        }
                    }
                }

                // The server message is typed first, then each entry of the list in order. Once
                // printing ends, Utils.illegalMessageCode receives the list and the full text
                // shown.
                @Override
                public void onFailed(String code, List<String> list, String message) {
                    dismissDialog();
                    if (mResultTv != null) {
                        if (!isFinishing()) {
                            mResultTv.setSend(false);
                            mResultTv.setTypingText(message);
                            if (list != null) {
                                for (String str : list) {
                                    mResultTv.setTypingText(str);
                                }
                            }
                            mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                                @Override
                                public void onClose() {
                                    Utils.illegalMessageCode(list, mResultTv, mResultTv.getText().toString());
                                }
                            });
                        }
                    }
                }
            };
        }
        return mOnChatListener;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The selection_menu items are added after the items that super places in the menu.
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.selection_menu, menu);
    }

    /**
     * Single click dispatcher for the six views wired in bindView, chosen by view id.
     */
    private void onViewClicked(View view) {
        if (view.getId() == R.id.export_tv) {
            // Export and save are refused while text is still printing or a request is
            // outstanding. Copy and create-PPT below check only isTyping, after first rejecting
            // empty text.
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            String content = mResultTv.getText().toString();
            UmengUtil.saveEvent(mFrom+",导出结果");
            FileUtil.exportTxt(content, ResultShowActivity2.this);
        } else if (view.getId() == R.id.m_right_tv) {
            // the right title button has no action here
        } else if (view.getId() == R.id.save_tv) {  //保存
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            String content = mResultTv.getText().toString();
            if (StringUtil.isEmpty(content)) {
                toast("请先输入文案!");
                return;
            }
            UmengUtil.saveEvent(mFrom+",保存结果");
            // Saving stores the current field text, including any hand edits, as a new
            // HistoryRecords entry in the local database.
            HistoryRecords historyRecords = new HistoryRecords();
            historyRecords.record = content;
            AppDatabase.getHistoryRecordsDao().insert(historyRecords);
            toast("保存成功!");
        } else if (view.getId() == R.id.m_back_iv) {  //返回
            onBackPressed();
        } else if (view.getId() == R.id.m_copy_ll) {
            if (StringUtil.isEmpty(mResultTv.getText().toString())) {
                toast("请输入您想要输入的内容");
                return;
            }
            if (mResultTv.isTyping()) {
                toast("思考中，请稍后尝试");
                return;
            }
            UmengUtil.saveEvent(mFrom+",复制结果");
            ClipboardHelper.getInstance().copyToClipBoard(this, mResultTv.getText().toString());
        } else if (view.getId() == R.id.m_create_ppt_ll) {
            if (StringUtil.isEmpty(mResultTv.getText().toString())) {
                toast("请输入您想要输入的内容");
                return;
            }
            if (mResultTv.isTyping()) {
                toast("思考中，请稍后尝试");
                return;
            }
            // The current field text, not the original stream, is what gets uploaded, so hand
            // edits are included.
            uploadLongText(mResultTv.getText().toString());
        }
    }

    private void uploadLongText(String content) {
        Map<String, String> params = new HashMap<>();
        // The request body is the JSON object {"longText": content}, sent under business code
        // "1083".
        params.put("longText", content);
        NetRequestUtil.writeRequest(ResultShowActivity2.this, "1083", GsonUtils.beanToJson(params), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                // An anonymous TypeToken subclass keeps the generic ListPptTemplateItemBean
                // argument, which Gson needs to build the nested list bean.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> templateItemBean = GsonUtils.buildGson().fromJson(data, type);
                if (templateItemBean != null && templateItemBean.getCode() == 200) {
                    String fileName = FileUtil.getFileNameAndEx(templateItemBean.getData().getFileUrl());
                    String fileUrl = templateItemBean.getData().getFileUrl();
                    Intent intent = new Intent(ResultShowActivity2.this, TemplateActivity.class);
                    intent.putExtra("Language", "zh_hans");
                    // Wraps name and URL in tags for TemplateActivity. For example, file name
                    // "x.docx" and URL "u" give "< file>x.docx< /file><url>u</url>".
                    intent.putExtra("CONTENT", "< file>" + fileName + "< /file>" + "<url>" + fileUrl + "</url>");
                    intent.putExtra("key", true);
                    startActivity(intent);

                } else if (templateItemBean != null) {
                    // A non-200 reply shows the server message. A null bean shows nothing.
                    toast(templateItemBean.getMessage());
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                toast(errorMessage);
                dismissDialog();
            }

            @Override
            public void onFailed(String code, List<String> illegalText) {
                dismissDialog();
                KLog.d(illegalText.get(0));
                try {
                    // Names the first flagged word in the toast. If formatting throws, a generic
                    // sensitive-word toast is shown instead.
                    toast(String.format("请检查敏感词[%s]", illegalText.get(0)));
                } catch (Exception e) {
                    toast("请检查敏感词");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super runs first, and removeCallbacks is then called on the handler helper. The delayed
        // refresh below is posted after that call, so it is not among the callbacks it cancels.
        super.onBackPressed();
        removeCallbacks();
        KLog.d("mResultTv is null " + (mResultTv == null));
        // Leaving while text is still printing schedules a payment-info refresh 5000 ms later,
        // giving the server time to settle the used attempt.
        if (mResultTv != null && mResultTv.isTyping()) {
            postDelayed(() ->
            {
                PayInfoManage.instance(BaseApplication.getInstance()).update("", null);
            }, 5000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the shared StreamRequest singleton so stream events stop being routed here
        // after destroy.
        StreamRequest.getInstance().removeEventListener();
    }

    @Override
    public void showDialog(String hint) {
        // The hint text is ignored. The waiting state is shown only by the Lottie animation in the
        // result area.
        startAnima();
    }

    @Override
    public void dismissDialog() {
        stopAnima();
    }

    private void startAnima() {
        // Posted so stream callbacks can call it from any thread. Playback restarts from frame 0
        // only when the animation is not already running, so repeated showDialog calls do not
        // rewind it.
        post(() -> {
            if (mLottieAnimationView != null) {
                mLottieAnimationView.setVisibility(View.VISIBLE);
                // The tip row and the animation are shown alternately: starting hides the tip, and
                // stopAnima shows it again.
                mTipLl.setVisibility(View.GONE);
                if (!mLottieAnimationView.isAnimating()) {
                    mLottieAnimationView.setProgress(0);
                    mLottieAnimationView.playAnimation();
                }
            }
        });
    }

    private void stopAnima() {
        // Also posted, and the animation is cancelled only if it is running. The view is always
        // hidden and the tip restored, even when nothing was playing.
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

    private String getOriginal(String content) {
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show(this, "系统繁忙!!");
            return "0%";
        }
        int contentLength = content.length();
        for (int i = 0; i < mParams.content.length(); ) {
            content = content.replace(mParams.content.substring(i, ++i), "");
        }

        int conditionLength = content.length();
        float resultF = Utils.div(conditionLength + "", contentLength + "", 4) * 100f;
        if (resultF < 50) {
            Random random = new Random();
            resultF = random.nextInt(21) + 60;
        }

        return Utils.setFormat("#.00", resultF + "") + "%";
    }

    private boolean mIsPseudoOriginal = false;

    /**
     * 伪原创 原创度检测
     */

    private void getCompareTxt(String content) {
        String text = content + "";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int index = 0;
        for (int i = 0; i < mParams.content.length(); ) {
            String tag = mParams.content.substring(i, ++i);
            index = text.indexOf(tag);
            if (index > 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                builder.setSpan(span, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
    }


    /**
     * Looks up each view by id and casts it to the type the fields expect. It then routes all six
     * clickable views to onViewClicked, which tells them apart by id.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mResultTv = (StreamEditText) findViewById(R.id.m_result_tv);
        mSizeTv = (TextView) findViewById(R.id.size_tv);
        mNestedScrollView = (ScrollView) findViewById(R.id.nested_scrollview);
        scrollviewChild = (LinearLayout) findViewById(R.id.scrollview_child);
        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.animation_view);
        mOriginalLl = (LinearLayout) findViewById(R.id.m_original_ll);
        mOriginalTv = (TextView) findViewById(R.id.m_original_tv);
        mOriginalityTv = (TextView) findViewById(R.id.m_originality_tv);
        mLevelLl = (LinearLayout) findViewById(R.id.m_level_ll);
        mOriginalityLl = (LinearLayout) findViewById(R.id.m_originality_ll);
        mTipLl = (LinearLayout) findViewById(R.id.m_tip_ll);
        exportTv = (TextView) findViewById(R.id.export_tv);
        mCopyLl = (LinearLayout) findViewById(R.id.m_copy_ll);
        mCopyTv = (TextView) findViewById(R.id.m_copy_tv);
        mCreatePptLl = (LinearLayout) findViewById(R.id.m_create_ppt_ll);
        mMBackIv = findViewById(R.id.m_back_iv);
        mSaveTv = findViewById(R.id.save_tv);
        mMRightTv = findViewById(R.id.m_right_tv);
        // The method reference on this activity gives every button the same dispatcher, so adding
        // a button needs both a listener here and a branch in onViewClicked.
        mMBackIv.setOnClickListener(ResultShowActivity2.this::onViewClicked);
        mCopyLl.setOnClickListener(ResultShowActivity2.this::onViewClicked);
        mSaveTv.setOnClickListener(ResultShowActivity2.this::onViewClicked);
        mMRightTv.setOnClickListener(ResultShowActivity2.this::onViewClicked);
        exportTv.setOnClickListener(ResultShowActivity2.this::onViewClicked);
        mCreatePptLl.setOnClickListener(ResultShowActivity2.this::onViewClicked);
    }

}
