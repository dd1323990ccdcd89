/*
 * Lets the user create a new agent profile or edit a stored one (name, voice, speech speed,
 * description, introduction and opening line), checks it for sensitive words, and saves it. All
 * agents are kept together as one JSON list in SPUtils under "AGENT_INFO_KEY". initView loads that
 * list and, when the "type" extra is non-empty, prefills the form from the entry at the "index"
 * extra. The voice is not returned as an activity result: AnchorListActivity's choice arrives as
 * an "anchor" RxBus event that onRefresh turns into name and anchorID. Leaving the screen, or
 * saving successfully, runs saveResult, which copies speed and voice into CommonSetting and posts
 * "UPDATE_INFO"; a successful save also posts "agent_ok".
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.AgentInfoBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.Anchor;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class CreateAgentActivity extends BaseActivity {

    public static final String TAG_FROM = "创建智能体";
   private  LinearLayout mRootLl;
   private  TextView mTitleTv;
   private  LinearLayout mAgentNameLl;
   private  ChineseNumberEditText mAgentNameEt;
   private  TextView mAnchorTv;
   private  SeekBar mSpeedBar;
   private  TextView mSpeedTv;
   private  LinearLayout mDescribeLl;
   private  ChineseNumberEditText mDescribeEt;
   private  LinearLayout mIntroduceLl;
   private  ChineseNumberEditText mIntroduceEt;
   private  LinearLayout mPreambleLl;
   private  ChineseNumberEditText mPreambleEt;
   private  View mMBackIv;
   private  View mMAnchorLl;
   private  View mMCreateTv;
    /**
     * Display name of the chosen voice, set from the edited entry or by onRefresh. Only saveResult
     * reads it; the saved entry takes its anchor name from mAnchorTv instead.
     */
    private  String name;
    /**
     * Id of the chosen voice, copied into the saved bean and into CommonSetting. It stays null for
     * a new agent until a voice is picked.
     */
    private  String anchorID;
    /**
     * Speech speed taken from the seek bar and shown in mSpeedTv. A new agent starts at 2, and an
     * edited one starts at its stored speed.
     */
    private  int progress = 2;
    /**
     * Bean built on each create tap. The same instance is reused, so a retry after a failed check
     * overwrites its fields before anything is stored.
     */
    private AgentInfoBean agentInfoBean = new AgentInfoBean();
    /**
     * Stored entry being edited; it is read only to prefill the form.
     */
    private AgentInfoBean dataBean = new AgentInfoBean();
    /**
     * In-memory copy of the stored list, which is rewritten in full on each successful save.
     */
    private List<AgentInfoBean> agentInfoBeanList = new ArrayList<>();
    /**
     * Any non-empty value selects edit mode; initView and the save callback both test it.
     */
    private String type;
    /**
     * Position of the edited entry in agentInfoBeanList; on save, the entry at this position is
     * replaced in place.
     */
    int index;
    @Override
    protected int setLayout() {
        return R.layout.activity_create_agent;
    }

    @Override
    protected void initView() {
        bindView();
        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(true)//改变状态栏字体颜色为黑色
                .navigationBarDarkIcon(true).keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        RxBus.get().register(this);

        mTitleTv.setText(TAG_FROM);
        type = getIntent().getStringExtra("type");
        // An empty string is the default for a missing key, so on first use the list stays empty.
        if(!"".equals(SPUtils.get("AGENT_INFO_KEY",""))){
            agentInfoBeanList = GsonUtils.jsonToList((String) SPUtils.get("AGENT_INFO_KEY",""), AgentInfoBean.class);
        }

        if (!StringUtil.isEmpty(type)) {
            // Defaults to 0 when the extra is absent.
            index = getIntent().getIntExtra("index",0);
            dataBean = agentInfoBeanList.get(index);
            mAgentNameEt.setText(dataBean.getName());
            mAnchorTv.setText(dataBean.getAnchorName());
            name = dataBean.getAnchorName();
            anchorID = dataBean.getAnchorId();
            progress = dataBean.getSpeed();
            mDescribeEt.setText(dataBean.getDescribe());
            mIntroduceEt.setText(dataBean.getIntroduce());
            mPreambleEt.setText(dataBean.getPreamble());
        } else {
            // A new agent starts with no voice text, so the voice check in onViewClicked stops the
            // save until one is picked.
            mAnchorTv.setText("");
        }
        // This runs before the listener below is attached, so the initial value does not pass
        // through onProgressChanged.
        mSpeedBar.setProgress(progress);
        mSpeedTv.setText("" + progress);
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The parameter shadows the field, hence the qualified name; dragging to 5 stores
                // 5 and shows "5".
                CreateAgentActivity.this.progress = progress;
                mSpeedTv.setText("" + CreateAgentActivity.this.progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Each of the four text fields gets the same handler. While a field can scroll vertically,
        // its parent is asked not to intercept, so a drag scrolls the text instead of the page.
        // Returning false leaves normal EditText handling intact.
        mAgentNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_agent_name_et) {
                    // 判断滚动控件是否可以上下滑动
                    if (Utils.canVerticalScroll(mAgentNameEt)) {
                        // 在优先级嵌套中，让父控件不拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Interception is handed back on finger lift, so later gestures outside
                        // the text reach the parent again.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        mDescribeEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_describe_et) {
                    // 判断滚动控件是否可以上下滑动
                    if (Utils.canVerticalScroll(mDescribeEt)) {
                        // 在优先级嵌套中，让父控件不拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        mIntroduceEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_introduce_et) {
                    // 判断滚动控件是否可以上下滑动
                    if (Utils.canVerticalScroll(mIntroduceEt)) {
                        // 在优先级嵌套中，让父控件不拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        mPreambleEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_preamble_et) {
                    // 判断滚动控件是否可以上下滑动
                    if (Utils.canVerticalScroll(mPreambleEt)) {
                        // 在优先级嵌套中，让父控件不拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(RefreshEvent event) {
        // This activity posts its own "agent_ok" and "UPDATE_INFO" events on the same "refresh"
        // tag and is registered for it. Only "anchor" events may change the chosen voice; the voice
        // list posts them bare, having set the chosen voice as AnchorManager's current anchor.
        if (event.type.equals("anchor")) {
            Anchor anchor = AnchorManager.instance().getCurrentAnchor();
            if (anchor == null || anchor.getDetail() == null || anchor.getDetail().getAnchor() == null)
                return;
            name = anchor.getDetail().getAnchor().getName();
            anchorID = anchor.getDetail().getAnchor().getId();
            mAnchorTv.setText(name);
        }
    }


    /**
     * Must run before any view is used, which is why initView calls it first. The three clickable
     * views all route through onViewClicked.
     */
    private void bindView(){
        mRootLl=(LinearLayout)findViewById(R.id.m_root_ll);
        mTitleTv=(TextView)findViewById(R.id.m_title_tv);
        mAgentNameLl=(LinearLayout)findViewById(R.id.m_agent_name_ll);
        mAgentNameEt=(ChineseNumberEditText) findViewById(R.id.m_agent_name_et);
        mAnchorTv=(TextView)findViewById(R.id.m_anchor_tv);
        mSpeedBar=(SeekBar)findViewById(R.id.m_speed_bar);
        mSpeedTv=(TextView)findViewById(R.id.m_speed_tv);
        mDescribeLl=(LinearLayout)findViewById(R.id.m_describe_ll);
        mDescribeEt=(ChineseNumberEditText) findViewById(R.id.m_describe_et);
        mIntroduceLl=(LinearLayout)findViewById(R.id.m_introduce_ll);
        mIntroduceEt=(ChineseNumberEditText)findViewById(R.id.m_introduce_et);
        mPreambleLl=(LinearLayout)findViewById(R.id.m_preamble_ll);
        mPreambleEt=(ChineseNumberEditText)findViewById(R.id.m_preamble_et);
        mMBackIv=findViewById(R.id.m_back_iv);
        mMAnchorLl=findViewById(R.id.m_anchor_ll);
        mMCreateTv=findViewById(R.id.m_create_tv);
        mMBackIv.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        mMAnchorLl.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        mMCreateTv.setOnClickListener((v) -> {
            onViewClicked(v);
        });
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // The back icon saves speed and voice to CommonSetting even when the form was never
        // submitted.
        if (id == R.id.m_back_iv) {
            saveResult();
            finish();
        } else if (id == R.id.m_anchor_ll) {
            // The chosen voice comes back through the "anchor" event handled in onRefresh.
            startActivity(new Intent(this, AnchorListActivity.class));
        } else if (id == R.id.m_create_tv) {
            // Without a login, a tip dialog is shown; position 1 is its second button, which opens
            // login.
            if(!UserBizInfo.instance().isValid()){
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if(position == 1)
                            Utils.goLogin(CreateAgentActivity.this);
                    }
                });
                return;
            }
            // Fields are checked in screen order, and the first one that is empty after trimming
            // shows its toast and stops the save. For example, a name of "  " fails here even if
            // every other field is filled.
            if (StringUtil.isEmptyTrim(mAgentNameEt.getText().toString())) {
                toast("请输入智能体名称!");
                return;
            }
            // The voice check reads the visible text, not anchorID.
            if (StringUtil.isEmptyTrim(mAnchorTv.getText().toString())) {
                toast("请选择音色!");
                return;
            }
            if (StringUtil.isEmptyTrim(mDescribeEt.getText().toString())) {
                toast("请输入智能体设定的描述!");
                return;
            }
            if (StringUtil.isEmptyTrim(mIntroduceEt.getText().toString())) {
                toast("请输入介绍词!");
                return;
            }
            if (StringUtil.isEmptyTrim(mPreambleEt.getText().toString())) {
                toast("请输入开场白!");
                return;
            }

            // Text is stored untrimmed, exactly as typed.
            agentInfoBean.setName(mAgentNameEt.getText().toString());
            agentInfoBean.setAnchorId(anchorID);
            agentInfoBean.setSpeed(progress);
            agentInfoBean.setDescribe(mDescribeEt.getText().toString());
            agentInfoBean.setIntroduce(mIntroduceEt.getText().toString());
            agentInfoBean.setPreamble(mPreambleEt.getText().toString());
            // The whole bean is checked as JSON. The anchor name is not set yet, so it is not part
            // of the checked text.
            SensitivityCheckUtils.sensitivityCheckNew(this, GsonUtils.beanToJson(agentInfoBean), true, new BizCallBackListener() {
                @Override
                public void onSuccess(String traceId) {
                    // The anchor name is set only after the check passes, taken from the visible
                    // voice label.
                    agentInfoBean.setAnchorName(mAnchorTv.getText().toString());
                    // In edit mode the entry at index is replaced; otherwise the new agent goes to
                    // the front of the list.
                    if (!StringUtil.isEmpty(type)) {
                        agentInfoBeanList.set(index, agentInfoBean);
                    } else {
                        agentInfoBeanList.add(0, agentInfoBean);
                    }
                    // The full list is written back as one JSON string, replacing what was stored.
                    SPUtils.put("AGENT_INFO_KEY",GsonUtils.beanToJson(agentInfoBeanList));
                    // The order here is: settings and "UPDATE_INFO", then "agent_ok", then close.
                    saveResult();
                    RxBus.get().post("refresh", new RefreshEvent("agent_ok"));
                    finish();
                }

                @Override
                public void onFailed(String traceId, List<String> sensitivityWords) {
                    // On rejection the screen stays open so the user can edit. Only the first
                    // flagged word is shown and reported.
                    dismissDialog();
                    try {
                        if (sensitivityWords != null && !sensitivityWords.isEmpty()) {
                            toast("敏感词：" + sensitivityWords.get(0));
                            UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + sensitivityWords.get(0), "创建智能体");
                        }
                    } catch (Exception e) {
                        // Any exception from showing or reporting the word is printed and ignored.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        saveResult();
        finish();
    }

    /**
     * Stores speed and voice as global settings and posts "UPDATE_INFO" on the same "refresh" tag
     * this activity listens to. For a new agent with no voice picked, name and anchorID are still
     * null here.
     */
    public void saveResult() {
        CommonSetting.instance().setVoiceSpeed(progress);
        CommonSetting.instance().setAnchorName(name);
        CommonSetting.instance().setAnchorID(anchorID);
        RxBus.get().post("refresh", new RefreshEvent("UPDATE_INFO"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
