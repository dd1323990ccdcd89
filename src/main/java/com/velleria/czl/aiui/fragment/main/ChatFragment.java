/*
 * Runs a streamed AI chat screen in which a question adds a user row and a shared "load"
 * placeholder row to mChatInfos, which is handed to ChatRVAdapter2. requestCreate then builds a
 * short history in mChatInfosRequest, trims it with initRequestParams and sends it through
 * ChatRequest.requestChat2. Stream events arrive in onSuccess and are posted to the main thread,
 * where the placeholder is swapped for an assistant row that the adapter types out. History is
 * stored encrypted under "chat_data2" keyed by mTitle and read back by iniData. mSend and the
 * adapter's isSend and isTyping flags block every list-changing action while an answer is pending,
 * and RxBus "refresh" events drive scrolling, input prefill, the free-count label and reloads.
 */
package com.velleria.czl.aiui.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.KeyboardAction;
import com.velleria.czl.aiui.activity.FavoriteRecordsActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.PlatChildRvAdapter;
import com.velleria.czl.aiui.adapter.rv.ChatExpRVAdapter;
import com.velleria.czl.aiui.adapter.rv.ChatRVAdapter2;
import com.velleria.czl.aiui.adapter.rv.SendBottomAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.PlatFormSelectDialog;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.aiui.popup.CopyClearPopup;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.db.result.RecordResult;
import com.velleria.czl.manager.BanManager;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizGetConsumeInfoRequest;
import com.velleria.czl.network.ChatRequest;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.FavoriteRecords;
import com.velleria.czl.network.bean.IllegalBean;
import com.velleria.czl.network.bean.MessageResultBean;
import com.velleria.czl.network.bean.SendBottomBean;
import com.velleria.czl.network.bean.StreamChatErrInfo;
import com.velleria.czl.network.bean.StreamChatInfo;
import com.velleria.czl.network.bean.StreamInfo;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.BaseSynthesizer;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.SlideRecyclerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import okhttp3.sse.EventSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four synthesizer callbacks below have empty bodies, so synthesis events change nothing on
 * this screen.
 */
public class ChatFragment extends BaseFragment implements HandlerAction, KeyboardAction, BaseSynthesizer.SynthesizerManageListener {
    private NestedScrollView mNestedScrollView;
    private SlideRecyclerView mRecyclerView;
    EditText mInputEt;
    private ImageView mSendIv;
    private TextView mResetTv;
    private ImageView mPhotoFetchIv;
    private TextView mFreeTimesTv;
    private LinearLayout itemLl;
    private TextView platFormTv;
    private ConstraintLayout root;
    private ImageView mPlatFormIv;
    private RecyclerView modeRv;
    private TextView mExpTitleTv;
    private TextView mExpSubNameTv;
    private RecyclerView mChatExpRv;
    private LinearLayout mChatExpLl;

    private TextView mStopTv;
    private ChatRVAdapter2 mChatRVAdapter;
    /**
     * Rows on screen in order: user questions, assistant answers and, while a request is pending,
     * the shared placeholder row mChatInfoAnim.
     */
    List<StreamInfo> mChatInfos = new ArrayList<>();
    /**
     * Context sent to the server and persisted under "chat_data2". When empty it is seeded from
     * the last mMax displayed rows, and rows flagged as sensitive are left out or removed from it.
     */
    List<StreamInfo> mChatInfosRequest = new ArrayList<>();
    private AiPlatformBean mAiPlatformBean;
    private ToolsBean mToolsBean;

    private SendBottomAdapter mSendBottomAdapter;


    public void back() {
    }

    @Override
    public void onSynthesizePlaying() {

    }

    @Override
    public void onSynthesizeFailed(String uuid) {

    }

    @Override
    public void onSynthesizeFlameEnd(int flameIndex, String uuid) {

    }

    /**
     * Set to true just before a request starts and set back to false by each stream callback.
     * Click handlers read it as a busy flag, so it is volatile to make the value written in those
     * callbacks visible on the main thread.
     */
    private volatile boolean mSend = false;
    /**
     * True when the outer scroll view is within 100 px of its bottom. scrollToBottomIfAllowed only
     * auto-scrolls while it holds.
     */
    private boolean mIsNearBottom = true;
    /**
     * Upper bound on how many trailing displayed rows seed an empty request context in
     * requestCreate.
     */
    private final int mMax = 20;
    /**
     * Once the adapter holds more than this many rows, requestCreate offers a reset instead of
     * sending.
     */
    private final int mMaxChats = 500;
    /**
     * Set by the stop and reset actions and cleared by showStopAnswer on the first answer chunk.
     * onClose clears the typing text only while it is set.
     */
    private boolean mIsStopAnswer = false;
    /**
     * Index of the example question list shown; the change-list button cycles it through 0 to 6.
     */
    private int expTypeIndex = 0;
    private RecyclerView sendBottomRecycler;
    private TextView mChangeList;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    /**
     * One "load" row created lazily and reused for every request. Because it is the same object
     * each time, remove(mChatInfoAnim) finds it by identity wherever it sits.
     */
    private StreamInfo mChatInfoAnim;
    /**
     * System prompt of the last request, taken from the tool bean or a default text.
     */
    private String systemInput;


    public ChatFragment() {
    }
    private String mTitle;
    private ChatRequest mChatRequest;
    private Unregistrar mKeyboardUnregistrar;

    @Override
    public void onSynthesizeEnd(int synthesizeStatus, String uuid) {
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from whatever container
        // later holds it.
        View selectorView = inflater.inflate(R.layout.fragment_chat, null);
        bindView(selectorView);
        // Registered here and unregistered in onDestroy, so refresh events are handled for the
        // whole fragment lifetime.
        RxBus.get().register(this);
        initView();
        return selectorView;
    }

    /**
     * Sets up both adapters and their listeners, the scroll and keyboard watchers, and the
     * send-button state, then loads data. iniData runs last because it adds rows to mChatInfos and
     * calls the adapters set up above.
     */
    private void initView() {
        mSendBottomAdapter = new SendBottomAdapter();
        mSendBottomAdapter.setOnItemClickListener(itemClickListener);
        // Four columns for the bottom panel, which createSendBottomData fills with two entries.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 4);
        sendBottomRecycler.setLayoutManager(layoutManager);
        sendBottomRecycler.setAdapter(mSendBottomAdapter);
        mChatRVAdapter = new ChatRVAdapter2(requireContext());
        mChatRVAdapter.setOnChatListener(new OnChatListener() {
            @Override
            public void onClose() {
                KLog.d("ccc" + " isSend = "+mChatRVAdapter.isSend() +";isTyping = " + mChatRVAdapter.isTyping() + ";mChatRVAdapter.getItemCount() = " + mChatRVAdapter.getItemCount());
                // Persists the request context and redraws the last row only when no request is in
                // flight, so a closing typing pass never saves a half-built context.
                if (!mSend) {
                    SPUtils.putEncryption("chat_data2", mTitle, GsonUtils.beanToJson(mChatInfosRequest));
                    mChatRVAdapter.notifyItemChanged(mChatRVAdapter.getItemCount()-1);
                }
            }
        });
        mChatRVAdapter.setData(mChatInfos);
        mChatRVAdapter.setOnTypeAnimotionListener(new ChatRVAdapter2.OnTypeAnimotionListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // The stop button hides only when the adapter is neither typing nor sending, so a
                // finished animation during a live stream leaves it visible.
                if (!mChatRVAdapter.isTyping() && !mChatRVAdapter.isSend()) {
                    mStopTv.setVisibility(View.GONE);
                }
            }
        });
        mChatRVAdapter.setOnChildClickListener(R.id.m_play_iv, (adapter, view, position) -> {
            // Playback is refused while any answer is pending, using the same three busy checks as
            // the other row actions.
            if (mChatRVAdapter.isSend() || mChatRVAdapter.isTyping() || mSend) {
                toast("思考中，请稍后尝试");
                return;
            }

            // Without MANAGE_EXTERNAL_STORAGE the user is sent to the permission flow with an
            // explanation, and the tap ends there. With it, the whole list is redrawn.
            boolean contains = PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (!contains) {
                ArrayList<String> content = new ArrayList<>();
                content.add("存储权限用于向文件中写入音频数据!");
                ArrayList<String> permissionName = new ArrayList<>();
                permissionName.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(getActivity(), content, permissionName);
                return;
            }
            mChatRVAdapter.notifyDataSetChanged();
        });
        mChatRVAdapter.setOnChildClickListener(R.id.chat_reanswer_tv, (adapter, view, position) -> {
            KLog.d("aaa" + " isSend = "+mChatRVAdapter.isSend() +";isTyping = " + mChatRVAdapter.isTyping());
            // Re-answering is refused while busy, because addQuestion would refuse it anyway and
            // the list must not shift under the pending row.
            if (mChatRVAdapter.isSend() || mChatRVAdapter.isTyping() || mSend) {
                toast("思考中，请稍后尝试");
                return;
            }

            StreamInfo streamInfo = mChatRVAdapter.getItem(position);

            // Walk back to the question that produced this answer
            while (streamInfo.isAssistant() && position > 0) {
                position--;
                streamInfo = mChatRVAdapter.getItem(position);
            }

            // Uses the nearest non-assistant row at or above the tapped one; if the walk reaches
            // row 0 that row is used whatever its role. For example, tapping the answer at 5 with
            // the question at 4 asks the text of row 4 again, and addQuestion appends a new pair
            // rather than replacing the old answer.
            String content = streamInfo.getContent();
            addQuestion(content);

        });

        mChatRVAdapter.setOnChildClickListener(R.id.chat_export_tv, (adapter, view, position) -> {
            KLog.d("bbb" + " isSend = "+mChatRVAdapter.isSend() +";isTyping = " + mChatRVAdapter.isTyping());
            if (mChatRVAdapter.isSend() || mChatRVAdapter.isTyping() || mSend) {
                toast("思考中，请稍后尝试");
                return;
            }
            StreamInfo item = mChatRVAdapter.getItem(position);
            String content = item.getContent();

            // Blank or whitespace-only answers are not exported.
            if (StringUtil.isEmptyTrim(content)) {
                toast("无回答内容，不可导出");
                return;
            }

            FileUtil.exportTxt(content, requireActivity());
        });

        // Long press opens a popup anchored at the row's avatar with delete, copy, clear-all and
        // favorite actions. Each action refuses to run while an answer is pending.
        mChatRVAdapter.setOnItemLongClickListener((adapter, view, position) -> {

            new CopyClearPopup.Builder(requireContext())
                    .setAnimStyle(R.style.IOSAnimStyle)
                    .setOnClickListener(R.id.del_tv, (basePopup, view1) -> {
                        if (mChatRVAdapter.isTyping() || mChatRVAdapter.isSend() || mSend) {
                            toast("思考中，请稍后尝试");
                            return;
                        }
                        // The row is removed from the request context by equality first, then from
                        // the adapter by index, and the shortened context is saved. The displayed
                        // list itself is not written to storage here.
                        mChatInfosRequest.remove(mChatInfos.get(position));
                        mChatRVAdapter.getData().remove(position);
                        mChatRVAdapter.notifyDataSetChanged();
                        SPUtils.putEncryption("chat_data2", mTitle,GsonUtils.beanToJson(mChatInfosRequest));
                        basePopup.dismiss();
                        toast("删除成功");
                    })
                    .setOnClickListener(R.id.copy_tv, (basePopup, view1) -> {
                        if (mChatRVAdapter.isTyping() || mChatRVAdapter.isSend() || mSend) {
                            toast("思考中，请稍后尝试");
                            return;
                        }
                        // Copy is allowed only for rows whose content is not blank.
                        if (!StringUtil.isEmptyTrim(mChatRVAdapter.getItem(position).getContent())) {
                            StreamInfo item = mChatRVAdapter.getItem(position);
                            ClipboardHelper.getInstance().copyToClipBoard(requireContext(), item.getContent());
                            basePopup.dismiss();
                        } else {
                            toast("当前回答内容为空，不可复制");
                        }

                    })
                    .setOnClickListener(R.id.del_all_tv, (basePopup, view1) -> {
                        if (mChatRVAdapter.isTyping() || mChatRVAdapter.isSend() || mSend) {
                            toast("思考中，请稍后尝试");
                            return;
                        }
                        // Clear-all empties both lists and stores the empty context; the toast
                        // follows only after the popup closes.
                        delAll();
                        basePopup.dismiss();
                        toast("清空成功");
                    })
                    .setOnClickListener(R.id.collect_tv, (basePopup, view1) -> {
                        if (mChatRVAdapter.isTyping() || mChatRVAdapter.isSend() || mSend) {
                            toast("思考中，请稍后尝试");
                            return;
                        }
                        if (!StringUtil.isEmptyTrim(mChatRVAdapter.getItem(position).getContent())) {
                            // The saved text is read from the row's content_tv view, not from the
                            // StreamInfo, so it is whatever that view currently shows.
                            TextView contentTv = view.findViewById(R.id.content_tv);
                            String record = contentTv.getText().toString();
                            // The lookup and insert run on the pool thread to keep database work
                            // off the main thread. The popup is dismissed without waiting for
                            // them.
                            ThreadPoolManager.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    RecordResult recordResult = AppDatabase.getRecordsDao().queryRecordByRecord2(record);

                                    KLog.d("rrrcccddd:" + recordResult);
                                    // A non-null result from queryRecordByRecord2 means the same
                                    // text is already saved, so nothing is inserted.
                                    if (recordResult == null) {
                                        FavoriteRecords records = new FavoriteRecords();
                                        records.record = record;

                                        AppDatabase.getRecordsDao().insert(records);
                                        toast("收藏成功");
                                    } else {
                                        toast("请勿重复保存!");
                                    }
                                }
                            });
                            basePopup.dismiss();
                        } else {
                            toast("当前回答内容为空，不可收藏");
                        }

                    })
                    .setGravity(Gravity.BOTTOM)
                    .showAsDropDown(view.findViewById(R.id.head_iv));
            // Returning false leaves the long press unconsumed for the adapter.
            return false;
        });
        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(requireContext());
        // Stacking from the end keeps a short chat pinned to the bottom of the list, next to the
        // input.
        chatLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(chatLayoutManager);
        mRecyclerView.setAdapter(mChatRVAdapter);
        // Distance to bottom is content height minus viewport height minus scrollY. For example,
        // 3000 − 1200 − 1750 = 50, which is within 100 px, so auto-scroll stays on.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View contentView = v.getChildAt(0);
            int contentHeight = contentView.getHeight();
            int scrollViewHeight = v.getHeight();
            int scrollToBottomDistance = contentHeight - scrollViewHeight - scrollY;
            mIsNearBottom = scrollToBottomDistance <= 100;
        });
        // The tag is what onViewClicked reads as an int when the input is empty, so it is set here
        // before any click can cast it.
        mSendIv.setImageResource(R.mipmap.icon_add);
        mSendIv.setTag(R.mipmap.icon_add);


        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only swaps the icon to send and leaves the tag unchanged. The tag matters
                // only when the trimmed input is empty, and clearing the text resets it to add.
                if (s.length() > 0) {
                    mSendIv.setImageResource(R.mipmap.icon_send);
                } else {
                    mSendIv.setImageResource(R.mipmap.icon_add);
                    mSendIv.setTag(R.mipmap.icon_add);
                }
            }
        });
        // Drops an earlier keyboard registration so that a new onCreateView call does not leave
        // two listeners attached.
        if (mKeyboardUnregistrar != null) {
            mKeyboardUnregistrar.unregister();
        }
        mKeyboardUnregistrar = KeyboardVisibilityEvent.INSTANCE.registerEventListener(requireActivity(), isOpen -> {
            // When the keyboard opens, the bottom panel closes and the list scrolls down. Focus is
            // requested again after 200 ms, once the layout has resized.
            if (isOpen) {
                mSendIv.setImageResource(R.mipmap.icon_send);
                sendBottomRecycler.setVisibility(View.GONE);
                scrollToBottom();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mInputEt.requestFocus();
                    }
                }, 200);
            } else {
                // When the keyboard closes with an empty input, the button returns to the add
                // state. A non-empty input keeps the send icon.
                if (mInputEt.getText().length() <= 0) {
                    mSendIv.setImageResource(R.mipmap.icon_add);
                    mSendIv.setTag(R.mipmap.icon_add);
                }
            }
        });


        iniData();

        initFree();
        initReset();
    }

    /**
     * Posted so the count is taken after pending list changes. The reset button shows only with
     * more than 2 rows, for example question, answer and a second question.
     */
    private void initReset() {
        post(new Runnable() {
            @Override
            public void run() {
                if(mChatInfos.size() > 2){
                        mResetTv.setVisibility(View.VISIBLE);
                    }else {
                        mResetTv.setVisibility(View.GONE);
                    }
            }
        });
    }

    /**
     * Clears the adapter's data and the request context, redraws, then stores the empty context
     * under this title's key.
     */
    private void delAll() {
        mChatRVAdapter.getData().clear();
        mChatInfosRequest.clear();
        mChatRVAdapter.notifyDataSetChanged();
        SPUtils.putEncryption("chat_data2", mTitle, GsonUtils.beanToJson(mChatInfosRequest));
    }

    /**
     * Loads the screen for the fragment's arguments. It reads TITLE, the tool bean and an optional
     * first question, restores stored history, seeds a scripted first exchange, sets up the bottom
     * panel, sends the KEY question and loads the chat platform. UPDATE_INFO events and reset both
     * run it again.
     */
    private void iniData() {


        Bundle arguments = getArguments();
        String lastContent = null;
        String decryption = null;
        if (arguments != null) {
            // An empty title falls back to "chat". The title is the storage key and is also tested
            // by the "camera_sysc" refresh event.
            mTitle = arguments.getString("TITLE");
            if (StringUtil.isEmpty(mTitle)) {
                mTitle = "chat";
            }
            mToolsBean = arguments.getParcelable("TEXT");
            lastContent = arguments.getString("KEY");
            // Stored history defaults to "[]", which the checks below treat as having no history.
            decryption = SPUtils.getDecryption("chat_data2", mTitle, "[]");
            // A tool with example questions shows the example panel with list expTypeIndex and its
            // own hint; without them the panel is hidden.
            if (mToolsBean.getQuestionList() != null) {
                mChatExpLl.setVisibility(View.VISIBLE);
                ChatExpRVAdapter chatExpRVAdapter = new ChatExpRVAdapter();

                // Picking an example closes the bottom panel, resets the send button to add, and
                // asks the question.
                chatExpRVAdapter.setOnItemClickListener((adapter, view, position) -> {
                    sendBottomRecycler.setVisibility(View.GONE);
                    mSendIv.setImageResource(R.mipmap.icon_add);
                    mSendIv.setTag(R.mipmap.icon_add);
                    addQuestion(chatExpRVAdapter.getItem(position).content);

                });
                KLog.d(GsonUtils.beanToJson(mToolsBean.getQuestionList()));
                chatExpRVAdapter.addData(mToolsBean.getQuestionList(expTypeIndex));
                mChatExpRv.setAdapter(chatExpRVAdapter);
                mChatExpRv.setLayoutManager(new LinearLayoutManager(requireContext()));
                mInputEt.setHint("向AI提问");
                mExpSubNameTv.setText(mToolsBean.getDesc());
            } else {
                mChatExpLl.setVisibility(View.GONE);
                mInputEt.setHint("想和我聊点什么？");
            }

            // The scripted opening runs only when the tool has firstContent, nothing is stored and
            // no rows are shown. It shows the user row and the placeholder, then after 650 ms
            // addAnswer swaps the placeholder for secondContent. These rows are not added to
            // mChatInfosRequest here.
            if (!StringUtil.isEmpty(mToolsBean.firstContent) && "[]".equals(decryption) && mChatInfos.isEmpty()) {

                if (!StringUtil.isEmpty(mToolsBean.firstContent)) {
                    StreamInfo inputInfo = new StreamInfo("user");
                    inputInfo.setContent(mToolsBean.firstContent);
                    mChatInfos.add(inputInfo);
                }
                if (mChatInfoAnim == null) {
                    mChatInfoAnim = new StreamInfo("load");
                }
                mChatInfos.add(mChatInfoAnim);
                mChatRVAdapter.notifyDataSetChanged();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StreamInfo resultInfo = new StreamInfo("assistant");
                        resultInfo.setContent(mToolsBean.secondContent);
                        addAnswer(resultInfo);
                    }
                }, 650);
            }
        }

        // Stored history is accepted only if its JSON contains a user-role entry. Otherwise
        // storage is reset to "[]" and the method returns early, skipping the bottom panel, the
        // KEY question and platform loading.
        if (!"[]".equals(decryption)) {
            if (decryption.contains("\"role\":\"user\"")) {
                // Rows are restored only into an empty list, so running iniData again does not
                // duplicate them. The request context is not loaded here; requestCreate rebuilds
                // it from the displayed rows.
                if (mChatInfos.isEmpty()) {
                    mChatInfos.addAll(GsonUtils.jsonToList(decryption, StreamInfo.class));
                }
                mChatRVAdapter.notifyDataSetChanged();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 200);
            } else {
                SPUtils.putEncryption("chat_data2", mTitle, "[]");
                return;
            }

        }

        // Replaces the bottom panel items each time iniData runs.
        mSendBottomAdapter.setNewInstance(createSendBottomData());
        // A KEY argument is asked at once, through the same checks as a typed question.
        if (!StringUtil.isEmpty(lastContent)) {
            addQuestion(lastContent);
        }

        // A stored platform wins. Otherwise the first platform from DataManager is used and saved,
        // so later loads skip the fetch.
        String setting = (String) SPUtils.get("CHAT_AI_PLAT_FORM", "");
        if (!StringUtil.isEmpty(setting)) {
            mAiPlatformBean = GsonUtils.jsonToBean(setting, AiPlatformBean.class);
            initAiPlatformView();
        } else {
            DataManager.getInstance().getPlatFormData(new OnDataListener<List<AiPlatformBean>>() {
                @Override
                public void onSuccess(List<AiPlatformBean> data) {
                    mAiPlatformBean = data.get(0);
                    initAiPlatformView();

                    SPUtils.put("CHAT_AI_PLAT_FORM", GsonUtils.beanToJson(mAiPlatformBean));
                }
            });
        }
    }

    /**
     * Rebuilds the example list for the current expTypeIndex. Unlike the handler in iniData, a tap
     * here only asks the question and leaves the bottom panel and send button as they are.
     */
    private void changeExpaleAction() {
        ChatExpRVAdapter chatExpRVAdapter = new ChatExpRVAdapter();
        chatExpRVAdapter.setOnItemClickListener((adapter, view, position) -> addQuestion(chatExpRVAdapter.getItem(position).content));
        KLog.d(GsonUtils.beanToJson(mToolsBean.getQuestionList()));
        chatExpRVAdapter.addData(mToolsBean.getQuestionList(expTypeIndex));
        mChatExpRv.setAdapter(chatExpRVAdapter);
        mChatExpRv.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    /**
     * Builds a frame path from the temp path, a dot, the index and ".mp3"; for example, index 3
     * gives the temp path followed by ".3.mp3".
     */
    private String getFrameFileName(int flameIndex) {
        String path = CommonConfig.getTmpPath();
        return path + "." + flameIndex + ".mp3";
    }

    /**
     * Builds the bottom panel from two parallel arrays of the same length. Item 0 is image
     * recognition and item 1 is favorites, matching the positions handled in itemClickListener.
     */
    public List<SendBottomBean> createSendBottomData() {
        List<SendBottomBean> sendBottomBeans = new ArrayList<>();
        int[] sendBottomPics = new int[]{
                R.mipmap.icon_identify,
                R.mipmap.icon_collect,

        };
        String[] sendBottomTitles = new String[]{
                "图片识别",
                "收藏记录"
        };

        // The loop runs over the picture array, so the title array must be at least as long.
        for (int i = 0; i < sendBottomPics.length; i++) {
            SendBottomBean structure = new SendBottomBean();
            structure.setSendBottomPic(sendBottomPics[i]);
            structure.setSendBottomTitle(sendBottomTitles[i]);
            sendBottomBeans.add(structure);
        }


        return sendBottomBeans;
    }

    /**
     * Handles "refresh" bus events on the main thread, choosing the action by the event's type
     * text.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("refresh")})
    public void onRefresh(RefreshEvent refreshEvent) {
        String type = refreshEvent.type;

        // SCROLL_BOTTOM scrolls only while the user is near the bottom, so reading older rows is
        // not interrupted.
        if ("SCROLL_BOTTOM".equals(type)) {
            scrollToBottomIfAllowed();
        } else if ("camera_sysc_home".equals(type)) {
            inputChangedListener();
        }else if ("camera_sysc".equals(type)) {
            // The plain "camera_sysc" prefill applies only to titled chats, while
            // "camera_sysc_home" applies to every chat.
            if (!"chat".equals(mTitle)) {

                inputChangedListener();
            }
        } else if (type.equals("userinfo")) {
            initFree();
        } else if (type.equals("UPDATE_INFO")) {
            // UPDATE_INFO reruns iniData. Restored rows are not duplicated because history is
            // loaded only into an empty list.
            iniData();
        } else if (type.equals("input_focus")) {
            // Only an input_focus event with index 2 moves focus to the input.
            if (refreshEvent.index == 2) {
                mInputEt.requestFocus();
            }
        } else if (type.equals("request_focus_video")) {
            // The video and AI events switch whether the input can take focus at all.
            mInputEt.setFocusable(false);
            mInputEt.setFocusableInTouchMode(false);
        }else if (type.equals("request_focus_ai")){
            mInputEt.setFocusable(true);
            mInputEt.setFocusableInTouchMode(true);
        }
    }


    /**
     * Non-VIP users see their remaining free count from CoinManager, and VIP users see no label.
     */
    private void initFree() {
        if (!ChargeManager.getInstance().isVip()) {
            mFreeTimesTv.setText("免费次数" + CoinManager.getInstance().getCoin());
            mFreeTimesTv.setVisibility(View.VISIBLE);
        } else {
            mFreeTimesTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the input with stored "crop_txt" text when there is any and puts the cursor at the
     * end. With no stored text, the existing input is kept and only the cursor moves.
     */
    private void inputChangedListener() {
        String content = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(content)) {
            mInputEt.setText(content);
        }
        int index = mInputEt.getText().toString().length();
        mInputEt.setSelection(index >= 0 ? index : 0);
    }


    /**
     * Handles every click wired in bindView, choosing the action by view id.
     */
    private void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.m_send_iv) {
            // With an empty trimmed input the send button toggles the bottom panel by its tag.
            // From add it hides the keyboard, shows the panel and becomes cancel; from cancel it
            // hides the panel and becomes add.
            String inputText = mInputEt.getText().toString().trim();
            if (StringUtil.isEmpty(inputText)) {
                int tag = (int) mSendIv.getTag();
                if (tag == R.mipmap.icon_cancel) {
                    sendBottomRecycler.setVisibility(View.GONE);
                    mSendIv.setImageResource(R.mipmap.icon_add);
                    mSendIv.setTag(R.mipmap.icon_add);
                } else {
                    if (tag == R.mipmap.icon_add) {
                        hideKeyboard(mInputEt);
                    }
                    sendBottomRecycler.setVisibility(View.VISIBLE);
                    mSendIv.setImageResource(R.mipmap.icon_cancel);
                    mSendIv.setTag(R.mipmap.icon_cancel);
                }
            } else {
                // A question is sent only when a network is available; otherwise a toast asks the
                // user to check the network and the text stays in the input.
                if (!Utils.isHasNet(BaseApplication.getInstance())) {
                    Toaster.show("请检查网络");
                } else {
                    sendBottomRecycler.setVisibility(View.GONE);
                    addQuestion(inputText);
                }

            }
        } else if (vId == R.id.photo_fetch_iv) {
            DialogHelper.photoFetchDialog(requireActivity());
            DialogHelper.setFromCode(66);
        } else if (vId == R.id.tv_change_list) {
            // Cycles through the seven example lists; for example, from 6 it goes to 7 and wraps
            // to 0.
            expTypeIndex++;
            if (expTypeIndex > 6) {
                expTypeIndex = 0;
            }
            changeExpaleAction();
        } else if (vId == R.id.reset_tv) {
            // Reset is refused while a request is in flight or the adapter is typing.
            if (mSend || mChatRVAdapter.isTyping()) {
                toast("思考中，请稍后尝试");
                return;
            }
            Utils.showTip(getActivity(), "是否要重置对话？", "取消", "重置", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int pos) {
                    if (pos == 1) {
                        // A visible stop button means an answer is streaming. That stream is
                        // halted first: posted work and the stream listener are removed, the
                        // adapter's chat listener is set to null and its typing text is cleared
                        // before the lists are cleared.
                        if (mStopTv.getVisibility() == View.VISIBLE) {
                            mIsStopAnswer = true;
                            mStopTv.setVisibility(View.GONE);
                            removeCallbacks();
                            mChatRVAdapter.removeCallbacks();
                            ChatRequest.getInstance().removeEventListener();
                            mChatRVAdapter.setOnChatListener(null);
                            mChatRVAdapter.clearTypingText();
                        }
                        reset();

                    }
                }

            });
        } else if (vId == R.id.m_stop_tv) {
            stopAnswering();
        } else if (vId == R.id.itemLl) {
            showPlatFormSelectDialog();
        }
    }
    /**
     * Stops the current answer: the flag tells onClose to clear typing text, the stop button
     * hides, posted callbacks and the stream listener are removed, and the typing text is cleared
     * after 500 ms. Exceptions are only printed.
     */
    public void stopAnswering() {
        try {
            mIsStopAnswer = true;
            mStopTv.setVisibility(View.GONE);
            removeCallbacks();
            ChatRequest.getInstance().removeEventListener();

            postDelayed(() -> {
                mChatRVAdapter.clearTypingText();
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Slot 0 holds the current platform code (set in initAiPlatformView) and is passed to the
     * platform dialog.
     */
    String[] dataName = new String[2];
    /**
     * Fetches the platforms and opens a single-choice dialog. The first chosen platform is applied
     * and saved, an empty choice changes nothing, and a failed fetch does nothing.
     */
    private void showPlatFormSelectDialog() {
        DataManager.getInstance().getPlatFormData(new OnDataListener<List<AiPlatformBean>>() {
            @Override
            public void onSuccess(List<AiPlatformBean> data) {
                PlatFormSelectDialog platFormSelectDialog = new PlatFormSelectDialog(requireContext());
                platFormSelectDialog.setDataList(data);
                platFormSelectDialog.setDataName(dataName);
                platFormSelectDialog.setMaxCount(1);
                platFormSelectDialog.setOnChooseOptionListener(new PlatFormSelectDialog.OnChooseOptionListener() {
                    @Override
                    public void onChooseOption(List<AiPlatformBean> data) {
                        if (data != null && !data.isEmpty()) {
                            mAiPlatformBean = data.get(0);
                            initAiPlatformView();
                            SPUtils.put("CHAT_AI_PLAT_FORM", GsonUtils.beanToJson(mAiPlatformBean));
                        }
                    }
                });
                platFormSelectDialog.show();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Shows the current platform's name, icon and modes. Tapping a mode flips its selected flag in
     * mAiPlatformBean and saves the whole bean, so the choice is kept across launches.
     */
    private void initAiPlatformView() {
        dataName[0] = mAiPlatformBean.getPlateCode();
        platFormTv.setText(mAiPlatformBean.getPlateName());
        Glide.with(this).load(mAiPlatformBean.getIconUrl()).into(mPlatFormIv);
        PlatChildRvAdapter chatWayRVAdapter = new PlatChildRvAdapter(requireContext(), R.layout.adapter_plat_child_rv2);
        chatWayRVAdapter.setOnItemClickListener((adapter, v, position) -> {
            mAiPlatformBean.getMode().get(position).setSelected(!mAiPlatformBean.getMode().get(position).isSelected());
            chatWayRVAdapter.notifyItemChanged(position);
            SPUtils.put("CHAT_AI_PLAT_FORM", GsonUtils.beanToJson(mAiPlatformBean));
        });
        chatWayRVAdapter.setData(mAiPlatformBean.getMode());
        modeRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        modeRv.setAdapter(chatWayRVAdapter);
    }

    /**
     * Handles the bottom panel taps: position 0 opens the photo dialog with source code 66, like
     * the photo button, and position 1 opens the favorites screen.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (position == 0) {
                DialogHelper.photoFetchDialog(requireActivity());
                DialogHelper.setFromCode(66);
            } else if (position == 1) {
                startActivity(new Intent(requireContext(), FavoriteRecordsActivity.class));
            }
        }
    };

    /**
     * Checks come in this order: a 2000 ms double-tap guard or any busy flag, then login, then
     * size, then free quota. Only if all pass are the user row and the placeholder appended and
     * the request started.
     */
    private void addQuestion(String content) {

        if (Utils.isFastDoubleClick(2000) || mSend || mChatRVAdapter.isTyping() || mChatRVAdapter.isSend()) {
            toast("思考中，请稍后尝试");
            return;
        }
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(requireActivity());
            return;
        }
        StreamInfo sizeCheckInfo = new StreamInfo("user");
        sizeCheckInfo.setContent(content);
        // The limit applies to the serialized row, so role and other fields count toward the 2000
        // characters as well as the text.
        if (GsonUtils.beanToJson(sizeCheckInfo).length() > 2000) {
            toast("请精简提问内容后重试");
            return;
        }
        // A non-VIP user with no free uses left is sent to the VIP screen, and no rows are added.
        if (!ChargeManager.getInstance().isVip() && CoinManager.getInstance().getCoin() <= 0) {
            toast(R.string.trial_procedure);
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
        } else {
            StreamInfo streamInfo = new StreamInfo("user");
            streamInfo.setContent(content);
            mChatInfos.add(streamInfo);
            mChatRVAdapter.notifyItemInserted(mChatInfos.size() - 1);
            if (mChatInfoAnim == null) {
                mChatInfoAnim = new StreamInfo("load");
            }
            mChatInfos.add(mChatInfoAnim);
            mChatRVAdapter.notifyItemInserted(mChatInfos.size() - 1);
            // Scrolls down after both inserts, so the placeholder is the row brought into view.
            scrollToBottom();

            if (GsonUtils.beanToJson(streamInfo).length() > 2000) {
                toast("请精简提问内容后重试");
                return;
            }
            requestCreate(streamInfo);
        }
    }


    /**
     * Posted so it runs after the pending layout. It scrolls the list to the last row only if that
     * row is not already the last visible one, then scrolls the outer view fully down.
     */
    private void scrollToBottom() {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.post(() -> {
            int lastVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int totalItemCount = mChatRVAdapter.getItemCount() - 1;

            if (lastVisibleItemPosition != totalItemCount) {
                mRecyclerView.scrollToPosition(totalItemCount);
            }
            mNestedScrollView.post(() -> mNestedScrollView.fullScroll(ScrollView.FOCUS_DOWN));
        });
    }

    /**
     * Does nothing while the user has scrolled more than 100 px above the bottom.
     */
    public void scrollToBottomIfAllowed() {
        if (!mIsNearBottom) {
            return;
        }
        scrollToBottom();
    }

    /**
     * Removes the placeholder by identity and appends the answer, so the answer takes the end of
     * the list wherever the placeholder was.
     */
    private void addAnswer(StreamInfo streamInfo) {
        if (mChatRVAdapter != null) {
            if (mChatInfoAnim != null) {
                mChatRVAdapter.removeItem(mChatInfoAnim);
            }
            mChatRVAdapter.addItem(streamInfo);
            mChatRVAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Prepares and sends one request for a question already shown with its placeholder. It applies
     * the mMaxChats cap, seeds and extends the context, trims it, marks the screen busy and
     * handles each stream event.
     */
    private void requestCreate(StreamInfo streamInfo) {
        // Over the cap, the dialog offers a reset. Either way the placeholder is removed and the
        // question row stays shown without a request.
        if (mChatRVAdapter.getData() != null && mChatRVAdapter.getData().size() > mMaxChats) {
            Utils.showTip(requireActivity(), "聊天记录过多，建议清空重置？", "取消", "确定", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int pos) {
                    if (pos == 1) {
                        reset();
                    }
                    mChatRVAdapter.getData().remove(mChatInfoAnim);
                    mChatRVAdapter.notifyDataSetChanged();
                }
            });

            return;
        }

        // An empty context is seeded with the last min(20, size) displayed rows in order, skipping
        // sensitive ones. For example, with 25 rows, i runs 20 to 1 and takes rows 5 to 24, which
        // include the new question and the placeholder.
        if (mChatRVAdapter.getData() != null && mChatInfosRequest.isEmpty()) {
            int length = mChatRVAdapter.getData().size();
            length = Math.min(mMax, length);
            for (int i = length; i > 0; i--) {
                StreamInfo item = mChatRVAdapter.getItem(mChatRVAdapter.getData().size() - i);
                if (item.isSensitiveWords()) {
                    continue;
                }
                mChatInfosRequest.add(item);
            }
        }

        // The placeholder is never part of the context, even if seeding just copied it.
        mChatInfosRequest.remove(mChatInfoAnim);
        // After seeding, the new question is already last and equal to this row, so it is not
        // added twice. Otherwise it is appended and the reset button is updated.
        if (!streamInfo.equals(mChatInfosRequest.get(mChatInfosRequest.size() - 1))) {
            mChatInfosRequest.add(streamInfo);
            initReset();
        }

        // The JSON is built after the question is added, and initRequestParams may drop older rows
        // from the context to fit.
        String content = initRequestParams();

        // The busy state is set before the request: typing text is cleared, the adapter is marked
        // sending, the input is emptied, the keyboard hidden and mSend set.
        mChatRVAdapter.clearTypingText();
        mChatRVAdapter.setSend(true);
        mInputEt.setText("");
        hideKeyboard(mInputEt);
        mSend = true;
        // The single assistant row for this request. Its content stays null until the first
        // successful chunk, and the code uses that null to tell the first chunk from later ones.
        StreamInfo chatInfo = new StreamInfo("assistant");
        mChatRequest = ChatRequest.getInstance();
        // A tool without its own system prompt gets a fixed default prompt.
        if (StringUtil.isEmpty(mToolsBean.getSystem())) {
            systemInput = "你是示例团队制作的人工智能助手，名字是小猿。";
        } else {
            systemInput = mToolsBean.getSystem();

        }
        mChatRequest.requestChat2(content, systemInput, mAiPlatformBean, new OnChatListener() {
            @Override
            public void onSuccess(EventSource eventSource, String type, String id, String result) {
                // mSend is cleared on every event, while the adapter's sending flag stays set
                // until onClose.
                mSend = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The code is read as text first; getString turns a numeric code into
                            // text, so 406 is matched whichever way the server encodes it.
                            JSONObject json = new JSONObject(result);

                            String code = json.getString("code");
                            // Code 406 flags the question and answer as sensitive so later seeding
                            // skips them, removes both from the context, cancels the stream, bans
                            // the account and types an empty error answer.
                            if ("406".equals(code)) {
                                chatInfo.setSensitiveWords(true);
                                streamInfo.setSensitiveWords(true);
                                mChatInfosRequest.remove(streamInfo);
                                mChatInfosRequest.remove(chatInfo);
                                eventSource.cancel();
                                BanManager.getInstance().banAccount(requireActivity(), UserBizInfo.instance().userid);
                                streamCgatErr(json, chatInfo);

                                return;
                            }
                            StreamChatInfo chatResultInfo = GsonUtils.jsonToBean(result, StreamChatInfo.class);
                            if (chatResultInfo != null && chatResultInfo.code == 200) {
                                // On the first chunk the stop button appears, usage is reported,
                                // the placeholder (the last row) is replaced by chatInfo and
                                // chatInfo joins the context. Each chunk is then given to the
                                // typing animation 2 ms later.
                                if (chatInfo.getContent() == null) {

                                    showStopAnswer();
                                    new BizGetConsumeInfoRequest(requireActivity()).aiLimit(1);
                                    chatInfo.setContent("");
                                    // The replacement writes to the last index, so it relies on
                                    // the placeholder still being the last row.
                                    mChatRVAdapter.getData().set(mChatRVAdapter.getItemCount() - 1, chatInfo);
                                    mChatInfosRequest.add(chatInfo);
                                    postDelayed(() -> {
                                        mChatRVAdapter.notifyItemChanged(mChatRVAdapter.getItemCount() - 1);
                                        mChatRVAdapter.setTypingText(chatResultInfo, mChatRVAdapter.getItemCount() - 1);
                                    }, 2);
                                } else {
                                    postDelayed(() -> {
                                        mChatRVAdapter.setTypingText(chatResultInfo, mChatRVAdapter.getItemCount() - 1);

                                    }, 2);
                                }
                            } else if (chatResultInfo.code == 400) {
                                chatInfo.setSensitiveWords(true);
                                streamInfo.setSensitiveWords(true);
                                mChatInfosRequest.remove(streamInfo);
                                mChatInfosRequest.remove(chatInfo);
                                eventSource.cancel();
                                if (StringUtil.isEmpty(chatResultInfo.message)) {

                                    chatResultInfo.message = "服务器错误，请修改后重试!";
                                }
                                // The message may itself be JSON with a result field; for example,
                                // a message of {"result":"X"} is shown as X. Other messages are
                                // shown as they are.
                                MessageResultBean messageResultBean = GsonUtils.jsonToBean(chatResultInfo.message, MessageResultBean.class);
                                if (messageResultBean != null && !StringUtil.isEmpty(messageResultBean.getResult())) {
                                    chatResultInfo.message = messageResultBean.getResult();
                                }
                                // The typing shows answer.result, so the message goes there.
                                if (chatResultInfo.answer == null) {
                                    chatResultInfo.answer = new StreamChatInfo.Data();
                                    chatResultInfo.answer.setResult(chatResultInfo.message);
                                }
                                chatInfo.setContent("");
                                mChatRVAdapter.getData().set(mChatRVAdapter.getItemCount() - 1, chatInfo);
                                postDelayed(() -> {
                                    mChatRVAdapter.notifyItemChanged(mChatRVAdapter.getItemCount() - 1);
                                    mChatRVAdapter.setTypingText(chatResultInfo, mChatRVAdapter.getItemCount() - 1);

                                }, 2);

                            } else if ("用户id不存在".equals(chatResultInfo.message)) {
                                eventSource.cancel();
                                Utils.goLogin(requireActivity());
                            } else if (chatResultInfo.code == 417) {
                                String data = null;
                                try {
                                    data = new JSONObject(result).getString("data");
                                    if (data != null) {
                                        if (data.contains("illegalTexts")) {
                                            IllegalBean illegalBean = GsonUtils.jsonToBean(data, IllegalBean.class);
                                            List<String> illegalTexts = illegalBean.getIllegalTexts();
                                            if (illegalTexts == null || illegalTexts.isEmpty()) {
                                                toast("您输入的内容包含敏感词，请重新输入");
                                            } else {
                                                toast("您输入的内容包含敏感词：" + illegalTexts.get(0));
                                            }
                                        } else if (data.contains("Risk Not Pass")) {
                                            toast("生成失败！");
                                        }
                                    }
                                } catch (Exception e) {
                                    toast("您输入的内容包含敏感词，请重新输入");
                                    e.printStackTrace();
                                }

                                mChatRVAdapter.getData().remove(mChatInfoAnim);
                                mChatRVAdapter.notifyDataSetChanged();
                            } else {
                                toast(chatResultInfo.message);
                                mChatRVAdapter.getData().remove(mChatInfoAnim);
                                mChatRVAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            KLog.d(e.getMessage());
                            eventSource.cancel();
                            StreamChatErrInfo streamChatErrInfo = GsonUtils.jsonToBean(result, StreamChatErrInfo.class);
                            if (streamChatErrInfo != null && streamChatErrInfo.getCode() == 200) {
                                try {
                                    chatInfo.setContent(streamChatErrInfo.getData().getResults().get(0));
                                } catch (Exception exception) {
                                    chatInfo.setContent(streamChatErrInfo.getMessage());
                                }
                                chatInfo.setSensitiveWords(true);
                                streamInfo.setSensitiveWords(true);
                                mChatInfosRequest.remove(streamInfo);
                                mChatInfosRequest.remove(chatInfo);
                                mChatRVAdapter.getData().remove(mChatInfoAnim);
                                mChatRVAdapter.getData().add(chatInfo);
                                mChatRVAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }

            // Runs when the stream ends. It clears both busy flags, clears typing text only if the
            // user pressed stop, and updates the reset button.
            @Override
            public void onClose() {

                mSend = false;
                mChatRVAdapter.setSend(false);
                if (mIsStopAnswer) {
                    mChatRVAdapter.clearTypingText();
                }
                initReset();
            }

            // On failure the placeholder is removed on the main thread, after the events posted
            // before it (the list is changed only there, as a RecyclerView needs).
            @Override
            public void onFailed() {
                // Busy flags are cleared at once so new questions are allowed again.
                mSend = false;
                mChatRVAdapter.setSend(false);
                post(new Runnable() {
                    @Override
                    public void run() {
                        mChatRVAdapter.getData().remove(mChatInfoAnim);
                        // the placeholder row was removed from the data: the list is redrawn
                        mChatRVAdapter.notifyDataSetChanged();
                        // The stop button hides because no answer will stream for this request.
                        mStopTv.setVisibility(View.GONE);
                    }
                });
            }
        });


    }

    /**
     * Shown on the first chunk of each answer. It also clears the stop flag so onClose keeps the
     * typed text.
     */
    private void showStopAnswer() {
        mStopTv.setVisibility(View.VISIBLE);
        mIsStopAnswer = false;
    }


    /**
     * 格式化请求内容
     */
    private String initRequestParams() {

        for (int i = 0; i < mChatInfosRequest.size(); i++) {
            if (i > 0) {
                if (mChatInfosRequest.get(i).getRole().equals(mChatInfosRequest.get(i - 1).getRole())) {
                    int j = 1;
                    while (i + j < mChatInfosRequest.size() && mChatInfosRequest.get(i + j).getRole().equals(mChatInfosRequest.get(i).getRole())) {
                        j++;
                    }
                    // For a run from i−1 of length j+1, this clears its first j rows. In the
                    // example, i = 2 and j = 2 clear indices 1 and 2, keeping the third a.
                    mChatInfosRequest.subList(i - 1, i + j - 1).clear();
                    if (i + j < mChatInfosRequest.size()) {
                        //重新开始检查下一个元素
                        i += j - 1;
                    }
                }
            }
        }

        String json = GsonUtils.beanToJson(mChatInfosRequest);
        // Each recursive call repeats the role merge, so dropping the oldest row can never leave
        // two rows with the same role next to each other.
        if (mChatInfosRequest.size() > 1 && json.length() >= 2000) {
            mChatInfosRequest.remove(0);
            json = initRequestParams();
        }

        // An odd count is enforced; for example, with alternating roles a, u, a, u the leading a
        // is dropped, so the context starts with the same role it ends with.
        if (mChatInfosRequest.size() % 2 == 0) {
            mChatInfosRequest.remove(0);
            json = initRequestParams();
        }
        KLog.d("mChatInfosRequest.size() = " + mChatInfosRequest.size());

        return json;
    }

    /**
     * Shows an error answer. It stops the adapter's posted work, replaces the last row (the
     * placeholder) with the empty assistant row, and after 2 ms types an empty StreamChatInfo into
     * it.
     */
    private void streamCgatErr(JSONObject json, StreamInfo chatInfo) throws JSONException {
        mChatRVAdapter.removeCallbacks();
        // The value is discarded, but a missing message field throws JSONException here, and the
        // caller's catch then runs the other error path.
        json.getString("message");

        chatInfo.setContent("");
        mChatRVAdapter.getData().set(mChatRVAdapter.getItemCount() - 1, chatInfo);
        postDelayed(() -> {
            mChatRVAdapter.notifyItemChanged(mChatRVAdapter.getItemCount() - 1);
            StreamChatInfo chatResultInfo = new StreamChatInfo();
            mChatRVAdapter.setTypingText(chatResultInfo, mChatRVAdapter.getItemCount() - 1);
        }, 2);
    }

    /**
     * Stores the title under "TITLE", the first question under "KEY" and the tool bean under
     * "TEXT". iniData reads the tool's question list, description, scripted contents and system
     * prompt from the bean.
     */
    public static ChatFragment newInstance(String title, String text, ToolsBean toolsBean) {
        Bundle args = new Bundle();
        ChatFragment fragment = new ChatFragment();
        args.putString("TITLE", title);
        args.putString("KEY", text);
        args.putParcelable("TEXT", toolsBean);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Clears the adapter's posted work, the bus registration, the stream listener and the keyboard
     * listener, so no callback reaches this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        back();
        mChatRVAdapter.removeCallbacks();
        RxBus.get().unregister(this);
        if (mChatRequest != null) {
            mChatRequest.removeEventListener();
        }
        if (mKeyboardUnregistrar != null) {
            mKeyboardUnregistrar.unregister();
            mKeyboardUnregistrar = null;
        }

    }


    /**
     * Clears and stores an empty history, then reloads. Since storage is now "[]", iniData can
     * replay the tool's scripted first exchange.
     */
    public void reset() {
        delAll();
        iniData();
        initReset();
    }


    /**
     * Looks up the layout's views and sends clicks from the send, photo, reset, stop, change-list
     * and platform views to onViewClicked.
     */
    private void bindView(View rootView) {

        mNestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nested_scrollview);
        mRecyclerView = (SlideRecyclerView) rootView.findViewById(R.id.recycler_view);
        mInputEt = (EditText) rootView.findViewById(R.id.m_input_et);
        sendBottomRecycler = (RecyclerView) rootView.findViewById(R.id.send_bottom_recycler);
        mSendIv = (ImageView) rootView.findViewById(R.id.m_send_iv);
        mResetTv = (TextView) rootView.findViewById(R.id.reset_tv);
        mFreeTimesTv = (TextView) rootView.findViewById(R.id.free_times_tv);
        mChatExpLl = (LinearLayout) rootView.findViewById(R.id.chat_exp_ll);
        itemLl = (LinearLayout) rootView.findViewById(R.id.itemLl);
        platFormTv = (TextView) rootView.findViewById(R.id.platFormTv);
        modeRv = (RecyclerView) rootView.findViewById(R.id.modeRv);
        mExpTitleTv = (TextView) rootView.findViewById(R.id.exp_title_tv);
        mExpSubNameTv = (TextView) rootView.findViewById(R.id.exp_subName_tv);
        mChatExpRv = (RecyclerView) rootView.findViewById(R.id.chat_exp_rv);
        mStopTv = (TextView) rootView.findViewById(R.id.m_stop_tv);
        root = (ConstraintLayout) rootView.findViewById(R.id.root);
        mChangeList = (TextView) rootView.findViewById(R.id.tv_change_list);
        mMagicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mPhotoFetchIv = (ImageView) rootView.findViewById(R.id.photo_fetch_iv);
        mPlatFormIv = (ImageView) rootView.findViewById(R.id.iv);
        mSendIv.setOnClickListener(v -> {
            onViewClicked(v);
        });

        mPhotoFetchIv.setOnClickListener(v -> {
            onViewClicked(v);
        });

        mResetTv.setOnClickListener(v -> {
            onViewClicked(v);
        });

        mStopTv.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mChangeList.setOnClickListener(v -> {
            onViewClicked(v);
        });
        itemLl.setOnClickListener(v -> {
            onViewClicked(v);
        });
    }


}
