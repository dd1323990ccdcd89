/*
 * A screen where the user types an article request, picks a target length and starts a streamed
 * generation of the article's catalog. Create first requires non-empty input, a logged-in user and
 * a usage check before requestCreate sends the stream request. Streamed chunks are typed into the
 * result editor and grouped into title/content pairs, and an outline chunk is kept separately.
 * mPhase decides what dismissDialog shows: 1 switches to the result panel, 3 returns to the input
 * panel, and 2 posts the pairs and outline over RxBus and moves the host activity to its next
 * page.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.LongTextWriteActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.TableAdapter;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.StreamRequest;
import com.velleria.czl.network.bean.LongTextCataBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.bean.StreamChatErrInfo;
import com.velleria.czl.network.bean.StreamChatStrInfo;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.StreamEditText;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.sse.EventSource;

public class LongTextCatalogFragment extends BaseFragment {
    private TextView mSizeTv;
    private EditText mInputEt;
    private GridViewForScrollView mTableGv;
    private TextView mDeleteTv;
    private TextView mCreateTv;
    private LinearLayout mFirstLl;
    TableAdapter tableAdapter;
    /**
     * These labels are both the visible grid text and the keys that requestCreate compares
     * against, so changing a label here also requires changing the matching comparison there.
     */
    String[] tables = {"3000左右", "5000左右", "10000左右"};
    /**
     * Holds the selected label; initView sets it to the first entry, so create works even if the
     * user never taps the grid.
     */
    private String textSize;

    private LinearLayout mSecondLl;
    private NestedScrollView mNestedScrollView;
    StreamEditText mResultEt;

    private LottieAnimationView mAnimationView;

    public static LongTextCatalogFragment newInstance() {
        LongTextCatalogFragment fragment = new LongTextCatalogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_long_text_catalog, null);
        bindView(view);
        // Registration is paired with the unregister call in onDestroy.
        RxBus.get().register(this);
        initView();
        return view;
    }

    private LongTextWriteActivity longTextWriteActivity;

    public void initView() {
        // The host must be LongTextWriteActivity or this cast throws; the reference is used later
        // by dismissDialog to advance the page.
        longTextWriteActivity = (LongTextWriteActivity) getActivity();
        textSize = tables[0];
        tableAdapter = new TableAdapter(requireContext());
        tableAdapter.setType(0);
        tableAdapter.setInfos(tables);
        mTableGv.setAdapter(tableAdapter);
        mTableGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws only when the selection actually changes, so tapping the already
                // selected cell does nothing visible.
                if (tableAdapter.index != position) {
                    tableAdapter.index = position;
                    tableAdapter.notifyDataSetChanged();
                }
                // The label is read back from the adapter item, so it must match one of the
                // strings tested in requestCreate.
                textSize = tableAdapter.getItem(position).toString();
            }
        });
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the whole text on every change, so typing "hello" shows "5/500".
                mSizeTv.setText(mInputEt.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input can scroll, the parent is told not to intercept touches so the
                // drag scrolls the EditText; ACTION_UP releases the parent again, and returning
                // false lets the EditText still handle the event.
                if (Utils.canVerticalScroll(mInputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mResultEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                StreamEditText streamEditText = mResultEt;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Captured when create is tapped and read later by requestCreate, so edits made after the tap
     * do not change the sent query.
     */
    private String inputStr;

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_delete_tv) {
            Utils.showTip(requireActivity(),
                    "是否要清空文本？",
                    "取消",
                    "清空",
                    new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Only dialog position 1 clears the input; any other choice leaves the
                            // text as it is.
                            if (position == 1) {
                                mInputEt.setText("");
                            }
                        }
                    });
        } else if (id == R.id.m_create_tv) {
            {
                inputStr = mInputEt.getText().toString();
                // Blank or whitespace-only input stops here with a toast and sends nothing.
                if (StringUtil.isEmptyTrim(inputStr)) {
                    ToastUtil.show(requireContext(), "请输入您的文章需求!");
                    return;
                }
                // Users who are not logged in are sent to login and no request is made.
                if (!UserBizInfo.instance().isValid()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                // Only a successful check starts the request; failure types 3 and 5 show a toast
                // (5 also opens the VIP center), and any other failure type is ignored.
                Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                    @Override
                    public void onSuccess(int type) {
                        requestCreate();
                    }

                    @Override
                    public void onFailure(int type) {
                        if (type == 3) {
                            toast(R.string.today_trial_procedure);
                        } else if (type == 5) {
                            toast(R.string.trial_procedure);
                            startActivity(new Intent(requireContext(), VipCenterActivity.class));
                        }
                    }
                });
            }
        }
    }

    public void requestCreate() {
        // The animation is started before the request is built so it shows while waiting for the
        // first chunk.
        startAnima();
        ParamsInfos infos = new ParamsInfos();
        infos.content = "";
        // Each length label picks its own promptId; the comparison is exact, so a label that
        // differs from these three leaves promptId unassigned here.
        if (textSize.equals("3000左右")) {
            infos.promptId = "11185";
        } else if (textSize.equals("5000左右")) {
            infos.promptId = "11186";
        } else if (textSize.equals("10000左右")) {
            infos.promptId = "11187";
        }
        // map is a field that persists across requests, so "query" is overwritten on each create
        // rather than collected.
        map.put("query", inputStr);
        infos.conditionsMap = map;
        List<OnChatListener> list = new ArrayList<>();
        // initOnChatListener also resets the accumulation state, so it must be called before every
        // request, not just once.
        list.add(initOnChatListener());
        StreamRequest.getInstance().requestLongTextCatalog(infos, "", list);
    }

    HashMap<String, String> map = new HashMap<>();

    String outline;//大纲

    int mPhase = 0;//当前阶段 1正在生成 2即将完成 3异常

    /**
     * Each call resets the phase to 1, which switches to the result panel. The listener object is
     * built once and reused for every request, and mMap, mSb, mCataType and cataList2 are reset
     * here at the start of each request.
     */
    private OnChatListener initOnChatListener() {
        // Setting phase 1 and then calling dismissDialog swaps to the result panel at once, before
        // any data arrives.
        mPhase = 1;
        mMap = new HashMap<>();
        mSb = new StringBuilder();
        cataList2 = new ArrayList<>();
        mCataType = "title";
        dismissDialog();
        // The callbacks read the fields reset above rather than their own copies, which is why
        // resetting those fields is enough to start a new accumulation with the same listener.
        if (mOnChatListener == null) {
            mOnChatListener = new OnChatListener() {
                @Override
                public void onSuccess(EventSource eventSource, String messageId, String type, String receivedData) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Called on every chunk so the panel follows the current phase; after
                            // a chunk sets phase 3, the next chunk's call brings back the input
                            // panel.
                            dismissDialog();
                            if (mResultEt == null) {
                                return;
                            }
                            try {
                                KLog.d(receivedData);
                                JSONObject jsonObject = new JSONObject(receivedData);
                                // A missing "code" makes getString throw, which sends this chunk
                                // to the catch block below.
                                String code = jsonObject.getString("code");
                                String type = null;
                                if (jsonObject.has("type")) {
                                    type = jsonObject.getString("type");
                                }
                                String plateform = null;
                                if (jsonObject.has("plateform")) {
                                    plateform = jsonObject.getString("plateform");
                                }
                                String message = null;
                                if (jsonObject.has("message")) {
                                    message = jsonObject.getString("message");
                                }
                                KLog.d("currentThread2:" + Thread.currentThread().getName());
                                KLog.d("type:" + type);
                                // 406 ends the stream silently: phase 3, cancel, and nothing is
                                // typed.
                                if ("406".equals(code)) {
                                    mPhase = 3;
                                    eventSource.cancel();
                                    return;
                                } else if ("400".equals(code)) {
                                    mPhase = 3;
                                    eventSource.cancel();
                                    if (StringUtil.isEmpty(message)) {
                                        message = "服务器错误，请修改后重试!";
                                    }
                                    String finalMessage = message;
                                    postDelayed(() -> mResultEt.setTypingText(finalMessage), 50L);
                                    if ("次数已用完".equals(message)) {
                                        if (ChargeManager.getInstance().isVip()) {
                                            Toaster.show(R.string.today_trial_procedure);
                                            Intent intent = new Intent();
                                            intent.setClass(requireActivity(), VipCenterActivity.class);
                                            intent.putExtra("index", 1);
                                            startActivity(intent);
                                            requireActivity().finish();
                                        } else {
                                            Toaster.show(R.string.trial_procedure);
                                            Intent intent = new Intent();
                                            intent.setClass(requireActivity(), VipCenterActivity.class);
                                            intent.putExtra("index", 1);
                                            startActivity(intent);
                                            requireActivity().finish();
                                        }
                                    }
                                    eventSource.cancel();
                                } else if ("用户id不存在".equals(message)) {
                                    mPhase = 3;
                                    eventSource.cancel();
                                    Utils.goLogin(requireActivity());
                                    requireActivity().finish();
                                } else if (!"200".equals(code)) {
                                    mPhase = 3;
                                    toast(message);
                                }

                                // Chunks are grouped by type: a title run followed by a content
                                // run forms one map. For example, title "A", content "x", title
                                // "B", content "y" yields cataList2 = [{title:A, content:x},
                                // {title:B, content:y}], with onClose filling in the last content.
                                if ("title".equals(type) || "content".equals(type)) {
                                    StreamChatStrInfo info = GsonUtils.jsonToBean(receivedData, StreamChatStrInfo.class);
                                    if (info == null || info.code != 200) {
                                       return;
                                    }
                                    // Newlines are doubled only in the displayed text; the stored
                                    // segment text has its newlines removed when a segment is
                                    // closed.
                                    postDelayed(() -> mResultEt.setTypingText(info.getChatInfo().replace("\n","\n\n")), 50L);
                                    // A change of type closes the segment in mSb under the
                                    // previous type and starts a new segment with this chunk.
                                    if (!type.equals(mCataType)) {
                                        if ("title".equals(type)) {
                                            // Content to title: the finished content goes into the
                                            // map that is already in cataList2, then a new map is
                                            // started for the next pair.
                                            mMap.put(mCataType, mSb.toString().replace("\n",""));
                                            mMap = new HashMap<>();
                                        } else if ("content".equals(type)) {
                                            mMap.put(mCataType, mSb.toString().replace("\n",""));
                                            // Title to content: the map now holding the title is
                                            // added to the list here, so its content filled in
                                            // later shows up in the list through the same object.
                                            cataList2.add(mMap);
                                        }
                                        mSb = new StringBuilder();
                                        mCataType = type;
                                        mSb.append(info.getChatInfo());
                                    } else {
                                        mSb.append(info.getChatInfo());
                                    }
                                } else if ("outline".equals(plateform)) {
                                    // Outline data is only stored here; it is sent out with the
                                    // catalog in dismissDialog's phase 2 event.
                                    outline = jsonObject.getString("data");
                                }
                            } catch (Exception e) {
                                KLog.d(e.getMessage());
                                // On any parse or handling error the stream is stopped, then the
                                // chunk is parsed as an error bean; the first result is typed, or
                                // the message if there is no result.
                                eventSource.cancel();
                                StreamChatErrInfo info = GsonUtils.jsonToBean(receivedData, StreamChatErrInfo.class);
                                if (info == null || info.getCode() != 200) {
                                    return;
                                }
                                try {
                                    mResultEt.setTypingText(info.getData().getResults().get(0));
                                } catch (Exception e2) {
                                    mResultEt.setTypingText(info.getMessage());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onClose() {
                    KLog.d("onClose");
                    // Stores the last open segment; when that segment is content, its map is
                    // already in cataList2, so the final pair is completed through it.
                    mMap.put(mCataType, mSb.toString().replace("\n",""));
                    // Waits 2 seconds before finishing; if an error phase was reached, nothing
                    // more happens.
                    postDelayed(() -> {
                        if (mResultEt == null) {
                            return;
                        }
                        if (mPhase == 3) {
                            return;
                        }
                        dismissDialog();
                        mResultEt.setSend(false);
                        KLog.d(mResultEt.isTyping());
                        // While text is still being typed, phase 2 is deferred until the editor
                        // reports its own stream close, so the next page only opens after the full
                        // text has shown.
                        if (mResultEt.isTyping()) {
                            mResultEt.setOnStreamListener(new StreamEditText.OnStreamListener() {
                                @Override
                                public void onClose() {
                                    KLog.d("onClose");
                                    mPhase = 2;
                                    dismissDialog();
                                }
                            });
                        } else {
                            KLog.d("打印结束");
                            mPhase = 2;
                            dismissDialog();
                        }
                    }, 2000L);
                }

                @Override
                public void onFailed() {
                    // A plain failure only hides the loading state and resets the send flag; no
                    // text is shown.
                    if (mResultEt == null) {
                        return;
                    }
                    dismissDialog();
                    mResultEt.setSend(false);
                }

                @Override
                public void onFailed(String code, List<String> list, String message) {
                    if (mResultEt == null) {
                        return;
                    }
                    dismissDialog();
                    mResultEt.setSend(false);
                    // Types the failure message and every text in the list, if any.
                    mResultEt.setTypingText(message);
                    if (list != null) {
                        for (String text : list) {
                            mResultEt.setTypingText(text);
                        }
                    }
                    // Registered before the empty setTypingText call below, so it is in place for
                    // the editor's stream close, which then passes the list and the shown text to
                    // illegalMessageCode.
                    mResultEt.setOnStreamListener(new StreamEditText.OnStreamListener() {
                        @Override
                        public void onClose() {
                            Utils.illegalMessageCode(list,
                                    mResultEt,
                                    mResultEt.getText().toString());
                        }
                    });
                    mResultEt.setTypingText("");
                }
            };
        }
        return mOnChatListener;
    }

    /**
     * Built once by initOnChatListener and reused for all later requests.
     */
    private OnChatListener mOnChatListener;


    /**
     * Map for the title/content pair being built; it is replaced with a new map when a title
     * follows content.
     */
    Map<String, String> mMap = new HashMap<>();

    /**
     * Text of the segment currently being streamed, of type mCataType.
     */
    StringBuilder mSb = new StringBuilder();
    /**
     * Typed form of cataList2, filled only in dismissDialog's phase 2 branch.
     */
    List<LongTextCataBean> cataList = new ArrayList<>();
    List<Map<String, String>> cataList2 = new ArrayList<>();

    /**
     * Type of the segment held in mSb; it starts as "title" so leading title chunks append without
     * closing an empty segment.
     */
    String mCataType = "title";

    @Override
    public void dismissDialog() {
        // Phase 1: stop the loading animation and show the result panel in place of the input
        // panel.
        if (mPhase == 1) {
            stopAnima();
            mFirstLl.setVisibility(View.GONE);
            mSecondLl.setVisibility(View.VISIBLE);
        } else if (mPhase == 2) {
            // Phase 2 waits one more second and does nothing if the fragment has been destroyed by
            // then.
            postDelayed(() -> {
                if (isDestroy) {
                    return;
                }
                // Converts the raw maps to LongTextCataBean objects through a JSON round trip.
                cataList = GsonUtils.jsonToList(GsonUtils.beanToJson(cataList2), LongTextCataBean.class);
                RefreshEvent event = new RefreshEvent("LONG_TEXT_CATA");
                event.setIndex(1);
                event.setOutline(outline);
                event.setCataList(cataList);
                // The event goes out under the "refresh" tag with index 1, carrying the outline
                // and the catalog list; afterwards the host activity is moved to page 1.
                RxBus.get().post("refresh", event);
                longTextWriteActivity.goToNextPage(1);
            }, 1000L);
        } else if (mPhase == 3) {
            // Phase 3 restores the input panel so the user can edit and retry.
            mFirstLl.setVisibility(View.VISIBLE);
            mSecondLl.setVisibility(View.GONE);
        }
    }

    private void startAnima() {
        post(() -> {
            if (mAnimationView != null) {
                mAnimationView.setVisibility(View.VISIBLE);
                // Restarts from the beginning only when not already playing, so repeated calls do
                // not reset a running animation.
                if (!mAnimationView.isAnimating()) {
                    mAnimationView.setProgress(0);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the RxBus registration and detaches the stream listeners, then clears any text
        // still being typed.
        RxBus.get().unregister(this);
        StreamRequest.getInstance().removeEventListener();
        if (mResultEt != null) {
            mResultEt.clearTypingText();
        }
    }

    private void bindView(View view) {
        mSizeTv = view.findViewById(R.id.m_size_tv);
        mInputEt = view.findViewById(R.id.m_input_et);
        mTableGv = view.findViewById(R.id.m_table_gv);
        mFirstLl = view.findViewById(R.id.m_first_ll);
        mSecondLl = view.findViewById(R.id.m_second_ll);
        mNestedScrollView = view.findViewById(R.id.nested_scrollview);
        mResultEt = view.findViewById(R.id.m_result_et);
        mAnimationView = view.findViewById(R.id.animation_view);
        mDeleteTv = view.findViewById(R.id.m_delete_tv);
        // Both buttons go to onViewClicked, which branches on the view id.
        mDeleteTv.setOnClickListener(view1 -> onViewClicked(view1));
        mCreateTv = view.findViewById(R.id.m_create_tv);
        mCreateTv.setOnClickListener(view1 -> onViewClicked(view1));
    }
}
