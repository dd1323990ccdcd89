/*
 * Builds a long text chapter by chapter from an outline and streams each chapter into a
 * StreamEditText. A "refresh" RxBus event of type LONG_TEXT_CATA supplies the outline list and
 * shows it in a list. Each tap of the create button runs a sensitivity check on the joined outline
 * and folds the last streamed chapter into longText. It then checks usage quota and sends a stream
 * request whose chunks are typed into the result field. When index reaches the prompt count or the
 * outline size, the whole text is shown and the copy and save actions appear. Typed text
 * auto-scrolls the view unless the user has dragged it away from the bottom.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.CataRVAdapter;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.network.StreamRequest;
import com.velleria.czl.network.bean.HistoryRecords;
import com.velleria.czl.network.bean.LongTextCataBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.bean.StreamChatErrInfo;
import com.velleria.czl.network.bean.StreamChatStrInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.StreamEditText;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.sse.EventSource;

import org.json.JSONObject;

public class ResultContentFragment extends BaseFragment {


    private LinearLayout mCatalogLl;


    private RecyclerView mRecyclerView;

    private LinearLayout mContentLl;

    private NestedScrollView mNestedScrollView;
    private TextView mResultTitle;
    private StreamEditText mResultTv;
    private LottieAnimationView mAnimationView;

    private TextView mAiSynthesisStatement;

    private TextView mCreateTv;


    private LinearLayout mOtherLl;
    private TextView mCopyTv;
    private TextView mSaveTv;


    CataRVAdapter cataRVAdapter;
    /**
     * Outline entries set by onRefresh; it must be non-null before the create button is used,
     * since onCreateContent iterates it.
     */
    List<LongTextCataBean> cataList;
    String allCatalog;
    String plateCode;
    String outline;
    /**
     * Position of the next chapter to request. It is raised only after a request is issued, and it
     * also indexes promptIdList.
     */
    int index = 0;
    /**
     * Accumulates "title\n\nmarkdown\n\n" for each finished chapter and is sent as input2, so
     * every chapter request carries the text produced so far.
     */
    String longText = "";
    /**
     * Number of chapters already joined into longText.
     */
    int appendedIndex = 0;
    /**
     * Kept up to date by the scroll listener; true while the content bottom is within 100 px of
     * the viewport bottom.
     */
    private  boolean mIsNearBottom = true;
    /**
     * Cleared as soon as a touch starts, and restored on lift only if the view was left near the
     * bottom.
     */
    private  boolean mIsCanScroll = true;

    /**
     * One prompt id per chapter slot, so at most five chapters can be requested, whatever the
     * outline length.
     */
    String[] promptIdList = {"11188","11189","11190","11191","11192",};
    /**
     * Reused by every request; each call overwrites the same three keys.
     */
    HashMap<String, String> map = new HashMap<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_content, null);

        // bindView must run before initView, which attaches listeners to the views it assigns;
        // registering on RxBus lets onRefresh deliver the outline.
        bindView(view);
        RxBus.get().register(this);
        initView(view);
        return view;
    }
    public void initView(View view){

        mResultTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mResultTv!=null){
                    // Scrolls only while a stream is being typed, so manual edits in the field do
                    // not jump the view.
                    if (mResultTv.isTyping() || mResultTv.isSend()) {
                        scrollToBottomIfAllowed();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 计算滑动到底部的距离
            mIsNearBottom = (v.getChildAt(0).getHeight() - v.getHeight() - scrollY) <= 100;
        });

        mNestedScrollView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsCanScroll = false;
                    mIsCanScroll = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mIsCanScroll = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Auto-scroll resumes only when the finger lifts near the bottom, so a user
                    // reading earlier text is not pulled down.
                    mIsCanScroll = mIsNearBottom;
                    break;
            }
            // 将事件交给Activity处理
            return requireActivity().onTouchEvent(event);
        });

    }

    /**
     * 表示滚动条上下滑动时是否可以滚动到底部
     * */

    public void scrollToBottomIfAllowed() {
        if (mIsCanScroll) {
            scrollToBottom();
        } else {
            // When auto-scroll is off, the field loses focus instead of having its caret moved to
            // the end.
            if (mResultTv != null &&  mNestedScrollView != null) {
                mResultTv.clearFocus();
            }
        }
    }

    /**
     * 滚动条滚动到底部
     * */
    private void scrollToBottom() {
        if (mResultTv == null || mNestedScrollView == null) {
            return;
        }

        // Posted so that the scroll runs after the newly added text has been laid out.
        mNestedScrollView.post(() -> {
            if (mNestedScrollView!=null){
                mNestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        // Places the caret after the last character.
        int length = mResultTv.getText().toString().length();
        mResultTv.setSelection(length);
    }


    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent event) {
        // Any other event type on the "refresh" tag is ignored.
        if (event.type.equals("LONG_TEXT_CATA")) {
            cataList = event.getCataList();
            outline = event.getOutline();
             cataRVAdapter = new CataRVAdapter();
            cataRVAdapter.setNewInstance(cataList);
            mRecyclerView.setAdapter(cataRVAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

            // Titles the current chapter; this throws if the event carries an empty list.
            mResultTitle.setText(cataList.get(index).title);

            initView(getView());
        }
    }


    private void onViewClicked(View v) {

        int vid = v.getId();
        if (vid == R.id.m_create_tv) {
            // Creation is refused while a stream is typing or waiting.
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            mResultTv.setText("");
            onCreateContent();
        }else if (vid == R.id.m_copy_tv) {
            // Copying needs non-empty text and no stream in progress.
            if (StringUtil.isEmpty(mResultTv.getText().toString())) {
                toast("请输入您想要输入的内容");
                return;
            }
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            String umengCode = "长文本写作,复制结果";
            UmengUtil.saveEvent(umengCode);
            ClipboardHelper.getInstance().copyToClipBoard(getContext(), mResultTv.getText().toString());
        }else if (vid == R.id.m_save_tv) {
            if (mResultTv.isTyping() || mResultTv.isSend()) {
                toast("思考中，请稍后尝试");
                return;
            }
            String resultContent = mResultTv.getText().toString();
            if (StringUtil.isEmpty(resultContent)) {
                toast("请先输入文案!");
                return;
            }
            String umengCode = "长文本写作,保存结果";
            UmengUtil.saveEvent(umengCode);

            // Each save inserts a new history row with the full text, with no check for an
            // identical earlier row.
            HistoryRecords historyRecords = new HistoryRecords();
            historyRecords.record = resultContent;
            AppDatabase.getHistoryRecordsDao().insert(historyRecords);
            toast("保存成功!");
        }
    }

    /**
     * Entry point for each chapter: it validates the outline, then continues in the
     * sensitivity-check callback.
     */
    private void onCreateContent(){
        if (mResultTv.isTyping() || mResultTv.isSend()) {
            toast("思考中，请稍后尝试");
            return;
        }
        StringBuilder catalog = new StringBuilder();
        for (int i = 0; i < cataList.size(); i++) {
            LongTextCataBean longTextCataBean = cataList.get(i);
            String cata = longTextCataBean.toString();
            // Every entry needs a non-blank string form, title and content. The first failing
            // entry aborts the whole request with a toast.
            if (StringUtil.isEmptyTrim(cata) || StringUtil.isEmptyTrim(longTextCataBean.title) || StringUtil.isEmptyTrim(longTextCataBean.content)){
                toast("大纲不可为空");
                return;
            }
            catalog.append(cata);
        }

        // The check runs on the concatenated outline, and onSuccess drives the chapter flow.
        SensitivityCheckUtils.sensitivityCheckNew(requireActivity(), catalog.toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String newText) {
                // This guard prevents an out-of-range lookup once index has moved past the last
                // entry.
                if (index<cataList.size()){
                    mResultTitle.setText(cataList.get(index).title);

                }
                // appendedIndex makes sure chapter index-1 is added only once. Example: after
                // chapter 0 streams, index is 1 and appendedIndex is 0, so cataList[0].title and
                // its markdown are appended and appendedIndex becomes 1. A retry after a quota
                // failure leaves index at 1, so nothing is appended again.
                if (index > appendedIndex && mResultTv.getMarkDownText()!= null && !"".equals(mResultTv.getMarkDownText())){

                    longText =  longText+cataList.get(index-1).title +"\n\n"+ mResultTv.getMarkDownText()+"\n\n";
                    appendedIndex = index;
                }

                // Finish condition. With 3 outline entries, the flow stops at index 3. With 7
                // entries, the five prompt ids stop it at index 5 before promptIdList would be
                // overrun.
                if (index == promptIdList.length || index >= cataList.size()){
                    mResultTv.setText(longText);
                    mCatalogLl.setVisibility(View.GONE);
                    mContentLl.setVisibility(View.VISIBLE);
                    mResultTitle.setVisibility(View.GONE);
                    mCreateTv.setVisibility(View.GONE);

                    mOtherLl.setVisibility(View.VISIBLE);

                    return;
                }

                // Consumes one use from the quota. On success the request is built with the
                // current index, and only after that is index incremented.
                Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                    @Override
                    public void onSuccess(int num) {
                        mResultTv.clearTypingText();
                        requestCreate();
                        UmengUtil.useEvent("", "长文本写作,使用大纲");
                        index++;
                    }

                    @Override
                    public void onFailure(int errCode) {
                        // Code 5 opens the VIP center with index 1 as an extra; code 3 only shows
                        // a toast; any other code is ignored.
                        if (errCode == 5) {
                            toast(R.string.trial_procedure);
                            Intent goVip = new Intent();
                            goVip.setClass(requireActivity(), VipCenterActivity.class);
                            goVip.putExtra("index", 1);
                            startActivity(goVip);
                        } else if (errCode == 3) {
                            toast(R.string.today_trial_procedure);
                        }

                    }
                });
            }

            @Override
            public void onFailed(String newText, List<String> balkList) {
                String msg = "包含敏感词：";
                // Only the first flagged word is shown; the list is read without an emptiness
                // check.
                msg += balkList.get(0);
                ToastUtil.showLong(getContext(), msg);
            }
        });

    }
    /**
     * Sends the current chapter's title as query, its outline content as input1, and all earlier
     * chapters as input2, using the prompt id of that chapter slot.
     */
    private void requestCreate() {
        startAnima();
        map.put("query", cataList.get(index).title);
        map.put("input1", cataList.get(index).content);
        map.put("input2",  longText);

        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = promptIdList[index];
        paramsInfos.conditionsMap = map;
        List<OnChatListener> listeners = new ArrayList<>();
        OnChatListener onChatListener = initOnChatListener();
        listeners.add(onChatListener);
        // Each request gets a fresh list that holds the shared listener.
        StreamRequest.getInstance().requestLongTextContent(paramsInfos,  "",listeners);

    }
    /**
     * A single listener is created lazily and reused for every chapter request.
     */
    private OnChatListener mOnChatListener;
    private  OnChatListener initOnChatListener(){
        // Runs on every request, not only on first creation, so the field is marked as waiting
        // before each stream starts.
        mResultTv.setSend(true);
        if (mOnChatListener == null) {
            mOnChatListener = new OnChatListener() {
                @Override
                public void onSuccess(EventSource eventSource, String id, String additionalContent, String result) {
                    // Stream callbacks are handed to the UI thread before any view is touched.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            if (mResultTv == null) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                // Code 406 cancels the stream without showing a message.
                                if ("406".equals(code)) {
                                    eventSource.cancel();
                                    return;
                                }
                                StreamChatStrInfo answer = GsonUtils.jsonToBean(result, StreamChatStrInfo.class);
                                if (answer != null && answer.code == 200) {
                                    // A chunk is typed only when its platform equals plateCode, or
                                    // when plateCode is the empty string; otherwise the chunk is
                                    // dropped, but the layout still switches.
                                    if (Objects.equals(plateCode, answer.plateform)) {
                                        postDelayed(() -> mResultTv.setTypingText(answer.getChatInfo()), 50);
                                    } else if ("".equals(plateCode)) {
                                        postDelayed(() -> mResultTv.setTypingText(answer.getChatInfo()), 50);
                                    }
                                    mCatalogLl.setVisibility(View.GONE);
                                    mContentLl.setVisibility(View.VISIBLE);
                                    // After the first chunk, the outline is hidden and the button
                                    // turns into "generate next chapter".
                                    mCreateTv.setText("生成下一章");
                                } else if (answer.code == 400) {
                                    eventSource.cancel();
                                    if (StringUtil.isEmpty(answer.message)) {
                                        answer.message = "服务器错误，请修改后重试!";
                                    }
                                    toast(answer.message);
                                } else if ("用户id不存在".equals(answer.message)) {
                                    eventSource.cancel();
                                    Utils.goLogin(requireActivity());
                                } else {
                                    toast(answer.message);
                                }
                            } catch (Exception e) {
                                KLog.d(e.getMessage());
                                eventSource.cancel();
                                StreamChatErrInfo answer = GsonUtils.jsonToBean(result, StreamChatErrInfo.class);
                                if (answer != null && answer.getCode() == 200) {
                                    try {
                                        mResultTv.setTypingText(answer.getData().getResults().get(0));
                                    } catch (Exception ex) {
                                        mResultTv.setTypingText(answer.getMessage());
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onClose() {
                    dismissDialog();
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
                        mResultTv.setTypingText("");
                    }
                }

                @Override
                public void onFailed() {
                    if (mResultTv == null) {
                        return;
                    }
                    dismissDialog();
                    mResultTv.setSend(false);
                }

                @Override
                public void onFailed(String code, List<String> illegalTexts, String errorInfo) {
                    if (mResultTv == null) return;
                    dismissDialog();
                    mResultTv.setSend(false);
                    mResultTv.setTypingText(errorInfo);
                    if (illegalTexts != null) {
                        for (String illegalText : illegalTexts) {
                            mResultTv.setTypingText(illegalText);
                        }
                    }
                    mResultTv.setOnStreamListener(new StreamEditText.OnStreamListener() {
                        @Override
                        public void onClose() {
                            Utils.illegalMessageCode(illegalTexts, mResultTv, mResultTv.getText().toString());
                        }
                    });
                    mResultTv.setTypingText("");
                }
            };

        }
        return mOnChatListener;
    }


    /**
     * Hides the loading animation instead of a dialog, so every dismissDialog call in the stream
     * callbacks stops the animation.
     */
    @Override
    public void dismissDialog() {
        stopAnima();
    }

    private void startAnima() {
        // The animation is restarted from the beginning only if it is not already playing, so
        // repeated calls do not reset a running animation.
        post(() -> {
            if (mAnimationView != null) {
                mAnimationView.setVisibility(View.VISIBLE);
                if (!mAnimationView.isAnimating()) {
                    mAnimationView.setProgress(0f);
                    mAnimationView.playAnimation();
                }
            }
        });
    }

    private void stopAnima() {
        post(() -> {
            if (mAnimationView != null) {
                if (mAnimationView.isAnimating()) {
                    mAnimationView.cancelAnimation();
                }
                mAnimationView.setVisibility(View.GONE);
            }
        });
    }

    public static ResultContentFragment newInstance() {
        ResultContentFragment fragment = new ResultContentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Unregisters from RxBus, drops the stream listeners and clears any pending typed text, so
        // no callback writes into a destroyed fragment.
        super.onDestroy();
        RxBus.get().unregister(this);
        StreamRequest.getInstance().removeEventListener();
        if (mResultTv != null) {
            mResultTv.clearTypingText();
        }
    }

    private void bindView(@NonNull View inflate) {
        mCatalogLl = (LinearLayout) inflate.findViewById(R.id.m_catalog_ll);
        mRecyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);
        mContentLl = (LinearLayout) inflate.findViewById(R.id.m_content_ll);
        mNestedScrollView = (NestedScrollView) inflate.findViewById(R.id.nested_scrollview);
        mResultTitle = (TextView) inflate.findViewById(R.id.m_result_title);
        mResultTv = (StreamEditText) inflate.findViewById(R.id.m_result_tv);
        mAnimationView = (LottieAnimationView) inflate.findViewById(R.id.animation_view);
        mAiSynthesisStatement = (TextView) inflate.findViewById(R.id.ai_synthesis_statement);
        mCreateTv = (TextView) inflate.findViewById(R.id.m_create_tv);
        mOtherLl = (LinearLayout) inflate.findViewById(R.id.m_other_ll);
        mCopyTv = (TextView) inflate.findViewById(R.id.m_copy_tv);
        mSaveTv = (TextView) inflate.findViewById(R.id.m_save_tv);

        // All three action buttons share onViewClicked, which dispatches by view id.
        mCreateTv.setOnClickListener(v -> onViewClicked(v));
        mCopyTv.setOnClickListener(v -> onViewClicked(v));
        mSaveTv.setOnClickListener(v -> onViewClicked(v));
    }

}
