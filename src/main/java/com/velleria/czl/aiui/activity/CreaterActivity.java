/*
 * Builds a form screen from the CreaterInfo entries passed in the intent and turns the answers
 * into a generation request. Each entry gets one answer slot in the shared conditions list,
 * indexed by its promptIndex. The slot is filled by a text input, an inline choice grid, or a
 * compact row that opens a bottom-sheet grid. The create button requires every slot to be
 * non-blank, a logged-in user and a successful usage check before requestCreate quotes the answers
 * and opens ResultShowActivity. initView must call bindView first, because every add method writes
 * into the views that bindView finds.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.TableAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.CreaterInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreaterActivity extends BaseAILoadActivity {
    /**
     * Form entries from the "creaters" intent extra, in display order; the position of each entry
     * in this list decides its spacer and its answer slot's initial size.
     */
    List<CreaterInfo> mAllCreaterInfos;
    String title;
    String promptId;
    /**
     * Only assigned by the handler when a non-blank result message arrives, then passed on as the
     * "result" extra.
     */
    String resultStr;
    /**
     * Answer slots, one per entry, read by onViewClicked and requestCreate; every promptIndex must
     * fall inside this list or set() throws.
     */
    List<String> conditions = new ArrayList<>();
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private LinearLayout mBuildSetupLl;
    private LinearLayout mLayout;
    private TextView mRightTv;
    private View mMRightTv;
    private View mMBackIv;
    private View mMCreateTv;

    @Override
    protected int setLayout() {
        return R.layout.activity_creater2;
    }

    @Override
    protected void initView() {
        bindView();
        // ImmersionBar pads the root below the status bar, and resize mode keeps the focused input
        // above the soft keyboard.
        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();

        title = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        // Unchecked cast; the extra must be a List of CreaterInfo, and a missing extra makes the
        // size() call below throw.
        mAllCreaterInfos = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");

        mTitleTv.setText(title);
        mRightTv.setText("历史记录");

        // Arrays.asList over a new array yields that many nulls, so the list starts sized to the
        // entry count with every slot null until a view writes it.
        conditions.addAll(Arrays.asList(new String[mAllCreaterInfos.size()]));


        //初始化数据
        int tableCount = 0;//表格数量
        // Counts choice entries first because the layout for all of them depends on the total.
        for (CreaterInfo info : mAllCreaterInfos) {
            if (info.type == 1) {
                tableCount++;
            }
        }


        for (int i = 0; i < mAllCreaterInfos.size(); i++) {
            if (mAllCreaterInfos.get(i).type == 1) {
                // With two or more choice entries, every one becomes a compact row in
                // mBuildSetupLl; with one, it is drawn inline. For example, entries [input,
                // choice, choice] give two rows, while [choice, input] gives one inline grid.
                if (tableCount >= 2) {
                    addTable2(i, mAllCreaterInfos.get(i));
                } else {
                    addTable(i, mAllCreaterInfos.get(i));
                }
            } else {
                addInput(i, mAllCreaterInfos.get(i));
            }
        }


    }

    /**
     * 输入框
     */
    private void addInput(int position, CreaterInfo createrInfo) {
        // Inflated without a parent; the row is attached to mLayout at the end of the method.
        View row = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        View spaceView = row.findViewById(R.id.space);
        TextView mNameTv = row.findViewById(R.id.m_name_tv);
        ImageView mStarIv = row.findViewById(R.id.m_star_iv);
        EditText mInputEt = row.findViewById(R.id.m_input_et);
        TextView mSizeTv = row.findViewById(R.id.m_size_tv);
        // Only the first entry in the list shows the top spacer.
        if (position == 0) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
        mNameTv.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
        } else {
            mStarIv.setVisibility(View.GONE);
        }
        mInputEt.setHint(createrInfo.hintStr);
        // When isLimitNumber is set, limit is shown as the counter's maximum, and it also caps
        // typed length when it is above zero.
        if (createrInfo.isLimitNumber) {
            mSizeTv.setVisibility(View.VISIBLE);
            mSizeTv.setText("0/" + createrInfo.limit);
            if (createrInfo.limit > 0) {
                mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(createrInfo.limit)});
            }
        } else {
            mSizeTv.setVisibility(View.GONE);
        }
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (createrInfo.isNumber) {
                    if (createrInfo.limit > 0) {
                        try {
                            // For numeric fields, limit is also a value cap. With limit 100,
                            // typing 150 replaces the text with "100". That setText re-enters this
                            // callback with 100, which is no longer above the cap, so the
                            // recursion stops. Empty text makes parseInt throw, and the catch
                            // ignores it.
                            if (Integer.parseInt(s.toString()) > createrInfo.limit) {
                                //超限了
                                String limitStr = createrInfo.limit + "";
                                mInputEt.setText(limitStr);
                                mInputEt.setSelection(mInputEt.getText().length());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (createrInfo.isLimitNumber) {
                    mSizeTv.setText(s.length() + "/" + createrInfo.limit);
                }
                // Reads the widget rather than s, so the slot holds the clamped text after a
                // replacement; clearing the field stores an empty string, which the create check
                // rejects.
                conditions.set(createrInfo.promptIndex, mInputEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (createrInfo.isNumber) {
            mInputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // inputHeight is in dp and is converted to pixels for the minimum height.
        mInputEt.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When the field itself can scroll, the parent is told not to steal the drag until
                // the finger lifts. Returning false lets the EditText still handle the touch.
                if (Utils.canVerticalScroll(mInputEt)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mLayout.addView(row);
    }

    /**
     * 选中项少于二个，显示一个item
     */
    private void addTable(int position, CreaterInfo createrInfo) {
        // Hides the compact-row container; this path runs only when there is at most one choice
        // entry.
        mBuildSetupLl.setVisibility(View.GONE);

        View row = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        View spaceView = row.findViewById(R.id.space);
        TextView mNameTv = row.findViewById(R.id.m_name_tv);
        ImageView mStarIv = row.findViewById(R.id.m_star_iv);
        GridViewForScrollView mTableGv = row.findViewById(R.id.m_table_gv);
        ConstraintLayout customCl = row.findViewById(R.id.custom_cl);
        ChineseNumberEditText mInputEt = row.findViewById(R.id.m_input_et);
        TextView mSizeTv = row.findViewById(R.id.m_size_tv);
        if (position == 0) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
        mNameTv.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
        } else {
            mStarIv.setVisibility(View.GONE);
        }
        //默认选中项
        conditions.set(createrInfo.promptIndex, createrInfo.infos[0]);

        // The line above already stored infos[0] as the default answer, so an untouched grid
        // passes the empty check; infos must have at least one item or that read throws.
        TableAdapter tableAdapter = new TableAdapter(this);
        tableAdapter.setInfos(createrInfo.infos);
        mTableGv.setAdapter(tableAdapter);
        mTableGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's index marks the highlighted cell, and the grid is redrawn only
                // when the selection changes.
                if (tableAdapter.index != i) {
                    tableAdapter.index = i;
                    tableAdapter.notifyDataSetChanged();
                }
                String item = createrInfo.infos[i];
                // Picking the "自定义" item reveals the free-text area. The slot keeps its previous
                // value until the first onLength callback writes the typed text. Each pick
                // replaces the listener instead of adding another.
                if ("自定义".equals(item)) {
                    customCl.setVisibility(View.VISIBLE);
                    mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
                        @Override
                        public void onLength(int length) {
                            mSizeTv.setText(length + "/" + createrInfo.limit);
                            conditions.set(createrInfo.promptIndex, mInputEt.getText().toString());
                        }
                    });

                } else {
                    // Any preset pick hides the custom area and stores the preset text directly.
                    customCl.setVisibility(View.GONE);
                    conditions.set(createrInfo.promptIndex, item);
                }

            }
        });


        mLayout.addView(row);
    }

    /**
     * 选中项大于等于二个，显示二个item
     */
    private void addTable2(int position, CreaterInfo createrInfo) {
        // Shows the compact-row container that every choice entry is added to when there are two
        // or more.
        mBuildSetupLl.setVisibility(View.VISIBLE);

        View row = LayoutInflater.from(this).inflate(R.layout.layout_table2, null);
        View spaceView = row.findViewById(R.id.space);
        TextView mNameTv = row.findViewById(R.id.m_name_tv);
        ImageView mStarIv = row.findViewById(R.id.m_star_iv);
        TextView valueTv = row.findViewById(R.id.value_tv);
        if (position == 0) {
            spaceView.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.GONE);
        }
        mNameTv.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
        } else {
            mStarIv.setVisibility(View.GONE);
        }
        //默认选中项
        conditions.set(createrInfo.promptIndex, createrInfo.infos[0]);
        // The row's label starts with the default answer and is later updated from the dialog.
        valueTv.setText(conditions.get(createrInfo.promptIndex));

        valueTv.setOnClickListener(v -> {
            showTableDialog(valueTv, createrInfo);
        });

        mBuildSetupLl.addView(row);
    }


    private void onViewClicked(View view) {
        int viewId = view.getId();
        // The right title text opens history, the back icon closes the screen, and the create
        // button runs the checks below in order.
        if (viewId == R.id.m_right_tv) {
            Intent intent = new Intent(this, HistoryRecordsActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.m_create_tv) {

            // Any slot that is still null, or blank after trimming, stops creation with a prompt.
            for (int i = 0; i < conditions.size(); i++) {
                if (StringUtil.isEmptyTrim(conditions.get(i))) {
                    ToastUtil.show(this, "请输入你想输入的内容！");
                    return;
                }
            }


            if (!UserBizInfo.instance().isValid()) {//尚未登录，
                Utils.showTip(CreaterActivity.this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the second button, "登录", which starts login; cancelling
                        // does nothing.
                        if (position == 1) {
                            Utils.goLogin(CreaterActivity.this);
                        }
                    }
                });
                return;
            }

            // The usage check decides whether creation may proceed. Code 3 shows the daily-trial
            // message, code 5 shows the trial message and opens the VIP center, and other failure
            // codes give no feedback.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int code) {
                    requestCreate();
                }

                @Override
                public void onFailure(int code) {
                    if (code == 3) {
                        ToastUtil.show(CreaterActivity.this, R.string.today_trial_procedure);
                    } else if (code == 5) {
                        ToastUtil.show(CreaterActivity.this, R.string.trial_procedure);
                        startActivity(new Intent(CreaterActivity.this, VipCenterActivity.class));
                    }
                }
            });

        }
    }

    private void requestCreate() {
        ParamsInfos paramsInfos = new ParamsInfos();
        // Content is sent empty; the request is carried by promptId and conditions.
        paramsInfos.content = "";
        paramsInfos.promptId = promptId;

        //拼接数据
        List<String> quoted = new ArrayList<>();
        for (int i = 0; i < conditions.size(); i++) {
            String condition = conditions.get(i);
            // Each answer is wrapped in literal double quotes. An answer 短篇 becomes "短篇", with the
            // quote characters included.
            condition = "\"" + condition + "\"";
            quoted.add(condition);
        }

        paramsInfos.conditions = quoted;

        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        // ParamsInfos must be Serializable or Parcelable for this putExtra overload to apply;
        // "1038" travels as a string under "key".
        intent.putExtra("key_index", paramsInfos);
        startActivity(intent);
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive while the activity is finishing are dropped, so no dialogs open
            // on a closing screen.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {
                String result = (String) msg.obj;
                // What 1000 carries the generated text. A blank result is treated as rejected
                // content and only shows a tip.
                if (StringUtil.isEmptyTrim(result)) {
                    Utils.showTip(CreaterActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                    return false;
                }
                resultStr = result;
                Intent intent = new Intent();
                intent.setClass(CreaterActivity.this, ResultShowActivity.class);
                intent.putExtra("result", resultStr);
                startActivity(intent);
            } else if (msg.what == 2500) {
                String errorMsg = (String) msg.obj;
                Utils.showTip(CreaterActivity.this, errorMsg, "取消", "知道了", null);
            } else if (msg.what == 3000) {
                String violationStr = (String) msg.obj;
                // Long flagged text is shortened to its first and last six characters. A
                // 20-character string shows characters 0–5, then "...", then characters 14–19;
                // strings of 15 characters or fewer are shown whole.
                if (violationStr.length() > 15) {
                    Utils.showTip(CreaterActivity.this, "'" + violationStr.substring(0, 6) + "..." + violationStr.substring(violationStr.length() - 6, violationStr.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(CreaterActivity.this, "'" + violationStr + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
            }

            return false;
        }
    });

    /**
     * Builds a bottom sheet for one compact row. Grid picks update the slot and the row's label
     * immediately, and OK stores the custom field's text.
     */
    private void showTableDialog(TextView tv, CreaterInfo createrInfo) {


        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(this);
        builder.setContentView(R.layout.dialog_table);
        TextView mNameTv = (TextView) builder.findViewById(R.id.m_name_tv);
        GridViewForScrollView mTableGv = (GridViewForScrollView) builder.findViewById(R.id.m_table_gv);
        ConstraintLayout customCl = (ConstraintLayout) builder.findViewById(R.id.custom_cl);
        ChineseNumberEditText mInputEt = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        TextView mSizeTv = (TextView) builder.findViewById(R.id.m_size_tv);


        // The close button only dismisses the dialog. Tapping outside or pressing back also
        // cancels it.
        builder.setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.ok_tv, (dialog, view1) -> {
                    // OK always copies the custom field's text into the slot, whichever grid item
                    // is highlighted, and mirrors it on the row.
                    conditions.set(createrInfo.promptIndex, mInputEt.getText().toString());
                    tv.setText(conditions.get(createrInfo.promptIndex));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        mNameTv.setText(createrInfo.title);
        //默认选中项

        if (conditions.get(createrInfo.promptIndex) == null) {
            conditions.set(createrInfo.promptIndex, createrInfo.infos[0]);
        }


        TableAdapter tableAdapter = new TableAdapter(CreaterActivity.this);
        tableAdapter.setType(1);
        tableAdapter.setInfos(createrInfo.infos);
        mTableGv.setAdapter(tableAdapter);
        mTableGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (tableAdapter.index != i) {
                    tableAdapter.index = i;
                    tableAdapter.notifyDataSetChanged();
                }
                String item = createrInfo.infos[i];
                if ("自定义".equals(item)) {
                    customCl.setVisibility(View.VISIBLE);
                    // Inside the dialog, typing only updates the counter; the typed text reaches
                    // the slot when OK is pressed.
                    mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
                        @Override
                        public void onLength(int length) {
                            mSizeTv.setText(length + "/" + createrInfo.limit);
                        }
                    });

                } else {
                    customCl.setVisibility(View.GONE);
                    conditions.set(createrInfo.promptIndex, item);
                }
                // After each pick, the row label shows the slot value, which is unchanged for a
                // custom pick until OK.
                tv.setText(conditions.get(createrInfo.promptIndex));
            }
        });

        builder.show();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any queued handler messages so none are delivered after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Find the Views in the layout
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mBuildSetupLl = (LinearLayout) findViewById(R.id.build_setup_ll);
        mLayout = (LinearLayout) findViewById(R.id.layout);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        // The same view as mRightTv, kept as a plain View for the click listener.
        mMRightTv = findViewById(R.id.m_right_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMCreateTv = findViewById(R.id.m_create_tv);

        // All three header and footer controls share one dispatcher keyed on view id.
        mMRightTv.setOnClickListener(view -> onViewClicked(view));


        mMBackIv.setOnClickListener(view -> onViewClicked(view));


        mMCreateTv.setOnClickListener(view -> onViewClicked(view));
    }
}
