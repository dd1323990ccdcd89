/*
 * Screen for writing a text request of up to 1000 characters and sending it to the result screen.
 * The input can be typed, loaded from one of three sample cards in a horizontal list, or filled
 * from text saved under "crop_txt" when a "camera_sysc" refresh event arrives. Tapping create
 * checks for non-empty text, then login, then the Utils.writeRequestHelp quota. Only after all
 * three does requestCreate open ResultShowActivity. exampleIndex records which sample was loaded,
 * for the analytics label. RxBus registration in initView is paired with unregistration in
 * onDestroy. Photos picked under request code 66 are passed on to CropActivity.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.ExampleAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.bean.ParamsInfos;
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

import java.util.ArrayList;
import java.util.List;

public class ImageTextActivity extends BaseAILoadActivity {


    private boolean isShowMore = false;
    private ChineseNumberEditText mInputEt;
    /**
     * Captured when create is tapped and read later by requestCreate, which runs from the
     * asynchronous quota callback.
     */
    String inputStr;

    /**
     * 1-based position of the sample last loaded, or -1 for none; clearing the text resets it, but
     * editing the text by hand does not.
     */
    int exampleIndex = -1;
    ExampleAdapter exampleAdapter;
    List<ExampleBean> examples = new ArrayList<>();


    /**
     * 初始化View相关
     */

    @Override
    protected void initView() {
        // Must run first because it assigns the view fields that the following lines use.
        bindView();
        // Lets onRefresh receive "refresh" tagged events; the registration is removed in
        // onDestroy.
        RxBus.get().register(this);
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("图文创作");
        mRightTv.setText("历史记录");

        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int length) {
                // Shows the current length out of 1000, for example 250 characters gives
                // "250/1000".
                mSizeTv.setText(length + "/1000");
            }
        });

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (v.getId() == R.id.m_input_et) {
                    // Only when the input itself can scroll does it claim touches from its parent,
                    // so dragging scrolls the text instead of the page; ACTION_UP hands control
                    // back, and returning false keeps normal EditText handling such as cursor
                    // placement.
                    if (Utils.canVerticalScroll(mInputEt)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                }
                return false;
            }
        });

        initExample();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mExampleRv.setLayoutManager(layoutManager);

        exampleAdapter = new ExampleAdapter(this);
        exampleAdapter.setItems(examples);
        exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                // The adapter reports a 0-based index, but it is stored 1-based: tapping the
                // second card (index 1) stores 2, which later yields the label ",示例2".
                exampleIndex = index + 1;
                mInputEt.setText(examples.get(index).content);
            }
        });
        mExampleRv.setAdapter(exampleAdapter);
    }

    /**
     * Builds the three fixed samples; their insertion order defines the indices the adapter
     * reports.
     */
    private void initExample() {
        ExampleBean cultureBean = new ExampleBean();
        cultureBean.title = "文化艺术";
        cultureBean.subtitle = "中外艺术比较";
        cultureBean.content = "古希腊对门窗的作用，一般重其通风、采光或围闭效果，而中国古代建筑还重视屋内屋外空间的交流和景物的借换，往往是实用与审美兼而有之，比如园林建筑中的漏花窗，便是为了充分显示环境之美而设计的。中国饮食烹饪也讲究滋味之外的艺术，注重食名优美、食器精美、环境雅致，将物质享用与精神追求统一起来。";
        ExampleBean childrenBean = new ExampleBean();
        childrenBean.title = "儿童故事";
        childrenBean.subtitle = "小猫钓鱼";
        childrenBean.content = "小猫因钓鱼时不专心而落得两手空空，后来改正了错误。有一天它又在河边钓鱼，每当钓到一条大鱼时，它就把鱼扔回河里，钓到小鱼时就留下来。一位过路人看到这个情况很奇怪，就问它：“为什么不要大鱼，只要小鱼呢？”不料小猫回答说：“因为我家只有一口小锅，没有大锅呀！”";
        ExampleBean essayBean = new ExampleBean();
        essayBean.title = "散文创作";
        essayBean.subtitle = "寄情山水";
        essayBean.content = "山水于我们每个人而言，大抵会有不一样的感觉。有得利于山水的，也会有困于山水的；有寄情山水的，也会有逃离山水的……我们对山水的态度，何尝不是对自己的态度。";

        examples.add(cultureBean);
        examples.add(childrenBean);
        examples.add(essayBean);

    }


    /**
     * 接收消息相关
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only "camera_sysc" events update the input; other refresh types are ignored.
        if (refreshEvent.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }


    /**
     * 更新输入框相关
     */


    private void inputChangedListener() {
        // An empty saved value leaves the current text unchanged, but the cursor is still moved.
        String crop = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(crop)) {
            mInputEt.setText(crop);
        }
        int cursorPos = mInputEt.getText().toString().length();
        if (cursorPos < 0) {
            cursorPos = 0;
        }
        // Places the cursor at the end of the text, for example selection 12 for 12 characters.
        mInputEt.setSelection(cursorPos);
    }


    /**
     * 按钮事件相关
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();

        } else if (id == R.id.m_right_tv) {
            startActivity(new Intent(this, HistoryRecordsActivity.class));

        } else if (id == R.id.m_delete_ll) {
            // Only callback index 1 clears the text and resets exampleIndex; any other index
            // leaves both as they were.
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    if (index == 1) {
                        exampleIndex = -1;
                        mInputEt.setText("");
                    }
                }
            });

        } else if (id == R.id.m_create_tv) {
            // The checks run in this order and each one returns early, so nothing is requested
            // unless the text is non-empty and the user is logged in.
            inputStr = mInputEt.getText().toString();
            if (StringUtil.isEmpty(inputStr)) {
                ToastUtil.show(this, "请输入您的文章需求!");
                return;
            }

            // 如果没有登录，则跳转到登录页面进行登录操作
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(this);
                return;
            }
            // On success the request proceeds. Failure code 3 only shows the daily trial message,
            // code 5 also opens the VIP center, and any other code shows nothing.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int code) {
                    requestCreate();
                }

                @Override
                public void onFailure(int code) {
                    switch (code) {
                        case 3:
                            toast(R.string.today_trial_procedure);
                            break;

                        case 5:
                            toast(R.string.trial_procedure);
                            startActivity(new Intent(ImageTextActivity.this, VipCenterActivity.class));
                            break;
                    }
                }
            });


        } else if (id == R.id.photo_fetch_ll) {
            DialogHelper.photoFetchDialog(this);
        }
    }

    private void requestCreate() {
        // Label example: with no sample it is "图文创作,创作"; after loading the third sample it is
        // "图文创作,创作,示例3".
        UmengUtil.useEvent("", "图文创作," + "创作" + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        // The request carries an empty condition list and the captured text, and goes to the
        // result screen under the extra "key_index" together with "key" set to "1079".
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.content = inputStr;

        UmengUtil.useEvent("", "写作配图");
        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1079");
        intent.putExtra("key_index", paramsInfos);
        startActivity(intent);

    }


    /**
     * 页面返回相关
     */
    ArrayList<Media> select;
    String path;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 carries the picker result. Only the first selected item's path goes to
        // CropActivity, an empty selection does nothing, and missing data shows an error toast.
        if (requestCode == 66) {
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

    @Override
    protected int setLayout() {
        // Layout resource inflated by the base class for this screen.
        return R.layout.activity_image_text;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching the screen once it is destroyed.
        RxBus.get().unregister(this);
    }


    /**
     * Looks up the views and sends the five clickable ones to onViewClicked. mRightTv and
     * mMRightTv both point to the m_right_tv view: one receives the label and the other the click
     * listener.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        mInputEt = (ChineseNumberEditText) findViewById(R.id.m_input_et);
        mExampleRv = (RecyclerView) findViewById(R.id.example_rv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMRightTv = findViewById(R.id.m_right_tv);
        mMDeleteLl = findViewById(R.id.m_delete_ll);
        mPhotoFetchLl = findViewById(R.id.photo_fetch_ll);
        mMCreateTv = findViewById(R.id.m_create_tv);

        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMRightTv.setOnClickListener(view -> onViewClicked(view));
        mMDeleteLl.setOnClickListener(view -> onViewClicked(view));
        mPhotoFetchLl.setOnClickListener(view -> onViewClicked(view));
        mMCreateTv.setOnClickListener(view -> onViewClicked(view));

    }

    /**
     * These fields stay null until bindView runs at the start of initView.
     */
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private TextView mSizeTv;
    private RecyclerView mExampleRv;
    private View mMBackIv;
    private View mMRightTv;
    private View mMDeleteLl;
    private View mPhotoFetchLl;
    private View mMCreateTv;
}
