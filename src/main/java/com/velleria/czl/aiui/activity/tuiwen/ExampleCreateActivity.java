/*
 * Collects a theme, keywords and a length choice for a model essay, then opens
 * ScriptResultActivity with the request. The launching intent must carry a "TEXTBEAN" parcelable:
 * its text and content become the input hints, and its promptId is forwarded. The shared map
 * gathers the "num", "topic" and "keyword" conditions. "num" is set at start-up and changed by the
 * length grid or the custom input. The create button checks the inputs and login, then asks
 * Utils.writeRequestHelp for permission before requestCreate builds the intent.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.ResultSizeAdapter;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 范文创作
 */
public class ExampleCreateActivity extends BaseActivity {
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private EditText mThemeEt, mKeywordEt;
    private GridViewForScrollView mResultSizeGv;
    private ConstraintLayout mCustomCl;
    private ChineseNumberEditText mNumberEt;
    private ImageView mBackIv;
    private TextView mCreateTv;


    ResultSizeAdapter resultSizeAdapter;
    String promptId;
    String title, text, keyword;
    TextBean mTextBean;
    /**
     * Becomes ParamsInfos.conditionsMap in requestCreate. "num" is kept current by the grid, and
     * "topic" and "keyword" are filled just before launch.
     */
    HashMap<String, String> map = new HashMap<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_example_create;
    }

    @Override
    protected void initView() {

        bindView();

        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();

        mRightTv.setText("历史记录");

        title = getIntent().getStringExtra("TITLE");
        // mTextBean is read on the next line, so an intent without "TEXTBEAN" makes that line
        // throw a NullPointerException.
        mTextBean = getIntent().getParcelableExtra("TEXTBEAN");
        text = mTextBean.text;
        keyword = mTextBean.content;
        promptId = mTextBean.promptId;
        mTitleTv.setText(title);
        mThemeEt.setHint(text);
        mKeywordEt.setHint(keyword);

        mThemeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
    });
        // When the field can scroll vertically, the parent is told not to intercept the touch, so
        // a drag scrolls the text instead of the page. ACTION_UP gives interception back.
        // Returning false lets the EditText still handle the event itself.
        mThemeEt.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if ((v.getId() == R.id.m_theme_et)) {
                if (Utils.canVerticalScroll(mThemeEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        }
    });
    mKeywordEt.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    });
    mKeywordEt.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if ((v.getId() == R.id.m_keyword_et)) {
                if (Utils.canVerticalScroll(mKeywordEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        }
    });
    // Defaults "num" to the first option, "300字", so creating without touching the grid still
    // sends a length.
    map.put("num", initData().get(0).title);
        resultSizeAdapter = new ResultSizeAdapter(this);
                // initData builds a new list on each call, so the grid gets its own copy of the
                // four options.
                resultSizeAdapter.setList(initData());
        mResultSizeGv.setAdapter(resultSizeAdapter);
        mResultSizeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Redraws the grid only when the highlighted position actually changes.
            if (resultSizeAdapter.index != position) {
                resultSizeAdapter.index = position;
                resultSizeAdapter.notifyDataSetChanged();
            }
            String name = resultSizeAdapter.getItem(position).title;
            // For the custom entry, "num" is overwritten with the field's text on each edit. Until
            // the user types, it keeps the earlier value: picking "600字" and then "自定义" without
            // typing still sends "600字".
            if ("自定义".equals(name)) {
                mCustomCl.setVisibility(View.VISIBLE);
                mNumberEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
                    @Override
                    public void onLength(int length) {
                        map.put("num", mNumberEt.getText().toString());
                    }
                });
            } else {
                mCustomCl.setVisibility(View.GONE);

                // Stores the option's label itself, for example "1000字".
                map.put("num", name);
            }
        }
    });
}

    /**
     * Returns four fixed options; the grid shows the titles, and the last one opens the custom
     * number field.
     */
    public List<TextBean> initData() {
        List<TextBean> list = new ArrayList<>();

        list.add(new TextBean("300字", 1));
        list.add(new TextBean("600字", 2));
        list.add(new TextBean("1000字", 3));
        list.add(new TextBean("自定义", 4));

        return list;
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {//返回
            finish();
        } else if (id == R.id.m_right_tv) {//历史记录
            startActivity(new Intent(ExampleCreateActivity.this, HistoryRecordsActivity.class));
        } else if (id == R.id.m_create_tv) {
            // The checks run in order (theme, keywords, login, usage), and the first one that
            // fails returns.
            if (StringUtil.isEmpty(mThemeEt.getText().toString())) {
                toast("请输入主题!");
                return;
            }
            if (StringUtil.isEmpty(mKeywordEt.getText().toString())) {
                toast("请输入关键词!");
                return;
            }
            if (!UserBizInfo.instance().isValid()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int idx) {
                        // Index 1 is the second button label passed to showTip, so only that
                        // choice opens the login screen.
                        if (idx == 1) {
                            Utils.goLogin(ExampleCreateActivity.this);
                        }
                    }
                });
                return;
            }
            // Only onSuccess goes on to requestCreate. Failure code 3 shows a daily-trial message,
            // code 5 shows a message and opens VipCenterActivity, and any other code does nothing.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int code) {
                    requestCreate();
                }

                @Override
                public void onFailure(int code) {
                    if (code == 3) {
                        ToastUtil.show(ExampleCreateActivity.this, R.string.today_trial_procedure);
                    } else if (code == 5) {
                        ToastUtil.show(ExampleCreateActivity.this, R.string.trial_procedure);
                        startActivity(new Intent(ExampleCreateActivity.this, VipCenterActivity.class));
                    }
                }
            });
        }
    }


    /**
     * "num" is already in the map. The "content" extra joins theme, keywords and num with commas,
     * for example "spring,flowers,600字".
     */
    public void requestCreate() {
        map.put("topic", mThemeEt.getText().toString());
        map.put("keyword", mKeywordEt.getText().toString());
        ParamsInfos infos = new ParamsInfos();
        infos.content = "";
        infos.promptId = promptId;
        infos.conditionsMap = map;
        infos.isUsePlate = "YES";
        Intent intent = new Intent(ExampleCreateActivity.this, ScriptResultActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", infos);
        intent.putExtra("from", "AI剧本创作");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mThemeEt.getText().toString()).append(",").append(mKeywordEt.getText().toString()).append(",").append(map.get("num"));
        intent.putExtra("content", stringBuilder.toString());
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mThemeEt = (EditText) findViewById(R.id.m_theme_et);
        mKeywordEt = (EditText) findViewById(R.id.m_keyword_et);
        mResultSizeGv = (GridViewForScrollView) findViewById(R.id.m_result_size_gv);
        mCustomCl = (ConstraintLayout) findViewById(R.id.m_custom_cl);
        mNumberEt = (ChineseNumberEditText) findViewById(R.id.m_number_et);
        mBackIv = (ImageView) findViewById(R.id.m_back_iv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mCreateTv = (TextView) findViewById(R.id.m_create_tv);

        mBackIv.setOnClickListener(view -> {
            onViewClicked(view);
        });
        mRightTv.setOnClickListener(view -> {
            onViewClicked(view);
        });
        mCreateTv.setOnClickListener(view -> {
            onViewClicked(view);
        });
    }
}
