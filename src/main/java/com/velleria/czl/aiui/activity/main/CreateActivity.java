/*
 * Runs the free-writing screen: the user types a request or taps one of six sample prompts, picks
 * AI platforms, and is sent to ResultShowActivity with the request and the platform options.
 * initView binds the views, registers with RxBus, starts the platform load and fills the sample
 * list; all button clicks go through onViewClicked. The platform selection is shared through list
 * (all platforms), beans (current choice), dataName and AppConfig.plateform, and showRecyclerView
 * is the one place that updates beans, dataName and the global. The RxBus registration in initView
 * is undone in onDestroy.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.ExampleAdapter;
import com.velleria.czl.aiui.adapter.PlatRvAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.PlatFormSelectDialog;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateActivity extends BaseAILoadActivity {

    private boolean isShowMore = false;

    /**
     * -1 means no sample prompt is in use; otherwise it holds the 1-based position of the last
     * sample tapped. It only feeds the analytics label in requestCreate and is reset when the text
     * is cleared.
     */
    int exampleIndex = -1;

    List<ExampleBean> examples = new ArrayList<>();

    ExampleAdapter exampleAdapter;

    private ImageView mPlatIv;

    /**
     * Plate codes of the current selection, filled by showRecyclerView and passed to the selection
     * dialog. Its length stays 2 because each rebuild reuses the old length.
     */
    String[] dataName = new String[2];

    @Override
    protected void initView() {
        // Views must be bound before any of the calls below touch them. The RxBus registration
        // here must be matched by the unregister in onDestroy.
        bindView();
        RxBus.get().register(this);
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("自由创作");
        mRightTv.setText("历史记录");

        // Asynchronous: the default platform selection appears only when the data callback
        // succeeds.
        initPlatforms(); //init aiPlatform choosen data

        mInputEt.setHint("请输入您的文章需求，例如：请写一篇关于春天的文章，800字左右。\n\n");
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int length) {
                // Shows the current length against 1000; this listener only displays the count.
                mSizeTv.setText(length + "/1000");
            }
        });

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the input can scroll, the parent is told not to intercept touches so a drag
                // scrolls the text rather than the page. On ACTION_UP the parent gets the gesture
                // back. Returning false lets the EditText still handle the event itself.
                if (v.getId() == R.id.m_input_et && Utils.canVerticalScroll(mInputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        //示例
        initExample();
        LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mExampleRv.setLayoutManager(lm);
        exampleAdapter = new ExampleAdapter(this);
        exampleAdapter.setItems(examples);
        exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // The +1 makes the index 1-based so -1 stays free for "none". For example, tapping
                // the third chip (position 2) stores 3 and fills the input with that sample's
                // subtitle.
                exampleIndex = position + 1;
                mInputEt.setText(examples.get(position).subtitle);
            }
        });
        mExampleRv.setAdapter(exampleAdapter);

    }

    /**
     * The order of the additions sets each sample's position, which becomes exampleIndex when
     * tapped.
     */
    private void initExample() {
        ExampleBean bean = new ExampleBean();
        bean.title = "民间故事";
        bean.subtitle = "写一篇民间故事，话题是妖怪";

        ExampleBean bean1 = new ExampleBean();
        bean1.title = "带货文案";
        bean1.subtitle = "写一篇电动牙刷的短视频带货推广文案";

        ExampleBean bean2 = new ExampleBean();
        bean2.title = "小说创作";
        bean2.subtitle = "写一个短片武侠小说，主人公叫小帅";

        ExampleBean bean3 = new ExampleBean();
        bean3.title = "公文写作";
        bean3.subtitle = "写一篇防溺水安全教育报告";

        ExampleBean bean4 = new ExampleBean();
        bean4.title = "活动方案";
        bean4.subtitle = "写一个社区活动方案";

        ExampleBean bean5 = new ExampleBean();
        bean5.title = "营销方案";
        bean5.subtitle = "给我一份烤串店铺营销方案";

        examples.add(bean);
        examples.add(bean1);
        examples.add(bean2);
        examples.add(bean3);
        examples.add(bean4);
        examples.add(bean5);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag(value = "refresh")
            }
    )
    public void onRefresh(RefreshEvent event) {
        // Only the "camera_sysc" event type is handled. The subscription runs on the main thread,
        // so it can update the input view directly.
        if (event.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }

    private void inputChangedListener() {
        // Text saved under "crop_txt" replaces the input only when it is non-empty; otherwise the
        // current text stays.
        String txt = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(txt)) {
            mInputEt.setText(txt);
        }
        // Places the cursor at the end of the text; for a 12-character text the selection becomes
        // 12.
        int index = mInputEt.getText().toString().length();
        if (index < 0)
            index = 0;
        mInputEt.setSelection(index);
    }

    /**
     * One handler for all six clickable views, chosen by view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_right_tv) {
            //历史记录
            startActivity(new Intent(CreateActivity.this, HistoryRecordsActivity.class));
        } else if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_delete_ll) {
            //清空
            Utils.showTip(CreateActivity.this,
                    "是否要清空文本？",
                    "取消",
                    "清空",
                    new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 is the second button ("清空"). Cancelling leaves the text
                            // and the sample index untouched.
                            if (position == 1) {
                                exampleIndex = -1;
                                mInputEt.setHint("请输入您的文章需求，例如：请写一篇关于春天的文章，800字左右。\n\n");
                                mInputEt.setText("");
                            }
                        }
                    });
        } else if (id == R.id.m_create_tv) {
            // Kept in a field because requestCreate reads it later from the asynchronous success
            // callback.
            inputStr = mInputEt.getText().toString();
            // Whitespace-only input is rejected before the login check, so no login prompt appears
            // for an empty request.
            if (StringUtil.isEmptyTrim(inputStr)) {
                ToastUtil.show(this, "请输入您的文章需求!");
                return;
            }

            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(this);
                return;
            }
            // requestCreate runs only from onSuccess. Of the failure codes, only 3 and 5 get
            // feedback; any other code is ignored silently.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onFailure(int code) {
                    if (code == 3) {
                        toast(R.string.today_trial_procedure);
                        return;
                    }
                    // Besides the trial message, this code also sends the user to the VIP center.
                    if (code == 5) {
                        toast(R.string.trial_procedure);
                        startActivity(new Intent(CreateActivity.this, VipCenterActivity.class));
                        return;
                    }

                }

                @Override
                public void onSuccess(int vipLevel) {
                    requestCreate();
                }
            });
        } else if (id == R.id.photo_fetch_ll) {
            DialogHelper.photoFetchDialog(this);
        } else if (id == R.id.m_plat_ll) {
            // The dialog gets the full platform list and the current codes. A non-null choice
            // replaces the selection through showRecyclerView.
            PlatFormSelectDialog dialog = new PlatFormSelectDialog(this);
            dialog.setDataList(list);
            dialog.setDataName(dataName);
            dialog.setOnChooseOptionListener(new PlatFormSelectDialog.OnChooseOptionListener() {
                @Override
                public void onChooseOption(List<AiPlatformBean> list) {
                    if (list != null) {
                        showRecyclerView(list);
                    }
                }
            });
            dialog.show();
        }
    }

    private void requestCreate() {
        //友盟事件，自由创作
        UmengUtil.useEvent("", "自由创作" + ",创作" + ((exampleIndex == -1) ? "" : ",示例" + exampleIndex));
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = inputStr;
        paramsInfos.isUsePlate = "YES";
        paramsInfos.isNewFormat = true;
        // For each selected platform, its mode entries of type "deepThinking" and "onlineSearch"
        // become plate code → selected flag. Platforms with a null mode add nothing, and a
        // repeated plate code keeps the flag of its last entry.
        if (beans != null) {
            HashMap<String, Boolean> deepThinks = new HashMap<>();
            HashMap<String, Boolean> onlines = new HashMap<>();
            for (AiPlatformBean bean : beans) {
                ArrayList<AiPlatformBean> mode = bean.getMode();
                if (mode != null) {
                    for (AiPlatformBean model : mode) {
                        if ("deepThinking".equals(model.getType())) {
                            deepThinks.put(bean.getPlateCode(), model.isSelected());
                        } else if ("onlineSearch".equals(model.getType())) {
                            onlines.put(bean.getPlateCode(), model.isSelected());
                        }
                    }
                }
            }
            paramsInfos.deepThinkingMap = deepThinks;
            paramsInfos.onlineSearchMap = onlines;
        }
        // The target reads the request type "1012", the parameters under "key_index" and the
        // selection under "PlateForm". The Serializable cast depends on the runtime type of beans,
        // which is whatever list showRecyclerView last stored.
        Intent intent = new Intent(CreateActivity.this, ResultShowActivity.class);
        intent.putExtra("key", "1012");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("PlateForm", (Serializable) beans);
        intent.putExtra("from", "自由创作");
        intent.putExtra("content", inputStr);
        startActivity(intent);


    }

    /**
     * inputStr is set on each create click; path holds the last image picked in onActivityResult.
     */
    String resultStr, inputStr,path;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the picker started with request code 66. The first selected item is passed
            // to CropActivity, and an empty selection does nothing.
            case 66:
                //图片选择
                if (data != null) {
                    select = data.getParcelableArrayListExtra("select_result");
                    if (select.size() > 0) {
                        path = select.get(0).path;
                        Intent intent = new Intent();
                        intent.setClass(this, CropActivity.class);
                        intent.putExtra("imagePath", path);
                        startActivity(intent);
                    }
                } else {
                    toast("视频文件出错，请重新选择文件！");
                }
        }
    }

    /**
     * list holds every platform from the last successful load, items holds the default selection
     * built there, and beans is the current selection used by requestCreate.
     */
    List<AiPlatformBean> list = new ArrayList<>();
    List<AiPlatformBean> items = new ArrayList<>();
    List<AiPlatformBean> beans = new ArrayList<>();

    /**
     * Makes the given list the current selection by reference, without copying. With one entry,
     * AppConfig.plateform becomes that entry's code; with two, it becomes the codes joined by a
     * comma, e.g. "A,B". Any other size leaves the global unchanged.
     */
    private void showRecyclerView(List<AiPlatformBean> list) {
        int size = list.size();
        beans = list;
        if (size == 1) {
            AppConfig.plateform = list.get(0).getPlateCode();
        } else if (size == 2) {
            AppConfig.plateform = list.get(0).getPlateCode() + "," + list.get(1).getPlateCode();
        }
        // A fresh array drops codes from the previous selection; slots beyond the list size stay
        // null.
        dataName = new String[dataName.length];
        for (int i = 0; i < size; i++) {
            dataName[i] = list.get(i).getPlateCode();
        }

        // A new adapter is built on every call, so the list always shows the latest selection.
        platRvAdapter = new PlatRvAdapter(this);
        platRvAdapter.setData(list);
        mPlatRv.setLayoutManager(new LinearLayoutManager(this));
        mPlatRv.setAdapter(platRvAdapter);
    }

    private void initPlatforms() {
        DataManager.getInstance().getPlatFormData(new OnDataListener<List<AiPlatformBean>>() {
            @Override
            public void onSuccess(List<AiPlatformBean> result) {
                // VIP users get only "文心" preselected, while others get both "文心" and "云雀". The
                // matches are flagged selected on the shared result objects, so the same objects
                // also appear selected in list, which the dialog reads.
                if (ChargeManager.getInstance().isVip()) {
                    items.clear();
                    for (int i = 0; i < result.size(); i++) {
                        if ("文心".equals(result.get(i).getPlateName())) {
                            result.get(i).setSelected(true);
                            items.add(result.get(i));
                        }
                    }
                } else {
                    // Clearing items first keeps a repeated load from adding duplicate defaults.
                    items.clear();
                    for (int i = 0; i < result.size(); i++) {
                        if ("文心".equals(result.get(i).getPlateName()) || "云雀".equals(result.get(i).getPlateName())) {
                            result.get(i).setSelected(true);
                            items.add(result.get(i));
                        }
                    }
                }
                // After this call, beans and items are the same list object.
                showRecyclerView(items);

                list.clear();
                list.addAll(result);
            }

            @Override
            public void onFailed(String msg) {
                // The server message is used when present; otherwise a fixed fallback is shown.
                toast(StringUtil.isNotEmpty(msg) ? msg : "平台列表加载失败，请稍后重试");
            }
        });
    }

    PlatRvAdapter platRvAdapter;

    ArrayList<Media> select;

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_create;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus holds no reference to the destroyed
        // activity.
        RxBus.get().unregister(this);
    }

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private TextView mSizeTv;
    private ChineseNumberEditText mInputEt;
    private RecyclerView mExampleRv;
    private LinearLayout mPlatLl;
    private RecyclerView mPlatRv;

    private View mMBackIv;
    private View mMDeleteLl;
    private View mPhotoFetchLl;
    private View mMCreateTv;
    private View mMRightTv;
    private View mMPlatLl;

    /**
     * Must run before any view field is used. m_right_tv and m_plat_ll are each looked up twice,
     * so the typed field and the View field point to the same view. All six clickable views route
     * to onViewClicked.
     */
    private void bindView() {
        mRootLl = (LinearLayout) this.findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) this.findViewById(R.id.m_title_tv);
        mRightTv = (TextView) this.findViewById(R.id.m_right_tv);
        mSizeTv = (TextView) this.findViewById(R.id.m_size_tv);
        mInputEt = (ChineseNumberEditText) this.findViewById(R.id.m_input_et);
        mExampleRv = (RecyclerView) this.findViewById(R.id.example_rv);
        mPlatLl = (LinearLayout) this.findViewById(R.id.m_plat_ll);
        mPlatIv = (ImageView) this.findViewById(R.id.m_plat_iv);
        mPlatRv = (RecyclerView) this.findViewById(R.id.m_plat_rv);

        mMBackIv = this.findViewById(R.id.m_back_iv);
        mMDeleteLl = this.findViewById(R.id.m_delete_ll);
        mPhotoFetchLl = this.findViewById(R.id.photo_fetch_ll);
        mMCreateTv = this.findViewById(R.id.m_create_tv);
        mMRightTv = this.findViewById(R.id.m_right_tv);
        mMPlatLl = this.findViewById(R.id.m_plat_ll);

        mMBackIv.setOnClickListener(v -> onViewClicked(v));
        mMDeleteLl.setOnClickListener(v -> onViewClicked(v));
        mPhotoFetchLl.setOnClickListener(v -> onViewClicked(v));
        mMCreateTv.setOnClickListener(v -> onViewClicked(v));
        mMRightTv.setOnClickListener(v -> onViewClicked(v));
        mMPlatLl.setOnClickListener(v -> onViewClicked(v));
    }

}
