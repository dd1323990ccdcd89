/*
 * Builds a form screen from a list of CreaterInfo field descriptions passed in the launching
 * Intent, then hands the collected values to ResultShowActivity. initView counts the fields that
 * are not type 3, seeds conditionsMap with empty values and sizes conditions to that count. It
 * then inflates one row per field in list order: type 1 is a choice row that opens a bottom sheet,
 * type 2 a text input, type 3 a platform picker, and type 4 a collapsible group of inputs. Each
 * row writes its value into conditionsMap by key when the field has a key, or into conditions by
 * promptIndex otherwise; the first field's key decides which store is validated and sent. The
 * create button checks required values, login and quota through Utils.writeRequestHelp before
 * requestCreate runs, and example chips call updateData to prefill rows found by their promptIndex
 * tag.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.ExampleAdapter;
import com.velleria.czl.aiui.adapter.PlatRvAdapter;
import com.velleria.czl.aiui.adapter.TableAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.PlatFormSelectDialog;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.CreaterInfo;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The layout from setLayout must contain every id looked up in bindView, because initView starts
 * by binding those views.
 */
public class Creater2Activity extends BaseAILoadActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private LinearLayout mLayout;
    private RecyclerView mExampleRv;
    /**
     * Example sets from the Intent; tapping chip p loads examples.get(p).examples into the form.
     */
    List<ExampleBean> examples;
    String title;
    String promptId;
    /**
     * Positional values addressed by promptIndex, one slot per non-type-3 field. initView fills
     * the slots with nulls, so every promptIndex used later must be below that count.
     */
    List<String> conditions = new ArrayList<>();
    /**
     * Field descriptions from the Intent; whether get(0).key is null selects keyed or positional
     * storage throughout the screen.
     */
    List<CreaterInfo> mAllCreaterInfos;
    /**
     * The single choice sheet; it is kept so a second tap while it is showing is ignored.
     */
    BaseDialog2.Builder<BaseDialog2.Builder<?>> mBuilderBuilder;
    ExampleAdapter exampleAdapter;
    String resultStr;
    PlatRvAdapter platRvAdapter;
    /**
     * One-based number of the last example tapped, or -1 if none; it only feeds the analytics text
     * in requestCreate.
     */
    int exampleIndex = -1;
    /**
     * Plate codes of the selected platforms, two slots, passed to the selection dialog as its
     * current choice.
     */
    String[] dataName = new String[2];
    /**
     * Full platform list from DataManager that the selection dialog offers; it stays empty until
     * the load succeeds.
     */
    List<AiPlatformBean> list = new ArrayList<>();
    List<AiPlatformBean> items = new ArrayList<>();//存放已选数据的集合
    /**
     * Platforms currently selected, either the default set from the load or the dialog result;
     * requestCreate sends it and builds the mode maps from it.
     */
    List<AiPlatformBean> beans = new ArrayList<>();
    /**
     * Set when a type-3 field is built; it turns on the platform parameters in requestCreate.
     */
    private boolean isShow = false;
    /**
     * Expanded state of the optional group, keyed by promptId, so all type-4 groups on this screen
     * share one entry.
     */
    HashMap<String, Boolean> option_map = new HashMap<>();

    /**
     * Values in keyed mode; keys of type 1 and 2 fields and of type-4 children start as empty
     * strings.
     */
    HashMap<String, String> conditionsMap = new HashMap<>();
    /**
     * Keys checked before creating in keyed mode: every type-1 field and every starred type-2
     * field at the top level.
     */
    List<String> requireKeyList = new ArrayList<>();
    private int count = 0;
    /**
     * promptIndex of each starred input, including inputs inside optional groups, checked before
     * creating in positional mode.
     */
    List<Integer> requiredIndexList = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_creater3;
    }


    @Override
    protected void initView() {
        // Must run first; every view used below comes from bindView.
        bindView();
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        title = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        // The creaters extra is iterated without a null check, so the launching Intent must supply
        // it.
        mAllCreaterInfos = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        examples = (List<ExampleBean>) getIntent().getSerializableExtra("examples");

        mTitleTv.setText(title);
        mRightTv.setText("历史记录");
        // First pass sizes the stores. Example: field types 1, 3, 2, 4 give count 3, so conditions
        // becomes three nulls, and the type-4 children add keys but no slots.
        for (int i = 0; i < mAllCreaterInfos.size(); i++) {
            if (mAllCreaterInfos.get(i).type == 3) {
                continue;
            }
            count++;
            if (mAllCreaterInfos.get(i).type == 1 || mAllCreaterInfos.get(i).type == 2) {
                conditionsMap.put(mAllCreaterInfos.get(i).key, "");
            } else if (mAllCreaterInfos.get(i).type == 4) {
                for (CreaterInfo createrInfo : mAllCreaterInfos.get(i).createrInfos) {
                    conditionsMap.put(createrInfo.key, "");
                }
            }
        }
        // Arrays.asList over a fresh array yields count nulls; the list keeps that size and is
        // only ever changed through set.
        conditions.addAll(Arrays.asList(new String[count]));

        // Seeded before any row is built, because the optional group's click handler unboxes
        // option_map.get(promptId) and would fail on a missing entry.
        option_map.put(promptId, false);
        // Second pass must follow the sizing pass, since addTable writes into conditions straight
        // away; rows appear in mLayout in list order.
        for (int i = 0; i < mAllCreaterInfos.size(); i++) {
            if (mAllCreaterInfos.get(i).type == 1) {
                addTable(mAllCreaterInfos.get(i));
            } else if (mAllCreaterInfos.get(i).type == 2) {
                addInput(mAllCreaterInfos.get(i));
            } else if (mAllCreaterInfos.get(i).type == 3) {
                isShow = true;
                addModel(mAllCreaterInfos.get(i));
            } else if (mAllCreaterInfos.get(i).type == 4) {
                addOptionalInfo(mAllCreaterInfos.get(i));
            }
        }

        // Required keys are gathered only in keyed mode; type-4 children are never added, so they
        // are never checked.
        if (mAllCreaterInfos.get(0).key != null) {
            for (CreaterInfo createrInfo : mAllCreaterInfos) {
                if (createrInfo.type == 1 || (createrInfo.type == 2 && createrInfo.isShowStar)) {
                    requireKeyList.add(createrInfo.key);
                }
            }
        }

        // Examples scroll horizontally; the adapter receives the list from the Intent as given.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mExampleRv.setLayoutManager(manager);
        exampleAdapter = new ExampleAdapter(this);
        exampleAdapter.setItems(examples);
        exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Stored one-based for analytics: tapping the first chip gives exampleIndex 1 and
                // the event text ends with that number.
                exampleIndex = position + 1;
                updateData(examples.get(position).examples);
            }
        });
        mExampleRv.setAdapter(exampleAdapter);

    }


    /**
     * Single handler for the three views wired in bindView, dispatched by view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
            return;
        }

        if (id == R.id.m_right_tv) {
            Intent intent = new Intent(this, HistoryRecordsActivity.class);
            startActivity(intent);
            return;
        }

        // Creation runs in stages that each return early on failure: required values, login, then
        // the quota check that finally calls requestCreate.
        if (id == R.id.m_create_tv) {
            if (mAllCreaterInfos.get(0).key != null) {
                for (int i = 0; i < requireKeyList.size(); i++) {
                    // A missing key or whitespace-only text both count as empty and stop creation
                    // with a toast.
                    if (conditionsMap.get(requireKeyList.get(i)) == null || StringUtil.isEmptyTrim(conditionsMap.get(requireKeyList.get(i)))) {
                        Toaster.show("请输入你想输入的内容！");
                        return;
                    }
                }
            } else {
                // Any exception from the index lookup is printed and validation moves on to the
                // login check.
                try {
                    for (int i = 0; i < requiredIndexList.size(); i++) {
                        if (StringUtil.isEmptyTrim(conditions.get(requiredIndexList.get(i)))) {
                            Toaster.show("请输入你想输入的内容！");
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Without a valid user, a two-button tip is shown and only the second button, position
            // 1, opens login.
            if (!UserBizInfo.instance().isValid()) {
                Utils.showTip(Creater2Activity.this, "您尚未登录，请先登录!", "取消", "登录",
                        new OnItemsClickListener() {
                            @Override
                            public void onItemsClick(int position) {
                                if (position == 1) {
                                    Utils.goLogin(Creater2Activity.this);
                                }
                            }
                        }
                );
                return;
            }

            // requestCreate runs only from onSuccess. Rejection 3 shows one string, rejection 5
            // shows another and opens VipCenterActivity, and any other code does nothing visible.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int data) {
                    requestCreate();
                }

                @Override
                public void onFailure(int rejection) {
                    if (rejection == 3) {
                        ToastUtil.show(Creater2Activity.this, R.string.today_trial_procedure);
                    } else if (rejection == 5) {
                        ToastUtil.show(Creater2Activity.this, R.string.trial_procedure);
                        Intent intent = new Intent(Creater2Activity.this, VipCenterActivity.class);
                        startActivity(intent);
                    }
                }
            });

        }
    }


    /**
     * Builds a top-level text-input row, registers it as required when starred, and attaches a
     * watcher that stores each edit by key or by promptIndex.
     */
    private void addInput(CreaterInfo createrInfo) {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_input2, null);
        TextView mNameTv = view.findViewById(R.id.m_name_tv);//名称
        ImageView mStarIv = view.findViewById(R.id.m_star_iv);
        EditText mInputEt = view.findViewById(R.id.m_input_et);
        TextView mSizeTv = view.findViewById(R.id.m_size_tv);
        mNameTv.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
            requiredIndexList.add(createrInfo.promptIndex);
        } else {
            mStarIv.setVisibility(View.GONE);
        }
        // A numeric hint is put in as real, bold text; anything else is a grey hint. That text is
        // set before the watcher is attached, so it is not stored until the user edits it.
        if (StringUtil.isNumeric(createrInfo.hintStr)) {
            mInputEt.setText(createrInfo.hintStr);
            mInputEt.setTypeface(null, Typeface.BOLD);
        } else {
            mInputEt.setHint(createrInfo.hintStr);
            mInputEt.setTypeface(null, Typeface.NORMAL);
        }
        // The counter shows only for limited non-number fields. Example: limit 200 shows "0/200",
        // and the length filter then stops typing at 200 characters.
        if (createrInfo.isLimitNumber && !createrInfo.isNumber) {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Number fields clamp to the limit. Example: limit 100 and input 150 set the text
                // to "100" with the cursor at the end; that setText re-enters this method, parses
                // 100 and stops. Empty or non-numeric text throws, which only switches to a normal
                // typeface.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        if (Integer.parseInt(charSequence.toString()) > createrInfo.limit) {
                            mInputEt.setText(createrInfo.limit + "");
                            mInputEt.setSelection(mInputEt.getText().length());
                        }
                        mInputEt.setTypeface(null, Typeface.BOLD);
                    } catch (Exception e) {
                        mInputEt.setTypeface(null, Typeface.NORMAL);
                        e.printStackTrace();
                    }
                } else {
                    if (StringUtil.isEmpty(charSequence)) {
                        mInputEt.setTypeface(null, Typeface.NORMAL);
                    } else {
                        mInputEt.setTypeface(null, Typeface.BOLD);
                    }
                }
                // The counter reads the field after any clamp, so it matches what is stored below.
                if (createrInfo.isLimitNumber) {
                    mSizeTv.setText(mInputEt.getText().toString().length() + "/" + createrInfo.limit);
                }


                // The key takes priority; only key-less fields use the positional slot, which must
                // exist in conditions.
                if (createrInfo.key != null) {
                    conditionsMap.put(createrInfo.key, mInputEt.getText().toString());
                } else {
                    conditions.set(createrInfo.promptIndex, mInputEt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Numeric keyboard for number fields; the clamp above relies on integer text.
        if (createrInfo.isNumber) {
            mInputEt.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        }

        // While the input can scroll, the parent is asked not to intercept touches, and it is
        // released on ACTION_UP. Returning false leaves normal EditText handling in place.
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 滑动的时候让外层ScrollView停住, 手抬起来或取消的时候外层ScrollView继续滑动
                if (Utils.canVerticalScroll(mInputEt)) {
                    //请求parent不要拦截事件，
                    //如果TextView可以垂直滑动，则让他自己处理
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // The tag is promptIndex as a string; updateData finds rows through it with
        // findViewWithTag.
        view.setTag("" + createrInfo.promptIndex);
        mLayout.addView(view);
    }


    /**
     * Same row as addInput but from layout_input3. It shows the counter for any limited field,
     * number fields included, and returns the view so addOptionalInfo can place it in its own
     * container.
     */
    private View addInput2(CreaterInfo createrInfo) {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_input3, null);
        TextView mNameTv = view.findViewById(R.id.m_name_tv);//名称
        ImageView mStarIv = view.findViewById(R.id.m_star_iv);
        EditText mInputEt = view.findViewById(R.id.m_input_et);
        TextView mSizeTv = view.findViewById(R.id.m_size_tv);
        mNameTv.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            mStarIv.setVisibility(View.VISIBLE);
            requiredIndexList.add(createrInfo.promptIndex);
        } else {
            mStarIv.setVisibility(View.GONE);
        }
        if (StringUtil.isNumeric(createrInfo.hintStr)) {
            mInputEt.setText(createrInfo.hintStr);
            mInputEt.setTypeface(null, Typeface.BOLD);
        } else {
            mInputEt.setHint(createrInfo.hintStr);
            mInputEt.setTypeface(null, Typeface.NORMAL);
        }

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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        if (Integer.parseInt(charSequence.toString()) > createrInfo.limit) {
                            mInputEt.setText(createrInfo.limit + "");
                            mInputEt.setSelection(mInputEt.getText().length());
                        }
                        mInputEt.setTypeface(null, Typeface.BOLD);
                    } catch (Exception e) {
                        mInputEt.setTypeface(null, Typeface.NORMAL);
                        e.printStackTrace();
                    }
                } else {
                    if (StringUtil.isEmpty(charSequence)) {
                        mInputEt.setTypeface(null, Typeface.NORMAL);
                    } else {
                        mInputEt.setTypeface(null, Typeface.BOLD);
                    }
                }
                if (createrInfo.isLimitNumber) {
                    mSizeTv.setText(mInputEt.getText().toString().length() + "/" + createrInfo.limit);
                }

                if (createrInfo.key != null) {
                    conditionsMap.put(createrInfo.key, mInputEt.getText().toString());
                } else {
                    conditions.set(createrInfo.promptIndex, mInputEt.getText().toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (createrInfo.isNumber) {
            mInputEt.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        }

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 滑动的时候让外层ScrollView停住, 手抬起来或取消的时候外层ScrollView继续滑动
                if (Utils.canVerticalScroll(mInputEt)) {
                    //请求parent不要拦截事件，
                    //如果TextView可以垂直滑动，则让他自己处理
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Tagged like top-level rows, so examples can also fill inputs inside the optional group.
        view.setTag("" + createrInfo.promptIndex);
        return view;
    }


    /**
     * Builds a choice row that shows infos[0] and stores it at once, so type-1 fields start
     * non-empty and pass validation unless changed; infos must have at least one entry.
     */
    private void addTable(CreaterInfo createrInfo) {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_table3, null);
        TextView mNameTv = view.findViewById(R.id.m_name_tv);
        TextView mValueTv = view.findViewById(R.id.m_value_tv);
        mValueTv.setText(createrInfo.infos[0]);
        mNameTv.setText(createrInfo.title);

        if (createrInfo.key != null) {
            conditionsMap.put(createrInfo.key, createrInfo.infos[0]);
        } else {
            conditions.set(createrInfo.promptIndex, createrInfo.infos[0]);
        }
        // Tapping the value opens the choice sheet bound to this label and field.
        mValueTv.setOnClickListener(v -> {
            showTableDialog(mValueTv, createrInfo);
        });

        view.setTag("" + createrInfo.promptIndex);
        mLayout.addView(view);
    }


    /**
     * Builds the platform row: tapping it opens PlatFormSelectDialog with the loaded list and the
     * current codes, and an asynchronous load sets the default selection.
     */
    private void addModel(CreaterInfo createrInfo) {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_model_plate, null);
        LinearLayout mPlatLl = view.findViewById(R.id.m_plat_ll);
        RecyclerView mPlatRv = view.findViewById(R.id.m_plat_rv);
        mPlatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatFormSelectDialog platFormSelectDialog = new PlatFormSelectDialog(Creater2Activity.this);
                platFormSelectDialog.setDataList(list);
                platFormSelectDialog.setDataName(dataName);
                platFormSelectDialog.setOnChooseOptionListener(new PlatFormSelectDialog.OnChooseOptionListener() {
                    @Override
                    public void onChooseOption(List<AiPlatformBean> dataLists) {
                        // A dialog result replaces beans. One platform sets AppConfig.plateform to
                        // its code, two join the codes with a comma, and any other size leaves it
                        // unchanged.
                        if (dataLists != null) {
                            beans = dataLists;
                            if (dataLists.size() == 1) {
                                AppConfig.plateform = dataLists.get(0).getPlateCode();
                            } else if (dataLists.size() == 2) {
                                AppConfig.plateform = dataLists.get(0).getPlateCode() + "," + dataLists.get(1).getPlateCode();
                            }
                            // Reallocated at the same length so codes from an earlier choice do
                            // not linger in unused slots.
                            dataName = new String[dataName.length];
                            for (int i = 0; i < dataLists.size(); i++) {
                                dataName[i] = dataLists.get(i).getPlateCode();
                            }
                            // A fresh adapter and layout manager replace the previous ones on
                            // every choice.
                            platRvAdapter = new PlatRvAdapter(Creater2Activity.this);
                            platRvAdapter.setData(dataLists);


                            mPlatRv.setLayoutManager(new LinearLayoutManager(Creater2Activity.this));
                            mPlatRv.setAdapter(platRvAdapter);
                        }
                    }
                });
                platFormSelectDialog.show();

            }
        });

        // Default selection depends on VIP status: VIP users get only entries matching the first
        // literal name, others get entries matching either literal. Matches are flagged selected
        // inside data, so the dialog sees them as chosen.
        DataManager.getInstance().getPlatFormData(new OnDataListener<List<AiPlatformBean>>() {
            @Override
            public void onSuccess(List<AiPlatformBean> data) {
                if (ChargeManager.getInstance().isVip()) {
                    items.clear();
                    for (int i = 0; i < data.size(); i++) {
                        if ("文心".equals(data.get(i).getPlateName())) {
                            data.get(i).setSelected(true);
                            items.add(data.get(i));
                        }
                    }
                } else {
                    items.clear();
                    for (int i = 0; i < data.size(); i++) {
                        if ("文心".equals(data.get(i).getPlateName()) ||
                                "云雀".equals(data.get(i).getPlateName())) {
                            data.get(i).setSelected(true);
                            items.add(data.get(i));
                        }
                    }
                }

                // beans now refers to the same list object as items, not a copy.
                beans = items;
                // Same plateform rule as the dialog path: one code alone, two joined with a comma.
                if(items.size()==1){
                    AppConfig.plateform = items.get(0).getPlateCode();
                }else if(items.size() ==2){
                    AppConfig.plateform = items.get(0).getPlateCode()+","+items.get(1).getPlateCode();
                }
                dataName = new String[dataName.length];
                for (int i = 0; i < items.size(); i++) {
                    dataName[i] = items.get(i).getPlateCode();
                }
                platRvAdapter = new PlatRvAdapter(Creater2Activity.this);
                platRvAdapter.setData(items);
                mPlatRv.setLayoutManager(new LinearLayoutManager(Creater2Activity.this));
                mPlatRv.setAdapter(platRvAdapter);
                // The full list is refreshed last, so the dialog offers every platform with the
                // default flags already set.
                list.clear();
                list.addAll(data);

            }

            // On failure nothing changes: list stays empty and beans keeps its earlier value.
            @Override
            public void onFailed(String msg) {

            }
        });

        // The row is added at once, before the data arrives, so its list appears empty until the
        // load completes.
        mLayout.addView(view);
    }


    /**
     * Builds a collapsible group holding only the type-2 children; children of any other type get
     * no row.
     */
    private void addOptionalInfo(CreaterInfo createrInfo) {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_optional_info, null);
        LinearLayout mTitleLl = view.findViewById(R.id.m_title_ll);
        ImageView mOptionalArrowIv = view.findViewById(R.id.m_optional_arrow_iv);
        LinearLayout mOptionalLl = view.findViewById(R.id.m_optional_ll);
        LinearLayout mOptional_ll = view.findViewById(R.id.m_optional_layout);

        for (int i = 0; i < createrInfo.createrInfos.size(); i++) {
            if (createrInfo.createrInfos.get(i).type == 2) {
                mOptional_ll.addView(addInput2(createrInfo.createrInfos.get(i)));
            }
        }

        mTitleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the shared option_map entry and swaps the arrow icon and the visibility
                // of the inner layout to match.
                if (!option_map.get(promptId)) {
                    option_map.put(promptId, true);
                    mOptionalArrowIv.setImageResource(R.mipmap.icon_triangle_bottom);
                    mOptionalLl.setVisibility(View.VISIBLE);
                } else {
                    option_map.put(promptId, false);
                    mOptionalArrowIv.setImageResource(R.mipmap.icon_triangle_right);
                    mOptionalLl.setVisibility(View.GONE);
                }
            }
        });
        mLayout.addView(view);
    }


    /**
     * Each example entry finds its row by promptIndex tag; type 1 sets the label and anything else
     * sets the input. Type 1 writes conditions, and conditionsMap for a keyed row. For inputs, setText also runs the
     * TextWatcher, which stores the value by key or by index.
     */
    private void updateData(List<ExampleBean> examples) {
        for (ExampleBean exampleBean : examples) {
            // findViewWithTag searches all descendants and returns the first match, so each
            // example's promptIndex must match a row or view is null.
            View view = mLayout.findViewWithTag("" + exampleBean.promptIndex);
            if (exampleBean.type == 1) {
                TextView textView = view.findViewById(R.id.m_value_tv);
                textView.setText(exampleBean.content);
                for (CreaterInfo createrInfo : mAllCreaterInfos) {
                    if (createrInfo.type == 1 && createrInfo.key != null && createrInfo.promptIndex == exampleBean.promptIndex) {
                        conditionsMap.put(createrInfo.key, exampleBean.content);
                    }
                }
                // Written to conditions even in keyed mode, where requestCreate then sends
                // conditionsMap instead.
                conditions.set(exampleBean.promptIndex, exampleBean.content);
            } else {
                EditText input = view.findViewById(R.id.m_input_et);
                input.setText(exampleBean.content);
                // In positional mode the watcher has already stored this value, so this write
                // repeats it.
                conditions.set(exampleBean.promptIndex, exampleBean.content);
            }
        }
    }

    /**
     * Packs the stored values into ParamsInfos and opens ResultShowActivity; reached only after
     * validation and the quota check succeed.
     */
    private void requestCreate() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = promptId;
        // Each value is wrapped in double quotes in a copy before sending. Example: abc becomes
        // "abc", and a null slot becomes "null" through string concatenation.
        List<String> quotedConditions = new ArrayList<>();
        // Builds the quoted copy from conditions in slot order, so the list sent matches
        // promptIndex positions.
        for (int i = 0; i < conditions.size(); i++) {
            String item = conditions.get(i);
            quotedConditions.add("\"" + item + "\"");
        }
        // Always set to an empty list first, so keyed mode sends an empty positional list along
        // with the map.
        paramsInfos.conditions = new ArrayList<>();
        if (mAllCreaterInfos.get(0).key != null) {
            paramsInfos.conditionsMap = conditionsMap;
        } else {
            paramsInfos.conditions = quotedConditions;
        }
        // Marks the request as using platforms whenever a type-3 field was built.
        if(isShow){
            paramsInfos.isUsePlate="YES";
        }
        // Example: title "Essay" with no example tapped gives "Essay" followed by the fixed
        // literal; after tapping the second chip, the example literal and 2 are appended.
        String content = title + ",开始生成" + (exampleIndex == -1 ? "" : ",示例" + exampleIndex);
        UmengUtil.useEvent("", content);

        Intent intent = new Intent(Creater2Activity.this, ResultShowActivity.class);
        // Per selected platform, mode entries typed deepThinking or onlineSearch map the plate
        // code to their selected flag. Example: plate A whose deepThinking entry is selected gives
        // deepThinkingMap {A: true}; platforms with no mode list are skipped.
        if (isShow) {
            paramsInfos.isNewFormat = true;
            if (beans != null) {
                HashMap<String, Boolean> deepThinkingMap = new HashMap<>();
                HashMap<String, Boolean> onlineSearchMap = new HashMap<>();
                for (AiPlatformBean bean : beans) {
                    ArrayList<AiPlatformBean> mode = bean.getMode();
                    if (mode == null) continue;
                    for (AiPlatformBean aiPlatformBean : mode) {
                        if ("deepThinking".equals(aiPlatformBean.getType())) {
                            deepThinkingMap.put(bean.getPlateCode(), aiPlatformBean.isSelected());
                        } else if ("onlineSearch".equals(aiPlatformBean.getType())) {
                            onlineSearchMap.put(bean.getPlateCode(), aiPlatformBean.isSelected());
                        }
                    }
                }
                paramsInfos.deepThinkingMap = deepThinkingMap;
                paramsInfos.onlineSearchMap = onlineSearchMap;
            }
            intent.putExtra("PlateForm", (Serializable) beans);
        }
        // ParamsInfos travels under key_index and the title under from, next to the fixed key
        // value.
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", title);
        startActivity(intent);
    }

    /**
     * Shows a bottom sheet of the field's options plus an optional custom text box, writing the
     * choice back to the label and to the store.
     */
    private void showTableDialog(TextView mValueTv, CreaterInfo createrInfo) {
        // Only one sheet at a time; a tap while it is showing is ignored.
        if (mBuilderBuilder != null && mBuilderBuilder.isShowing()) {
            return;
        }
        mBuilderBuilder = new BaseDialog2.Builder<>(this);
        mBuilderBuilder.setContentView(R.layout.dialog_table);
        TextView mNameTv = mBuilderBuilder.findViewById(R.id.m_name_tv);
        GridViewForScrollView mTableGv = mBuilderBuilder.findViewById(R.id.m_table_gv);
        ConstraintLayout mCustomCl = mBuilderBuilder.findViewById(R.id.custom_cl);
        ChineseNumberEditText mInputEt = mBuilderBuilder.findViewById(R.id.m_input_et);
        TextView mSizeTv = mBuilderBuilder.findViewById(R.id.m_size_tv);
        mBuilderBuilder.setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle).setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.ok_tv, (dialog, view12) -> {

                        // The typed text is stored before the emptiness check; only non-blank text
                        // updates the label and closes the sheet.
                        String content = mInputEt.getText().toString();
                    if (createrInfo.key != null) {
                        conditionsMap.put(createrInfo.key, content);
                    } else {
                        conditions.set(createrInfo.promptIndex, content);
                    }
                    if (StringUtil.isEmptyTrim(content)) {
                        toast("请输入自定义内容");
                    } else {
                        mValueTv.setText(content);
                        if(dialog !=null){
                            dialog.dismiss();
                        }
                    }
                });

        mNameTv.setText(createrInfo.title);
        // Opening the sheet stores the row label's current text, so the stored value matches the
        // label until something is chosen.
        if (createrInfo.key != null) {
            conditionsMap.put(createrInfo.key, mValueTv.getText().toString());
        } else {
            conditions.set(createrInfo.promptIndex, mValueTv.getText().toString());
        }
        // Type 1 and the field's options configure the grid; the highlighted cell is set through
        // index below.
        TableAdapter tableAdapter = new TableAdapter(this);
        tableAdapter.setType(1);
        tableAdapter.setInfos(createrInfo.infos);
        mTableGv.setAdapter(tableAdapter);

        // Finds the option equal to the label; if several match, the last one wins.
        int index = -1;
        //判读 有没有自定义的
        String currentValue = mValueTv.getText().toString();
        if (currentValue != null) {
            for (int m = 0; m < createrInfo.infos.length; m++) {
                if (createrInfo.infos[m].equals(currentValue)) {
                    index = m;
                }
            }
        }

        // A non-empty label matching no option is treated as custom text. Example: options A, B
        // and the custom entry with label "Hello" give index 2, the box prefilled with "Hello" and
        // the counter "5/20".
        if (index == -1 && !currentValue.isEmpty()) {
            index = createrInfo.infos.length - 1;
            mCustomCl.setVisibility(View.VISIBLE);
            mInputEt.setText(currentValue);
            mSizeTv.setText(currentValue.length() + "/" + 20);
        }
        tableAdapter.index = index;
        tableAdapter.notifyDataSetChanged();
        // Tapping a cell moves the highlight. The custom entry shows the box and hooks its length
        // counter; any other entry closes the sheet, hides the box and stores that entry.
        mTableGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (tableAdapter.index != i) {
                    tableAdapter.index = i;
                    tableAdapter.notifyDataSetChanged();
                }
                String item = createrInfo.infos[i];
                if ("自定义".equals(item)) {
                    mCustomCl.setVisibility(View.VISIBLE);
                    mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
                        @Override
                        public void onLength(int size) {
                            mSizeTv.setText(size + "/" + 20);
                        }
                    });

                } else {
                    if (mBuilderBuilder != null) {
                        mBuilderBuilder.dismiss();
                    }
                    mCustomCl.setVisibility(View.GONE);
                    if (createrInfo.key != null) {
                        conditionsMap.put(createrInfo.key, item);
                    } else {
                        conditions.set(createrInfo.promptIndex, item);
                    }
                }
                // The label is refreshed from the store; after tapping the custom entry the store
                // still holds the earlier value, so the label changes only on OK.
                if (createrInfo.key != null) {
                    mValueTv.setText(conditionsMap.get(createrInfo.key));
                } else {
                    mValueTv.setText(conditions.get(createrInfo.promptIndex));
                }
            }
        });
        mBuilderBuilder.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clickable views bound in bindView, each routed to onViewClicked.
     */
    private View m_back_iv;
    private View m_right_tv;
    private View m_create_tv;

    /**
     * Looks up every view the screen needs. m_right_tv and mRightTv are the same view, one for its
     * text and one for clicks.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mLayout = (LinearLayout) findViewById(R.id.layout);
        mExampleRv = (RecyclerView) findViewById(R.id.m_example_rv);
        m_back_iv = findViewById(R.id.m_back_iv);
        m_right_tv = findViewById(R.id.m_right_tv);
        m_create_tv = findViewById(R.id.m_create_tv);
        m_back_iv.setOnClickListener(view -> onViewClicked(view));
        m_right_tv.setOnClickListener(view -> onViewClicked(view));
        m_create_tv.setOnClickListener(view -> onViewClicked(view));
    }
}
