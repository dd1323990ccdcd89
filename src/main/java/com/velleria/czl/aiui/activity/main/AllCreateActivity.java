/*
 * Builds an AI writing form: the user types a request and can add detail, a word count, an
 * audience and tone tags, then picks AI platforms before opening the result screen. initView binds
 * the views, starts an asynchronous platform load, registers for RxBus events and fills the
 * example row. Every click goes through onViewClicked; the create button passes input, login and
 * quota checks before requestCreate packs the fields and per-platform mode flags into a
 * ParamsInfos. The selection is shared through beans, list, dataName and AppConfig.plateform,
 * which showRecyclerView and initPlatforms keep in step. Text recognised from a cropped photo
 * returns through a "refresh" bus event and SPUtils.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.ExampleAdapter;
import com.velleria.czl.aiui.adapter.PlatRvAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.OptionMarkDialog;
import com.velleria.czl.aiui.dialog.OptionNumberDialog;
import com.velleria.czl.aiui.dialog.PlatFormSelectDialog;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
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

public class AllCreateActivity extends BaseActivity{
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ChineseNumberEditText mInputEt;
    private TextView mSizeTv;
    private EditText mContentEt;
    private TextView mNumberTv;
    private TextView mTargetTv;
    private TextView mMarkTv;
    private RecyclerView mExampleRv;
    private LinearLayout mPlatLl;
    private TextView mCopyTv;
    private ImageView mPlatIv;
    private RecyclerView mPlatRv;
    private View mMBackIv;
    private View mMDeleteLl;
    private View mPhotoFetchLl;
    private View mMCreateTv;
    private View mMNumberLl;
    private View mMTargetLl;
    private View mMMarkLl;
    ExampleAdapter exampleAdapter;
    PlatRvAdapter platRvAdapter;

    /**
     * -1 means no example is applied; otherwise it holds the 1-based position of the last tapped
     * example, which is reported in the analytics event. Clearing the input resets it to -1.
     */
    int exampleIndex = -1;
    List<ExampleBean> examples = new ArrayList<>();
    /**
     * Options for the audience dialog, which opens in single-choice mode.
     */
    String[] targets={"普通大众","职场人士","家长群体","学生群体","文化爱好者","科技爱好者"};
    /**
     * Options for the tag dialog, which opens in multi-choice mode.
     */
    String[] marks={"正式","友善","随意","热情","专业","幽默","严肃","简洁","惊悚","悬疑","伤感","浪漫","校园","都市","科幻","童话","爽文","历史","论文"};
    /**
     * Plate codes of the platforms currently shown, handed to the platform dialog.
     * showRecyclerView reallocates it with the same length, so it always keeps two slots, and
     * unused slots stay null.
     */
    String[] dataName = new String[2];
    /**
     * Every platform from the last successful load; this is the full set offered by the selection
     * dialog.
     */
    List<AiPlatformBean> list = new ArrayList<>();
    /**
     * Default selection built by initPlatforms before any user choice.
     */
    List<AiPlatformBean> items = new ArrayList<>();
    /**
     * Current selection, read by requestCreate and sent to the result screen; showRecyclerView
     * replaces it by reference.
     */
    List<AiPlatformBean> beans = new ArrayList<>();
    @Override
    protected int setLayout() {
        return R.layout.activity_all_creater;
    }

    /**
     * Values gathered at create time; inputStr is set in the create click handler before
     * requestCreate reads it, and the others are filled inside requestCreate.
     */
    String inputStr,contentStr,targetStr,markStr,numberStr;

    @Override
    protected void initView() {
        bindView();
        // The platform load is asynchronous, so beans and list stay empty until its listener runs.
        initPlatforms();
        // Needed for onRefresh to receive events; onDestroy removes the registration.
        RxBus.get().register(this);
        Utils.setStatusBar(this,mRootLl);
        mTitleTv.setText("AI创作");
        mRightTv.setText("历史记录");
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int text) {
                // Shows the value the widget reports over a fixed 500, so a report of 120 reads
                // "120/500".
                mSizeTv.setText(text+"/500");
            }
        });
//        初始化输入框滚动改写
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_input_et){
                    // While the input can scroll, the parent is told not to intercept, so a drag
                    // scrolls the text instead of the page; on ACTION_UP the parent gets touches
                    // back. Returning false lets the EditText still handle the event.
                    if (Utils.canVerticalScroll(mInputEt)){
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP){
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Starts each field empty; requestCreate overwrites them from the views anyway.
        contentStr="";
        targetStr="";
        markStr="";
        numberStr="";
        initExample();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mExampleRv.setLayoutManager(layoutManager);
        exampleAdapter=new ExampleAdapter(this);
        exampleAdapter.setItems(examples);
        exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Stores position + 1, so tapping the third card sets 3; all five form fields are
                // then overwritten from that example, including its placeholder values.
                exampleIndex=position+1;
                mInputEt.setText(examples.get(position).subtitle);
                mContentEt.setText(examples.get(position).content);
                mNumberTv.setText(examples.get(position).size);
                mTargetTv.setText(examples.get(position).target);
                mMarkTv.setText(examples.get(position).mark);
            }
        });
        mExampleRv.setAdapter(exampleAdapter);
        // A caller can prefill the request through the "key" extra.
        Intent intent=getIntent();
        if(intent!=null){
            String content=intent.getStringExtra("key");
            mInputEt.setText(content);
        }
    }

    /**
     * Six fixed examples in display order. Each one's size string goes straight into the
     * word-count view, and several use the same placeholder text the option dialogs show when
     * nothing is chosen.
     */
    private void initExample() {
        ExampleBean one=new ExampleBean();
        one.title="民间故事";
        one.subtitle="写一篇民间故事，话题是妖怪";
        one.content = "需要介绍妖怪的起源来历，妖怪是中国传统民俗中的「年兽」";
        one.size = "800";
        one.target = "普通大众";
        one.mark = "历史";
        ExampleBean two=new ExampleBean();
        two.title="小说创作";
        two.subtitle="写一个短片武侠小说，主人公叫小帅";
        two.content = "主人公是反派，故事中要体现他和正派之间的斗争，故事结局是主人公赢了";
        two.size = "1500";
        two.target = "自动";
        two.mark = "爽文";
        ExampleBean three=new ExampleBean();
        three.title="活动方案";
        three.subtitle="写一个社区活动方案";
        three.content = "引导社区居民关注环境卫生";
        three.size = "500";
        three.target = "普通大众";
        three.mark = "自动";
        ExampleBean four=new ExampleBean();
        four.title="带货文案";
        four.subtitle="写一篇电动牙刷的短视频带货推广文案";
        four.content = "";
        four.size = "800";
        four.target = "自动";
        four.mark = "自动";
        ExampleBean five=new ExampleBean();
        five.title="公文写作";
        five.subtitle="写一篇防溺水安全教育报告";
        five.content = "";
        five.size = "500";
        five.target = "自动";
        five.mark = "自动";
        ExampleBean six=new ExampleBean();
        six.title="营销方案";
        six.subtitle="给我一份烤串店铺营销方案";
        six.content = "";
        six.size = "900";
        six.target = "自动";
        six.mark = "自动";
        examples.add(one);
        examples.add(two);
        examples.add(three);
        examples.add(four);
        examples.add(five);
        examples.add(six);
    }

    @Subscribe(tags = {
            @Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only the "camera_sysc" type acts; other refresh events are ignored here. The
        // subscription runs on the main thread, so the views can be touched directly.
        if(refreshEvent.type.equals("camera_sysc")){
            inputChangedListener();
        }
    }

    /**
     * 将裁剪识别出的文本填入输入框，并把光标移到末尾
     */
    private void inputChangedListener() {

        // Reads the text saved under "crop_txt"; an empty value keeps the current input, but the
        // cursor is still moved.
        String cropText = (String) SPUtils.get("crop_txt","");
        if (StringUtil.isNotEmpty(cropText)) {
            mInputEt.setText(cropText);
        }
        int len = mInputEt.getText().toString().length();
        if (len < 0) {
            len = 0;
        }
        // Places the cursor after the last character, for example at 40 for a 40-character text.
        mInputEt.setSelection(len);
    }

    /**
     * Single dispatcher for the ten click targets wired in bindView, chosen by view id.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_right_tv:
                startActivity(new Intent(this, HistoryRecordsActivity.class));
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_copy_tv:
                // A null clipboard leaves the input unchanged.
                if(ClipboardHelper.getInstance().getClipBoardContent()!=null){
                    mInputEt.setText(ClipboardHelper.getInstance().getClipBoardContent());
                }
                break;
            case R.id.m_delete_ll:
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only the second button clears; this resets the example marker and the
                        // request text, while detail, count, audience and tags keep their values.
                        if(position==1){
                            exampleIndex=-1;
                            mInputEt.setText("");
                        }
                    }
                });
                break;
            case R.id.m_number_ll:
                OptionNumberDialog numberDialog=new OptionNumberDialog(this);
                numberDialog.setOnChooseOptionListener(new OptionNumberDialog.OnChooseOptionListener() {
                    @Override
                    public void onChooseOption(String option) {
                        // An empty choice shows the placeholder, so the view never stays blank
                        // after the dialog.
                        if(StringUtil.isEmpty(option)){
                            mNumberTv.setText("自动");
                        }else{
                            mNumberTv.setText(option);
                        }
                    }
                });
                numberDialog.show();
                break;
            case R.id.m_target_ll:
                OptionMarkDialog targetDialog=new OptionMarkDialog(this);
                targetDialog.setInfos(targets);
                targetDialog.setTitle("文章目标群体");
                targetDialog.setMuilt(false);
                targetDialog.setOnChooseOptionListener(new OptionMarkDialog.OnChooseOptionListener() {
                    @Override
                    public void onChooseOption(String option) {
                        if(StringUtil.isEmpty(option)){
                            mTargetTv.setText("自动");
                        }else{
                            mTargetTv.setText(option);
                        }
                    }
                });
                targetDialog.show();
                break;
            case R.id.m_mark_ll:
                OptionMarkDialog markDialog=new OptionMarkDialog(this);
                markDialog.setInfos(marks);
                markDialog.setTitle("文章标签");
                markDialog.setMuilt(true);
                markDialog.setOnChooseOptionListener(new OptionMarkDialog.OnChooseOptionListener() {
                    @Override
                    public void onChooseOption(String option) {
                        if(StringUtil.isEmpty(option)){
                            mMarkTv.setText("自动");
                        }else{
                            mMarkTv.setText(option);
                        }
                    }
                });
                markDialog.show();
                break;
            case R.id.m_create_tv:
                inputStr=mInputEt.getText().toString();
                // Whitespace-only input counts as empty and stops here with a toast.
                if(StringUtil.isEmptyTrim(inputStr)){
                    ToastUtil.show(this, "请输入您的文章需求!");
                }else{
                    //                判断是否登录，是否可以调取api
                    if (!UserBizInfo.instance().isValid()) {
                        Utils.goLogin(this);
                        return;
                    }
                    // Utils.writeRequestHelp decides whether a request may run; only onSuccess
                    // reaches requestCreate. Failure type 5 also opens the VIP center, type 3 only
                    // shows a toast, and other types do nothing.
                    Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
                        @Override
                        public void onSuccess(int type) {
                            requestCreate();
                        }

                        @Override
                        public void onFailure(int type) {
                            if (type == 5) {
                                toast(R.string.trial_procedure);
                                startActivity(new Intent(AllCreateActivity.this, VipCenterActivity.class));
                            } else if (type == 3) {
                                toast(R.string.today_trial_procedure);
                            }
                        }
                    }) ;
                }
                break;
            case R.id.photo_fetch_ll:
                DialogHelper.photoFetchDialog(this);
                break;
            case R.id.m_plat_ll:
                PlatFormSelectDialog dialog = new PlatFormSelectDialog(this);
                // The dialog gets the full list and the current codes; a non-null result replaces
                // the selection through showRecyclerView.
                dialog.setDataList(list);
                dialog.setDataName(dataName);
                dialog.setOnChooseOptionListener(new PlatFormSelectDialog.OnChooseOptionListener() {

                    @Override
                    public void onChooseOption(List<AiPlatformBean> datalist) {
                        if (datalist != null) {
                            showRecyclerView(datalist);
                        }

                    }
                });
                dialog.show();
                break;
        }
    }

    private void requestCreate() {
        contentStr=mContentEt.getText().toString();
        // The three option views may hold the placeholder text; Utils.getString turns each into
        // the value sent on.
        numberStr= Utils.getString(mNumberTv.getText().toString());
        markStr= Utils.getString(mMarkTv.getText().toString());
        targetStr=Utils.getString(mTargetTv.getText().toString());
        // Builds a comma-joined analytics label. For example, index 2, filled detail, count "1500"
        // and empty tags and audience give "AI创作,创作,示例2,内容填,字数1500,,".
        UmengUtil.useEvent("", "AI创作,创作" + (exampleIndex == -1 ? "" : ",示例" + exampleIndex) + "," +
                (StringUtil.isEmpty(contentStr) ? "内容不填" : "内容填") + "," + (StringUtil.isEmpty(numberStr) ? "" : ("字数" + numberStr)) + ","
                + (StringUtil.isEmpty(markStr) ? "" : ("标签" + markStr)) + "," + (StringUtil.isEmpty(targetStr) ? "" : ("目标人群" + targetStr)));
        ParamsInfos infos=new ParamsInfos();
        infos.content="";
        infos.promptId="11001";
        // The slot order is request, detail, audience, tags, count; keep it when adding fields,
        // since each position carries one meaning.
        infos.conditions=new ArrayList<>();
        infos.conditions.add(inputStr);
        infos.conditions.add(contentStr);
        infos.conditions.add(targetStr);
        infos.conditions.add(markStr);
        infos.conditions.add(numberStr);
        infos.isUsePlate="YES";
        infos.isNewFormat=true;
        if(beans!=null){
            HashMap<String, Boolean> deepMap = new HashMap<>();
            HashMap<String, Boolean> onlineMap = new HashMap<>();
            // For each selected platform, its mode entries of type deepThinking or onlineSearch
            // add the entry's selected flag under the plate code. A platform without modes adds no
            // key, and a repeated plate code keeps the last value put.
            for(AiPlatformBean bean:beans){
                ArrayList<AiPlatformBean> mode = bean.getMode();
                if (mode != null) {
                    for (AiPlatformBean item : mode) {
                        if ("deepThinking".equals(item.getType())) {
                            deepMap.put(bean.getPlateCode(), item.isSelected());
                        } else if ("onlineSearch".equals(item.getType())) {
                            onlineMap.put(bean.getPlateCode(), item.isSelected());
                        }

                    }
                }
            }
            infos.deepThinkingMap=deepMap;
            infos.onlineSearchMap=onlineMap;

        }

        // Sends the params under "key_index" and the selection under "PlateForm"; the list is cast
        // to Serializable for putExtra.
        Intent intentShow=new Intent(this, ResultShowActivity.class);
        intentShow.putExtra("key","1038");
        intentShow.putExtra("key_index",infos);
        intentShow.putExtra("PlateForm", (Serializable) beans);
        intentShow.putExtra("content",inputStr);
        intentShow.putExtra("from", "AI创作");
        startActivity(intentShow);
    }

    /**
     * Makes datalist the live selection by reference. One platform sets AppConfig.plateform to its
     * code, two give "A,B", and any other count leaves the previous value. A new adapter is built
     * on each call.
     */
    private void showRecyclerView(List<AiPlatformBean> datalist) {
        int size = datalist.size();
        beans = datalist;
        if (size == 1) {
            AppConfig.plateform = datalist.get(0).getPlateCode();
        } else if (size == 2) {
            AppConfig.plateform = datalist.get(0).getPlateCode() + "," + datalist.get(1).getPlateCode();

        }
        // A fresh array drops codes left from the previous selection before the new ones are
        // copied in by index.
        dataName = new String[dataName.length];
        for (int i = 0; i < size; i++) {
            dataName[i] = datalist.get(i).getPlateCode();
        }
        platRvAdapter = new PlatRvAdapter(this);
        platRvAdapter.setData(datalist);
        mPlatRv.setLayoutManager(new LinearLayoutManager(this));
        mPlatRv.setAdapter(platRvAdapter);
    }

    private void initPlatforms() {
        DataManager.getInstance().getPlatFormData(new OnDataListener<List<AiPlatformBean>>() {
            @Override
            public void onSuccess(List<AiPlatformBean> platforms) {
                // VIP users get only platforms matching one fixed name preselected; others also
                // get a second named platform. setSelected changes the shared objects, so the
                // dialog sees them checked in list too.
                if(ChargeManager.getInstance().isVip()){
                    items.clear();
                    for(int i=0;i<platforms.size();i++){
                        if("文心".equals(platforms.get(i).getPlateName())){
                            platforms.get(i).setSelected(true);
                            items.add(platforms.get(i));
                        }
                    }
                }else{
                    items.clear();
                    for(int i=0;i<platforms.size();i++){
                        if("文心".equals(platforms.get(i).getPlateName())||"DeepSeek".equals(platforms.get(i).getPlateName())){
                            platforms.get(i).setSelected(true);
                            items.add(platforms.get(i));
                        }
                    }
                }
                // The defaults are shown first, then list is refilled with every loaded platform.
                // On failure nothing happens, so both stay empty.
                showRecyclerView(items);
                list.clear();
                list.addAll(platforms);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
    String path;

    ArrayList<Media> select;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles picker results with request code 66: the first picked item's path is sent to
        // CropActivity as "imagePath", and an empty selection does nothing.
        if (requestCode == 66) {
            if (data != null){
                select = data.getParcelableArrayListExtra("select_result");
                if (select.size() > 0) {
                    path = select.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", path);
                    startActivity(intent);
                }

            } else {
                // A missing result intent only shows a toast.
                toast("视频文件出错，请重新选择文件！");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so bus events stop reaching this screen once it
        // is destroyed.
        RxBus.get().unregister(this);
    }

    /**
     * Must run before any other setup touches the view fields, which is why initView calls it
     * first.
     */
    private void bindView() {
        mRootLl=findViewById(R.id.m_root_ll);
        mTitleTv=findViewById(R.id.m_title_tv);
        mRightTv=findViewById(R.id.m_right_tv);
        mInputEt=findViewById(R.id.m_input_et);
        mSizeTv=findViewById(R.id.m_size_tv);
        mContentEt=findViewById(R.id.m_content_et);
        mNumberTv=findViewById(R.id.m_number_tv);
        mTargetTv=findViewById(R.id.m_target_tv);
        mMarkTv=findViewById(R.id.m_mark_tv);
        mExampleRv=findViewById(R.id.example_rv);
        mPlatLl=findViewById(R.id.m_plat_ll);
        mPlatIv=findViewById(R.id.m_plat_iv);
        mPlatRv=findViewById(R.id.m_plat_rv);
        mMBackIv=findViewById(R.id.m_back_iv);
        mMDeleteLl=findViewById(R.id.m_delete_ll);
        mPhotoFetchLl=findViewById(R.id.photo_fetch_ll);
        mMCreateTv=findViewById(R.id.m_create_tv);
        mMNumberLl=findViewById(R.id.m_number_ll);
        mCopyTv=findViewById(R.id.m_copy_tv);
        mMTargetLl=findViewById(R.id.m_target_ll);
        mMMarkLl=findViewById(R.id.m_mark_ll);
        mMBackIv.setOnClickListener(this::onViewClicked);
        mRightTv.setOnClickListener(this::onViewClicked);
        mMDeleteLl.setOnClickListener(this::onViewClicked);
        mPhotoFetchLl.setOnClickListener(this::onViewClicked);
        mMCreateTv.setOnClickListener(this::onViewClicked);
        mMNumberLl.setOnClickListener(this::onViewClicked);
        mMTargetLl.setOnClickListener(this::onViewClicked);
        mMMarkLl.setOnClickListener(this::onViewClicked);
        mPlatLl.setOnClickListener(this::onViewClicked);
        mCopyTv.setOnClickListener(this::onViewClicked);
    }
}
