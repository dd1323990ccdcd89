/*
 * Lets the user write or paste a script request, fill it from a horizontal row of sample texts, or
 * bring in text from a photo, then starts script generation in ScriptResultActivity. Tapping
 * create runs three checks in order (non-empty input, signed-in user, the quota check in
 * Utils.writeRequestHelp), and only full success calls requestCreate. exampleIndex links the
 * example picker, the clear dialog and the analytics label. The activity registers on RxBus in
 * initView and unregisters in onDestroy; while registered, a "camera_sysc" refresh event pulls
 * saved text from SPUtils into the input.
 */
package com.velleria.czl.aiui.activity.tuiwen;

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

public class AIScriptActivity extends BaseAILoadActivity {
    private boolean isShowMore = false;
    /**
     * One-based number of the example last loaded into the input, or -1 when none was picked or
     * after clearing; for example, tapping the second card stores 2.
     */
    int exampleIndex = -1;
    /**
     * Filled once by initExample before it is handed to the adapter, so a list position equals the
     * index the click listener receives.
     */
    List<ExampleBean> examples = new ArrayList<>();
    ExampleAdapter exampleAdapter;
    /**
     * inputStr is captured when create is tapped and read later by requestCreate; path holds the
     * first picked media item.
     */
    String inputStr, path;
    ArrayList<Media> select;

    /**
     * bindView must run first because every listener below uses the fields it fills. Registering
     * here means onRefresh can fire from now until onDestroy unregisters.
     */
    @Override
    protected void initView() {
        bindView();
        RxBus.get().register(this);
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("AI剧本创作");
        mRightTv.setText("历史记录");

        // Shows the length the edit text reports against 1000, e.g. 250 characters gives
        // "250/1000".
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int length) {
                mSizeTv.setText(length + "/1000");
            }
        });

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override

            public boolean onTouch(View v, MotionEvent event) {
                // Only when the text can scroll does it keep the parent from taking the gesture,
                // and it hands control back on ACTION_UP. Returning false lets the EditText still
                // move the cursor and select text.
                if (v.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(mInputEt)) {
                        //解决ScrollView中嵌套EditText出现的滑动冲突
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // Must run before setItems, otherwise the adapter gets an empty list.
        initExample();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mExampleRv.setLayoutManager(manager);
        exampleAdapter = new ExampleAdapter(this);
        exampleAdapter.setItems(examples);
        exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                // Adds one so that -1 stays free to mean "no example"; position 0 is stored as 1.
                // Setting the text replaces whatever was typed.
                exampleIndex = index + 1;
                mInputEt.setText(examples.get(index).content);
            }
        });
        mExampleRv.setAdapter(exampleAdapter);
    }

    /**
     * Appends three fixed samples, so a second call would add duplicates.
     */
    private void initExample() {
        ExampleBean bean = new ExampleBean();
        bean.title = "民间故事";
        bean.subtitle = "民间故事，黑猫传说";
        bean.content = "小镇上有个传说，每当有人许愿，就会有一个神秘的黑猫出现。一个孤独的白发苍苍的老伯许愿希望能有家人。黑猫来了，第二天，他的孩子们都回到了家。但老人已经去世，孩子们围坐在他的床边，泪水涟涟。";
        ExampleBean bean1 = new ExampleBean();
        bean1.title = "情感创作";
        bean1.subtitle = "咖啡馆里的她";
        bean1.content = "她坐在咖啡馆的角落，望着窗外的雨滴。那年，他也是这样的一个雨天，穿着蓝色的雨衣，递给她一杯热咖啡。“再见”，他留下这句话，就再也没有出现。今天，她再次点了一杯同样的咖啡，却尝到了不同的滋味";
        ExampleBean bean2 = new ExampleBean();
        bean2.title = "小说创作";
        bean2.subtitle = "我的世界，音乐既是生活";
        bean2.content = "他是个流浪汉，每天在街头弹吉他。人们匆匆走过，很少有人停下来听。一天，一个小女孩放下了一枚硬币，问道：“你为什么每天都在这里弹琴？”他微笑着回答：“因为这里是我的世界，我的音乐是生活。";
        examples.add(bean);
        examples.add(bean1);
        examples.add(bean2);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_image_text;
    }


    /**
     * Runs on the main thread because it changes views. Only refresh events of type "camera_sysc"
     * are acted on; all others are ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }

    /**
     * Replaces the input only when the text stored under "crop_txt" is non-empty, then puts the
     * cursor at the end, e.g. 40 characters gives selection 40.
     */
    private void inputChangedListener() {
        String txt = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(txt)) {
            mInputEt.setText(txt);
        }

        int size = mInputEt.getText().toString().length();
        size = size < 0 ? 0 : size;
        mInputEt.setSelection(size);

    }

    /**
     * Handles every click from bindView, choosing the action by view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_right_tv) {
            Intent intent = new Intent(this, HistoryRecordsActivity.class);
            startActivity(intent);
        } else if (id == R.id.m_delete_ll) {
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    // Index 1 is the confirming button. Resetting exampleIndex keeps a cleared
                    // input from being reported as an example.
                    if (index == 1) {
                        exampleIndex = -1;
                        mInputEt.setText("");
                    }
                }
            });
        } else if (id == R.id.m_create_tv) {
            // Each failed check returns before any request is made, so the quota check runs only
            // for a signed-in user with non-empty text.
            inputStr = mInputEt.getText().toString();
            if (StringUtil.isEmpty(inputStr)) {
                ToastUtil.show(this, "请输入您的文章需求!");
                return;
            }

            if (!UserBizInfo.instance().isValid()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            Utils.goLogin(AIScriptActivity.this);
                        }
                    }
                });
                return;
            }

            // On success generation starts. On failure, level 3 only shows a toast, level 5 also
            // opens VipCenterActivity, and any other level does nothing.
            Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int vipLevel) {
                    requestCreate();
                }

                @Override
                public void onFailure(int vipLevel) {
                    if (vipLevel == 3) {
                        toast(R.string.today_trial_procedure);
                    } else if (vipLevel == 5) {
                        toast(R.string.trial_procedure);
                        startActivity(new Intent(AIScriptActivity.this, VipCenterActivity.class));
                    }
                }
            });
        } else if (id == R.id.photo_fetch_ll) {
            DialogHelper.photoFetchDialog(this);
        }
    }

    /**
     * The analytics label adds the example number when one was used, e.g. exampleIndex 2 gives
     * "AI剧本创作,创作,示例2" and -1 gives "AI剧本创作,创作". The request parameters and the raw text both come
     * from inputStr as captured at the click.
     */
    private void requestCreate() {
        UmengUtil.useEvent("","AI剧本创作" + ",创作" + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        ParamsInfos params = new ParamsInfos();
        params.content = inputStr;
        params.promptId = "31";
        params.isUsePlate = "YES";
        Intent intent = new Intent(this, ScriptResultActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", params);
        intent.putExtra("from", "AI剧本创作");
        intent.putExtra("content", inputStr);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 66 carry picked media under "select_result"; only the first
        // item is used, and its path is sent to CropActivity. A null intent shows an error toast
        // instead.
        if (requestCode == 66) {
            if (data != null) {
                select = data.getParcelableArrayListExtra("select_result");
                if (select.size() > 0) {
                    path = select.get(0).path;
                    Intent gallery = new Intent();
                    gallery.setClass(this, CropActivity.class);
                    gallery.putExtra("imagePath", path);
                    startActivity(gallery);
                }
            } else {
                toast("视频文件出错，请重新选择文件！");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView so refresh events stop reaching this activity
        // once it is destroyed.
        RxBus.get().unregister(this);
    }


    /**
     * The right-hand title view is looked up twice into two fields, both pointing to
     * R.id.m_right_tv. Five views send their clicks to onViewClicked.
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
        mMBackIv.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mMRightTv.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mMDeleteLl.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mPhotoFetchLl.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mMCreateTv.setOnClickListener(v -> {
            onViewClicked(v);
        });
    }

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private TextView mSizeTv;
    private ChineseNumberEditText mInputEt;
    private RecyclerView mExampleRv;
    private View mMBackIv;
    private View mMRightTv;
    private View mMDeleteLl;
    private View mPhotoFetchLl;
    private View mMCreateTv;

}
