/*
 * Shows one AI-generated result as it streams in, and offers export, share, save and copy actions
 * on it. newInstance packs the request data into arguments. onCreateView binds the views,
 * registers with RxBus and calls initView, which reads those arguments back, sets feature flags
 * and installs the text, scroll and touch listeners. initOnChatListener hands out a single
 * listener whose callbacks parse each stream message on the main thread and feed chunks to the two
 * StreamEditText views through setTypingText. Answer chunks that arrive while reasoning is still
 * typing wait in mResultSB. The isTyping and isSend flags of the result view gate auto-scrolling
 * and every action button.
 */
package com.velleria.czl.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.StreamRequest;
import com.velleria.czl.network.bean.AIGCHistoryRecords;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.bean.HistoryRecords;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.bean.StreamChatErrInfo;
import com.velleria.czl.network.bean.StreamChatInfo;
import com.velleria.czl.network.bean.StreamChatStrInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.StreamEditText;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.sse.EventSource;

import org.json.JSONObject;

/**
 * @describe 结果展示
 */
public class ResultShowFragment extends BaseAILoadFragment implements ToastAction, HandlerAction {
    /**
     * Bundle keys written by newInstance and read back by initView, so both sides must use these
     * same constants.
     */
    private static final String PARAMS = "params";
    private static final String PARAM_KEY = "key";
    private static final String PLATE_CODE = "plateCode";
    private static final String PARAM_FROM = "from";
    private static final String PARAM_CONTENT = "content";
    private static final String PARAM_STR = "str";

    private StreamEditText mResultTv;
    private StreamEditText mReasoningResultTv;
    private NestedScrollView mNestedScrollView;
    /**
     * Set by the scroll listener: true when the viewport is within 100 px of the content's end. It
     * starts true so the first streamed text is followed.
     */
    private boolean mIsNearBottom = true;
    /**
     * Decides whether streamed text scrolls the view down. Touch down or move clears it, and
     * release or cancel restores it from mIsNearBottom.
     */
    private boolean mIsCanScroll = true;
    private ParamsInfos mParams;
    String plateCode;
    /**
     * Text being saved. It is written on the main thread just before a pool task reads it back for
     * the database query and insert.
     */
    String record;
    private LottieAnimationView mLottieAnimationView;
    private TextView mOriginalityTv;
    private LinearLayout mLevelLl;
    private LinearLayout mOriginalityLl;
    private LinearLayout mTipLl;
    private TextView tvSave, mSaveTv;
    private View line;
    private TextView mShareTv;
    private LinearLayout mCopyLl;
    private LinearLayout mOriginalLl;
    private TextView mOriginalTv;
    private TextView mSizeTv, mExportTv;
    private ConstraintLayout mReasoningResultCl;
    private ImageView mReasoningResultSwitchIv;
    /**
     * Built on the first initOnChatListener call and returned unchanged by later calls, so its
     * callbacks always read the fragment's current fields.
     */
    private OnChatListener mOnChatListener;
    /**
     * Becomes true once the result view's typing has closed, inside the stream listener set in
     * onClose.
     */
    private boolean isStop = false;

    /**
     * 是否为伪原创
     */
    private boolean mIsPseudoOriginal = false;

    /**
     * 判断是否是markdown内容
     *
     * @param text 文本
     * @return 布尔值
     */
    public boolean isProbablyMarkdownByRegex(String text) {
        // A plain substring test with no regular expression. It returns true only when the literal
        // image-caption prefix followed by a space and "http" appears in text.
        return text.contains("![图片说明]( http");
    }

    /**
     * mKey picks per-feature behaviour in initView. from prefixes analytics labels and is compared
     * with "降AIGC" in onClose. initialText pre-fills the result, and content is the request text
     * sent along when sharing.
     */
    String mKey, from, initialText, content;

    /**
     * All six values go into the arguments Bundle rather than fields, so they can be read again
     * whenever initView runs on a recreated fragment.
     */
    public static ResultShowFragment newInstance(String plateCode, ParamsInfos data, String key, String from, String initialText, String content) {
        ResultShowFragment fragment = new ResultShowFragment();
        Bundle arg = new Bundle();
        arg.putString(PLATE_CODE, plateCode);
        arg.putParcelable(PARAMS, data);
        arg.putString(PARAM_KEY, key);
        arg.putString(PARAM_FROM, from);
        arg.putString(PARAM_STR, initialText);
        arg.putString(PARAM_CONTENT, content);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // against a container.
        View view = inflater.inflate(R.layout.fragment_result_show, null);
        bindView(view);
        // Registering before initView lets onRefresh receive "refresh" events for the fragment's
        // whole life; onDestroy unregisters.
        RxBus.get().register(this);
        initView();
        return view;
    }

    /**
     * Restores the arguments, pre-fills the text and counter, picks which save button shows, wires
     * the listeners, and derives mIsPseudoOriginal and isMarkdown from mKey.
     */
    private void initView() {
        if (getArguments() != null) {
            mParams = getArguments().getParcelable(PARAMS);
            plateCode = getArguments().getString(PLATE_CODE);
            mKey = getArguments().getString(PARAM_KEY);
            // Defaults to an empty string when the key is absent. It stays null only when there
            // are no arguments at all.
            from = getArguments().getString(PARAM_FROM, "");
            initialText = getArguments().getString(PARAM_STR);
            content = getArguments().getString(PARAM_CONTENT);
        }

        // A pre-filled text sets the counter at once, e.g. "hello" gives 共5字, before any stream
        // chunk arrives.
        if (!StringUtil.isEmpty(initialText)) {
            mResultTv.setText(initialText);
            mSizeTv.setText(("共" + initialText.length() + "字"));
        }

        // A non-empty request content swaps save_tv for the divider plus m_save_tv. Both buttons
        // reach the same save branch in onViewClicked.
        if (!StringUtil.isEmpty(content)) {
            tvSave.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            mSaveTv.setVisibility(View.VISIBLE);
        }

        // Starts an asynchronous load of the animation asset through Lottie's composition factory;
        // the returned task is not kept.
        LottieCompositionFactory.fromAsset(getActivity(), "lanse.json");

        mResultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mResultTv != null) {
                    String text = mResultTv.getText().toString();
                    int length = text.length();
                    mSizeTv.setText(("共" + length + "字"));
                    if (mResultTv.isTyping() || mResultTv.isSend()) {
                        scrollToBottomIfAllowed();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Child height minus viewport height is the largest possible scrollY. With a 2000 px
        // child, an 800 px viewport and scrollY 1150, the gap is 1200 - 1150 = 50, which is at
        // most 100, so the view counts as near the bottom.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 检查 ScrollView 是否接近底部
            mIsNearBottom = (v.getChildAt(0).getHeight() - v.getHeight()) - scrollY <= 100; // 设定一个阈值，例如 100 像素
        });

        // While a finger is down or moving, auto-follow stays off. On release or cancel it comes
        // back only if the user left the view near the bottom.
        mNestedScrollView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsCanScroll = false;
                    mIsCanScroll = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mIsCanScroll = mIsNearBottom;
                    break;
                case MotionEvent.ACTION_UP:
                    mIsCanScroll = mIsNearBottom;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mIsCanScroll = false;
                    break;
            }

            // The activity's onTouchEvent result is returned as this listener's result. A false
            // value lets the scroll view still handle the touch and scroll itself.
            return requireActivity().onTouchEvent(event);
        });

        // Without a key or params, no feature flag is set: isMarkdown and mIsPseudoOriginal stay
        // false and the level and originality panels keep their layout defaults.
        if (StringUtil.isEmpty(mKey) || mParams == null) {
            KLog.d("mKey or mParams is null??");
        } else {
            // Keys 1019 and 1020 show the level, originality and original-text panels, and fill
            // the last with the request's content.
            if (mKey.equals("1019") || mKey.equals("1020")) {
                mLevelLl.setVisibility(View.VISIBLE);
                mOriginalityLl.setVisibility(View.VISIBLE);

                mOriginalLl.setVisibility(View.VISIBLE);
                mOriginalTv.setText(mParams.content);
            } else {
                mOriginalLl.setVisibility(View.GONE);
                mLevelLl.setVisibility(View.GONE);
                mOriginalityLl.setVisibility(View.GONE);
            }

            // Relies on fall-through: 1019 has no break, so both 1019 and 1020 set
            // mIsPseudoOriginal. 1079 sets isMarkdown, which is passed to every setTypingText call
            // and decides which text a save stores.
            switch (mKey) {
                case "1019":
                    //伪原创
                case "1020":
                    mIsPseudoOriginal = true;
                    break;
                case "1079":
                    isMarkdown = true;
                    break;
            }
        }

        if (mResultTv != null) {
            // Flags the result view as sending before any chunk arrives. That flag blocks the
            // action buttons and enables auto-scroll until onClose or onFailed clears it.
            mResultTv.setSend(true);
        }
    }


    /**
     * On the "stop_print_txt" event while output is still streaming, it waits 5000 ms and then
     * calls PayInfoManage's update with an empty string.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("stop_print_txt")) {
            if (mResultTv != null && (mResultTv.isTyping() || mResultTv.isSend())) {
                postDelayed(() -> {
                    PayInfoManage.instance(BaseApplication.getInstance()).update("", null);
                }, 5000);
            }
        }
    }

    /**
     * Dispatches by view id. Export, share and save refuse with a toast while typing or sending.
     * Copy first rejects an empty result, then applies the same typing check.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.export_tv) {
            // 导出
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            // Export takes the displayed text, not the markdown text.
            String resultText = mResultTv.getText().toString();
            UmengUtil.saveEvent(from + ",导出结果");
            FileUtil.exportTxt(resultText, getActivity());
        } else if (id == R.id.m_share_tv) {
            //分享
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            String resultText = mResultTv.getText().toString();
            // Share needs a non-empty displayed text and then hands it to requestShare.
            if (StringUtil.isEmpty(resultText)) {
                toast("请先输入文案!");
                return;
            }
            UmengUtil.exportEvent(from, "分享结果");
            requestShare(resultText);
        } else if (id == R.id.m_save_tv ||
                id == R.id.save_tv) {
            //保存历史记录
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            String resultText = mResultTv.getText().toString();
            // The emptiness check uses the markdown text, while the stored value is the markdown
            // text only when isMarkdown is set, else the displayed text.
            String markDownText = mResultTv.getMarkDownText();
            if (StringUtil.isEmpty(markDownText)) {
                toast("请先输入文案!");
                return;
            }
            UmengUtil.saveEvent(from + ",保存结果");

            HistoryRecords historyRecords = new HistoryRecords();
            if (isMarkdown) {
                record = markDownText;
            } else {
                record = resultText;
            }

            // The duplicate lookup and the insert run on the thread pool, keeping database work
            // off the main thread.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Deduplicates by exact text: a second save of the same record finds a row,
                    // skips the insert and shows 请勿重复保存!.
                    RecordResult records = AppDatabase.getHistoryRecordsDao().queryRecordByRecord2(record);
                    KLog.d("rrrcccddd:" + records);
                    if (records == null) {
                        HistoryRecords newRecord = new HistoryRecords();
                        newRecord.record = record;
                        AppDatabase.getHistoryRecordsDao().insert(newRecord);
                        toast("保存成功!");
                    } else {
                        toast("请勿重复保存!");
                    }
                }
            });
        } else if (id == R.id.m_copy) {
            if (StringUtil.isEmpty(mResultTv.getText().toString())) {
                toast("请输入您想要输入的内容");
                return;
            }
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            UmengUtil.saveEvent(from + ",复制结果");
            // Copies the markdown text, so the clipboard can differ from what is displayed when
            // the view renders markdown.
            ClipboardHelper.getInstance().copyToClipBoard(getActivity(), mResultTv.getMarkDownText());
        } else if (id == R.id.reasoningResultSwitchIv) {
            // Toggles only the reasoning text's visibility and swaps the arrow icon to match.
            if (mReasoningResultTv.getVisibility() == View.GONE) {
                mReasoningResultTv.setVisibility(View.VISIBLE);
                mReasoningResultSwitchIv.setImageResource(R.mipmap.ic_switch_top);
            } else {
                mReasoningResultTv.setVisibility(View.GONE);
                mReasoningResultSwitchIv.setImageResource(R.mipmap.ic_switch_down);
            }
        }
    }

    /**
     * Set only in initView for key 1079.
     */
    boolean isMarkdown = false;

    /**
     * Each call starts the loading animation and empties mResultSB, so leftovers from an earlier
     * run are not flushed into the new result.
     */
    public OnChatListener initOnChatListener() {
        showDialog("创作中...");
        mResultSB.setLength(0);
        if (mOnChatListener == null) {
            mOnChatListener = new OnChatListener() {

                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccess(EventSource eventSource, String type, String messageText, String message) {
                    // Handling is posted to the main thread. The guards drop the message once the
                    // view, the activity or the fragment is no longer usable.
                    post(new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            if (mResultTv == null) {
                                return;
                            }
                            if (getActivity() == null) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (isNotAvailable()) return;

                            try {
                                // org.json reads "code" as a string first; a 406 cancels the
                                // stream silently. A missing "code" throws and sends control to
                                // the catch block.
                                JSONObject jsonObject = new JSONObject(message);
                                String code = jsonObject.getString("code");
                                if ("406".equals(code)) {
                                    eventSource.cancel();
                                    return;
                                }

                                // A null StreamChatInfo from GsonUtils sends the message to the
                                // StreamChatStrInfo parse below instead.
                                StreamChatInfo streamChatInfo = GsonUtils.jsonToBean(message,
                                        StreamChatInfo.class);
                                if (streamChatInfo != null) {
                                    if (streamChatInfo.code == 200) {
                                        // A chunk is used only when its platform equals plateCode
                                        // or plateCode is the empty string. With a null plateCode,
                                        // only a null platform matches through Objects.equals.
                                        if (Objects.equals(plateCode, streamChatInfo.plateform) || "".equals(plateCode)) {
                                            // Reasoning text goes to the reasoning view. Answer
                                            // chunks that arrive while reasoning is still typing
                                            // are buffered and the result view hidden. Once
                                            // reasoning stops, the buffer plus the current chunk
                                            // go out in one call, e.g. buffered "Hel" plus chunk
                                            // "lo" types "Hello", and then the buffer is cleared.
                                            if (!StringUtil.isEmpty(streamChatInfo.getReasoningResult())) {
                                                mReasoningResultCl.setVisibility(View.VISIBLE);
                                                setTypingText(mReasoningResultTv, streamChatInfo.getReasoningResult());
                                            } else {
                                                if (mReasoningResultTv.isTyping()) {
                                                    mResultTv.setVisibility(View.GONE);
                                                    mResultSB.append(streamChatInfo.getChatInfo());
                                                } else {
                                                    mResultTv.setVisibility(View.VISIBLE);
                                                    if (mResultSB.length() > 0) {
                                                        mResultSB.append(streamChatInfo.getChatInfo());
                                                        setTypingText(mResultTv, mResultSB.toString());
                                                        mResultSB.setLength(0);
                                                    } else {
                                                        setTypingText(mResultTv, streamChatInfo.getChatInfo());
                                                    }

                                                }
                                            }
                                        }
                                    } else if (streamChatInfo.code == 400) {
                                        // Code 400 stops the animation, cancels the stream and
                                        // types the server message, or a default one when the
                                        // message is empty, into the result view.
                                        dismissDialog();

                                        eventSource.cancel();
                                        if (StringUtil.isEmpty(streamChatInfo.message)) {
                                            streamChatInfo.message = "服务器错误，请修改后重试!";
                                        }
                                        // Uses the same 2 ms delay as setTypingText, so the
                                        // message is queued after typing tasks that were posted
                                        // earlier.
                                        postDelayed(() -> mResultTv.setTypingText(streamChatInfo.message, isMarkdown), 2);

                                        // Only the exact quota-exhausted message, for a user who
                                        // is not VIP, shows the trial notice and opens
                                        // VipCenterActivity.
                                        if ("次数已用完".equals(streamChatInfo.message) && !ChargeManager.getInstance().isVip()) {
                                            ToastUtil.show(getActivity(), R.string.trial_procedure);

                                            startActivity(new Intent(getActivity(), VipCenterActivity.class));
                                        }
                                    } else {
                                        // Other codes: a missing user id cancels the stream and
                                        // opens login; any other message is only toasted and the
                                        // stream stays open.
                                        if ("用户id不存在".equals(streamChatInfo.message)) {
                                            dismissDialog();
                                            eventSource.cancel();
                                            Utils.goLogin(getActivity());
                                        } else {
                                            dismissDialog();
                                            toast(streamChatInfo.message);
                                        }
                                    }
                                } else {
                                    // Fallback shape with no reasoning part: a matching 200 chunk
                                    // types straight into the result view, and 400 and the other
                                    // codes follow the branches above.
                                    StreamChatStrInfo streamChatInfoStr = GsonUtils.jsonToBean(message,
                                            StreamChatStrInfo.class);
                                    if (streamChatInfoStr != null && streamChatInfoStr.code == 200) {
                                        if (Objects.equals(plateCode, streamChatInfoStr.plateform) || "".equals(plateCode)) {
                                            setTypingText(mResultTv, streamChatInfoStr.getChatInfo());
                                        }
                                    } else if (streamChatInfoStr.code == 400) {
                                        eventSource.cancel();
                                        if (StringUtil.isEmpty(streamChatInfoStr.message)) {
                                            streamChatInfoStr.message = "服务器错误，请修改后重试!";
                                        }
                                        postDelayed(() -> mResultTv.setTypingText(streamChatInfoStr.message, isMarkdown), 2);

                                        if ("次数已用完".equals(streamChatInfoStr.message) && !ChargeManager.getInstance().isVip()) {
                                            ToastUtil.show(getActivity(), R.string.trial_procedure);
                                            startActivity(new Intent(getActivity(), VipCenterActivity.class));
                                        }
                                    } else {
                                        if ("用户id不存在".equals(streamChatInfoStr.message)) {
                                            eventSource.cancel();
                                            Utils.goLogin(getActivity());
                                        } else {
                                            toast(streamChatInfoStr.message);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception in parsing or handling cancels the stream. If the
                                // message parses as StreamChatErrInfo with code 200, its first
                                // result is typed; if that lookup throws, its message is typed
                                // instead. Other codes show nothing.
                                KLog.d(e.getMessage());
                                eventSource.cancel();
                                StreamChatErrInfo result = GsonUtils.jsonToBean(message, StreamChatErrInfo.class);
                                if (result != null) {
                                    if (result.getCode() == 200) {
                                        try {
                                            mResultTv.setTypingText(result.getData().getResults().get(0), isMarkdown);
                                        } catch (Exception ex) {
                                            mResultTv.setTypingText(result.getMessage(), isMarkdown);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onClose() {
                    dismissDialog();
                    if (mResultTv == null) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    if (getActivity().isFinishing()) {
                        return;
                    }

                    // If reasoning was still flagged as sending, its flag is cleared and a
                    // listener is attached that flushes mResultSB into the result view once
                    // reasoning typing closes.
                    if (mReasoningResultTv.isSend()) {
                        mReasoningResultTv.setSend(false);
                        mReasoningResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onClose() {
                                if (mResultSB.length() > 0) {
                                    setTypingText(mResultTv, mResultSB.toString());
                                    mResultSB.setLength(0);
                                }
                            }
                        });
                        // This empty-string call goes to the result view, not the reasoning view.
                        mResultTv.setTypingText("", isMarkdown);
                    }

                    // If the result view was still sending, its flag is cleared and a listener is
                    // registered that runs once its typing closes; setTypingText with "" is called
                    // right after registering it.
                    if (mResultTv.isSend()) {
                        mResultTv.setSend(false);
                        mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                            @Override
                            public void onClose() {
                                isStop = true;
                                // For pseudo-original keys only, the originality percentage is
                                // computed from the finished text.
                                if (mIsPseudoOriginal) {
                                    mOriginalityTv.setText(getOriginal(mResultTv.getText().toString()));
                                    getCompareTxt(mResultTv.getText().toString());
                                }

                                // Results from the "降AIGC" source are saved to the AIGC history
                                // table automatically and without a toast.
                                if (from.equals("降AIGC")) {
                                    String resultText = mResultTv.getText().toString();
                                    UmengUtil.saveEvent(from + ",保存结果");

                                    HistoryRecords historyRecords = new HistoryRecords();
                                    record = resultText;
                                    ThreadPoolManager.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The same exact-text deduplication as a manual save,
                                            // but in the AIGC table, and a duplicate is skipped
                                            // silently.
                                            RecordResult records = AppDatabase.getAIGCHistoryRecordsDao().queryRecordByRecord2(record);
                                            KLog.d("rrrcccddd:" + records);
                                            if (records == null) {
                                                AIGCHistoryRecords newRecord = new AIGCHistoryRecords();
                                                newRecord.record = record;
                                                AppDatabase.getAIGCHistoryRecordsDao().insert(newRecord);
                                            }
                                        }
                                    });
                                }

                                // Non-VIP users get PayInfoManage's update called after each
                                // finished result.
                                if (!ChargeManager.getInstance().isVip()) {
                                    PayInfoManage.instance(BaseApplication.getInstance()).update("", null);
                                }
                            }
                        });
                        mResultTv.setTypingText("", isMarkdown);
                    } else {
                        // When the result view was no longer sending, only the originality update
                        // runs, on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsPseudoOriginal) {
                                    mOriginalityTv.setText(getOriginal(mResultTv.getText().toString()));
                                    getCompareTxt(mResultTv.getText().toString());
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailed() {
                    dismissDialog();
                    if (mResultTv == null) {
                        return;
                    }

                    if (getActivity() == null) {
                        return;
                    }
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    mResultTv.setSend(false);
                }

                @Override
                public void onFailed(String code, List<String> illegalTexts, String message) {
                    dismissDialog();

                    if (mResultTv == null) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    mResultTv.setSend(false);


                    mResultTv.setTypingText(message, isMarkdown);

                    if (illegalTexts != null) {
                        for (String text : illegalTexts) {
                            mResultTv.setTypingText(text, isMarkdown);
                        }
                    }

                    // 敏感词提示
                    mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                        @Override
                        public void onClose() {
                            Utils.illegalMessageCode(illegalTexts, mResultTv, mResultTv.getText().toString());
                        }
                    });
                    mResultTv.setTypingText("", isMarkdown);
                }
            };
        }
        return mOnChatListener;
    }

    /**
     * Posts with a 2 ms delay and checks isNotAvailable again at run time, since the fragment may
     * detach in between. The first chunk that runs also hides the loading animation.
     */
    private void setTypingText(StreamEditText streamEditText, String chatInfo) {
        postDelayed(() -> {
            if (isNotAvailable()) return;
            dismissDialog();
            streamEditText.setTypingText(chatInfo, isMarkdown);
        }, 2);
    }

    /**
     * Holds answer chunks while the reasoning view types. It is cleared by initOnChatListener and
     * after every flush.
     */
    StringBuilder mResultSB = new StringBuilder();

    /**
     * With auto-follow off it clears the result view's focus instead of scrolling.
     */
    public void scrollToBottomIfAllowed() {
        if (mIsCanScroll) {
            // 调用滚动到底部的方法
            scrollToBottom();
        } else {
            if (mResultTv != null && mNestedScrollView != null) {
                mResultTv.clearFocus();
            }
        }
    }

    /**
     * The scroll is posted to the scroll view's queue so it uses the result view's bottom after
     * the pending layout. The caret moves to the end right away.
     */
    private void scrollToBottom() {
        KLog.d("scrollToBottom");
        if (mResultTv == null) {
            return;
        }
        if (mNestedScrollView == null) {
            return;
        }
        mNestedScrollView.post(() -> {
            if (mNestedScrollView == null) {
                return;
            }
            mNestedScrollView.scrollTo(0, mResultTv.getBottom());
        });
        String text = mResultTv.getText().toString();
        int length = text.length();
        mResultTv.setSelection(length);
    }

    /**
     * Posted to run on the main thread. It shows the animation and hides the tip row, and restarts
     * from progress 0 only when the animation is not already running, so repeated calls do not
     * restart it.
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
     * The message is ignored; loading is shown by the inline animation rather than a dialog.
     */
    @Override
    public void showDialog(String message) {
        startAnima();
    }

    @Override
    public void dismissDialog() {
        stopAnima();
    }

    /**
     * Reverses startAnima: cancels a running animation, hides it and shows the tip row again.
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
     * Sends the request content and the result as JSON under business code "1155". On success it
     * builds the share path from the configured base, e.g. base p, shareUuid u and userid 7 give
     * "p?shareUuid=u&userid=7". Failure is ignored.
     */
    private void requestShare(String resultText) {
        final Map<String, Object> requestData = new HashMap<>();
        requestData.put("request", content);
        requestData.put("response", resultText);
        NetRequestUtil.httpRequest(getActivity(), "1155", new Gson().toJson(requestData), new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                Data resultInfo = new Gson().fromJson(data, Data.class);
                Utils.shareWxSmall(getActivity(), GrayControlManager.instance().shareWxSmallPath() + "?shareUuid=" + resultInfo.data.shareUuid + "&userid=" + UserBizInfo.instance().userid, content);
            }

            @Override
            public void onFailed(String message) {
            }

        });
    }

    /**
     * Removes every occurrence of each character of the original content from the result, then
     * passes the remaining and full lengths to Utils.div with scale 4, multiplies by 100 and
     * formats with "#.00". Example: original "ab" and result "abcad" leave "cd", so 2 of 5
     * characters. Empty input gives "0%". It is only reached when mIsPseudoOriginal is set, which
     * needs non-null mParams.
     */
    private String getOriginal(String s) {
        if (StringUtil.isEmpty(s)) {
            return "0%";
        }
        int length = s.length();
        for (int i = 0; i < mParams.content.length(); i++) {
            s = s.replace(mParams.content.substring(i, i + 1), "");
        }

        float v = Utils.div("" + s.length(), "" + length, 4) * 100;
        String format = Utils.setFormat("#.00", "" + v);
        return format + "%";
    }

    /**
     * For each character of the original content, only the first occurrence in the result is
     * looked up and marked with a dark grey span.
     */
    private void getCompareTxt(String s) {
        String content = "" + s;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        for (int i = 0; i < mParams.content.length(); i++) {
            int indexOf = content.indexOf(mParams.content.substring(i, i + 1));
            if (indexOf > 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), indexOf, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


    /**
     * Detaches the stream event listener, RxBus and the result view's stream listener, and clears
     * pending typing so closing callbacks do not reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        StreamRequest.getInstance().removeEventListener();
        RxBus.get().unregister(this);
        if (mResultTv != null) {
            mResultTv.setOnStreamListener(null);
            mResultTv.clearTypingText();
        }
    }

    /**
     * Looks up every view once. Six clickable views route to onViewClicked, and save_tv and
     * m_save_tv share its save branch.
     */
    private void bindView(View view) {
        mResultTv = view.findViewById(R.id.m_result_tv);
        mReasoningResultTv = view.findViewById(R.id.reasoningResultTv);
        mNestedScrollView = view.findViewById(R.id.nested_scrollview);
        mLottieAnimationView = view.findViewById(R.id.animation_view);
        mOriginalityTv = view.findViewById(R.id.m_originality_tv);
        mLevelLl = view.findViewById(R.id.m_level_ll);
        mOriginalityLl = view.findViewById(R.id.m_originality_ll);
        mTipLl = view.findViewById(R.id.m_tip_ll);
        tvSave = view.findViewById(R.id.save_tv);
        line = view.findViewById(R.id.line);
        this.mSaveTv = view.findViewById(R.id.m_save_tv);
        this.mShareTv = view.findViewById(R.id.m_share_tv);
        mOriginalLl = view.findViewById(R.id.m_original_ll);
        mOriginalTv = view.findViewById(R.id.m_original_tv);
        mSizeTv = view.findViewById(R.id.size_tv);
        mReasoningResultCl = view.findViewById(R.id.reasoningResultCl);
        mReasoningResultSwitchIv = view.findViewById(R.id.reasoningResultSwitchIv);
        this.mCopyLl = view.findViewById(R.id.m_copy);
        this.mExportTv = view.findViewById(R.id.export_tv);
        this.mShareTv.setOnClickListener(view1 -> onViewClicked(view1));
        this.mCopyLl.setOnClickListener(view1 -> onViewClicked(view1));
        this.tvSave.setOnClickListener(view1 -> onViewClicked(view1));
        this.mSaveTv.setOnClickListener(view1 -> onViewClicked(view1));
        this.mExportTv.setOnClickListener(view1 -> onViewClicked(view1));
        this.mReasoningResultSwitchIv.setOnClickListener(view1 -> onViewClicked(view1));
    }
}
