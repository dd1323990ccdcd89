/*
 * Runs the copy-rewrite screen: the user types, pastes or imports text, picks a rewrite mode, an
 * intensity, optional extra conditions and target platforms, then starts one of two rewrite flows.
 * initView binds the views and fills the mode chips and example cards, then loads the platform
 * list and three advanced-setup option lists in the background. Both action buttons check the text
 * length and login, ask Utils.writeRequestHelp for permission, then pack a ParamsInfos and open
 * ResultShowActivity. The selected mode index, mExtraList, beans and exampleIndex are shared
 * fields that both request builders read when the request starts.
 */
package com.velleria.czl.aiui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AdvancedSetupActivity;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.ExampleAdapter;
import com.velleria.czl.aiui.adapter.PlatRvAdapter;
import com.velleria.czl.aiui.adapter.rv.OriginalExtraAdapter;
import com.velleria.czl.aiui.adapter.rv.TextRVAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.dialog.PlatFormSelectDialog;
import com.velleria.czl.aiui.extract.ExtractCopyActivity;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.ArticleTypeBean;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.bean.OriginalExtraInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnCheckTextListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text reaches the input box in four ways: the "ExtractCopyText" intent extra, an example card,
 * the "crop_txt" preference after a camera refresh event, or typing.
 */
public class OriginalActivity extends BaseAILoadActivity {

    /**
     * Request code that lets onActivityResult tell an AdvancedSetupActivity result apart from the
     * media picker's code 66.
     */
    private static final int ADVANCED_SETUP_REQUEST_CODE = 0x63;//99

    private TextView mTitleTv, rightTv, aiOriginalTV;
    private LinearLayout mRootLl;
    private ChineseNumberEditText mInputEt;
    private TextView mSizeTv;
    private ImageView mPlatIv;
    private LinearLayout mPlatLl;
    private RecyclerView mPlatRv;
    private FrameLayout mUnoriginalLl;
    String result;
    /**
     * Text passed in by the launching Intent; it is copied into the input box only when it is
     * non-empty.
     */
    String extractText;

    String inputStr;
    PlatRvAdapter platRvAdapter;
    /**
     * Every platform returned by DataManager, kept so the platform dialog can offer the full set.
     */
    List<AiPlatformBean> list = new ArrayList<>();
    /**
     * Platforms selected by default, filled in initPlatforms according to VIP status.
     */
    List<AiPlatformBean> items = new ArrayList<>();
    /**
     * Current platform selection, replaced by showRecyclerView and sent to ResultShowActivity
     * under "PlateForm"; requestOriginal also builds its per-platform mode maps from it.
     */
    List<AiPlatformBean> beans = new ArrayList<>();

    private RecyclerView originalExtraFunction, originalExtraFunction2;
    private ImageView mOriginalExtraDel;
    private RecyclerView mExampleRv;
    OriginalExtraAdapter originalExtraAdapter;

    /*默认选中的加强*/
    private static final int DEFAULT_ORIGINAL_EXTRA_INDEX = 1;
    /**
     * Index of the mode chip currently drawn as selected; setOriginalExtraSelect compares against
     * it and clears its flag when another chip is picked.
     */
    private int oldOriginalExtraIndex = DEFAULT_ORIGINAL_EXTRA_INDEX;
    /**
     * Mode index read by both request builders and passed to AdvancedSetupActivity; it starts at
     * 1, the second chip added in initView, which is the only one built with a trailing true.
     */
    private int currentOriginalExtraIndex = DEFAULT_ORIGINAL_EXTRA_INDEX;

    private AppCompatSeekBar rewriteIntensitySeekBar;
    private TextView showRewriteIntensity;

    /**
     * Inputs shorter than this many characters (String.length, not words) trigger the
     * rewrite-or-create prompt instead of going straight to the request.
     */
    private static final int MIN_WORD_LIMIT = 50;


    /**
     * These three values are both Intent extra keys for AdvancedSetupActivity and, for
     * ARTICLE_TYPE and READER, the "content" value sent with request 1185.
     */
    public static final String ARTICLE_TYPE = "articleType";
    public static final String READER = "reader";
    public static final String STYLE = "styLe";

    /**
     * Option lists filled asynchronously by the three 1185 requests; if advanced setup is opened
     * before a response arrives, that list goes out empty or stale.
     */
    private ArrayList<String> mReaderList = new ArrayList<>();
    private ArrayList<String> mStyleList = new ArrayList<>();
    private ArrayList<ArticleTypeBean> mArticleTypeList = new ArrayList<>();
    /**
     * Sample texts built by initExampleData; the example adapter's click index points into this
     * list.
     */
    List<ExampleBean> examples = new ArrayList<>();
    private View mMBackIv;
    private View mMRightTv;
    private View mMDeleteLl;
    private View mMAiOriginalTv;

    private View mMHignOriginalLl;
    private View mPhotoFetchLl;
    private View mAdvancedSetupTv;
    private View mCopyExtractionLl;
    private View mMPlatLl;

    @Override
    protected int setLayout() {
        return R.layout.activity_original;
    }


    /**
     * Order matters here: bindView must run first because every later step uses the bound fields,
     * and the seek bar listener is attached before the intensity label is first set from
     * getProgress.
     */
    @Override
    protected void initView() {
        bindView();
        hideStatusBar(mRootLl, true, true);
        initPlatforms();

        mTitleTv.setText("文案AI改写");
        aiOriginalTV.setText("AI伪原创");
        rightTv.setText("历史记录");

        mInputEt.setHint("点击输入或长按粘贴需要改写的文案\n\n\n\n\n\n\n\n\n\n\n\n");

        extractText = getIntent().getStringExtra("ExtractCopyText");

        //监听文本内容改变
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            // Updates the counter as "len/5000" each time the edit box reports a new length.
            @Override
            public void onLength(int len) {
                mSizeTv.setText(len + "/5000");
            }
        });

        // Setting the text here fires the length listener attached just above, so the counter
        // matches the imported text.
        if (!StringUtil.isEmpty(extractText)) mInputEt.setText(extractText);

        //编辑框竖直滑动
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            // While the edit box can still scroll vertically, the parent is told not to intercept
            // touches so the drag scrolls the text; the block is lifted on ACTION_UP. Returning
            // false leaves normal handling to the EditText.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(mInputEt)) {//垂直可滚动的情况下对应的事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        // Registration pairs with the unregister in onDestroy; between them onRefresh receives
        // "refresh" events.
        RxBus.get().register(this);

        // 伪原创配置
        originalExtraFunction.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Adds 14dp of right spacing after each mode chip in the horizontal row.
        originalExtraFunction.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, Utils.dip2px(OriginalActivity.this, 14), 0);
            }
        });
        // This local list hides the items field; the three chips carry change types 1, 2 and 3.
        List<OriginalExtraInfo> items = new ArrayList<>();
        items.add(new OriginalExtraInfo("润色", R.mipmap.ic_original_extra_1, 1));
        items.add(new OriginalExtraInfo("改写", R.mipmap.ic_original_extra_2, 2, true));
        items.add(new OriginalExtraInfo("创意", R.mipmap.ic_original_extra_3, 3));

        originalExtraAdapter = new OriginalExtraAdapter();
        originalExtraAdapter.setOnItemClickListener(itemClickListener);
        // The adapter's positions match this list's order, so index 1 stands for the second chip.
        originalExtraAdapter.setNewInstance(items);
        originalExtraFunction.setAdapter(originalExtraAdapter);
        rewriteIntensitySeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        // Starts the label from the seek bar's current progress, because the request builders
        // parse this label, not the seek bar.
        showRewriteIntensity.setText(String.valueOf(rewriteIntensitySeekBar.getProgress()));
        initExampleData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mExampleRv.setLayoutManager(linearLayoutManager);
        exampleAdapter = new ExampleAdapter(this);
        exampleAdapter.setItems(examples);
        exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                // Picking an example loads its text, records it as a 1-based example number,
                // resets intensity to 2, and selects the mode chip at the same position as the
                // example card.
                mInputEt.setText(examples.get(index).content);
                currentOriginalExtraIndex = oldOriginalExtraIndex;
                originalExtraAdapter.notifyItemChanged(index);
                // Stored 1-based for analytics: the second card gives exampleIndex 2, so events
                // get ",示例2" appended.
                exampleIndex = index + 1;
                // setProgress fires seekBarChangeListener, which updates the label that the
                // requests later parse.
                rewriteIntensitySeekBar.setProgress(2);
                // This repeats setOriginalExtraSelect: the old chip is cleared, the new one is
                // set, both are redrawn, and the new position is remembered.
                if (index != oldOriginalExtraIndex) {
                    //设置为选中
                    currentOriginalExtraIndex = index;
                    OriginalExtraInfo newItem = originalExtraAdapter.getItem(index);
                    OriginalExtraInfo oldItem = originalExtraAdapter.getItem(oldOriginalExtraIndex);
                    //数据更新
                    newItem.setSelect(true);
                    oldItem.setSelect(false);
                    originalExtraAdapter.notifyItemChanged(index);
                    originalExtraAdapter.notifyItemChanged(oldOriginalExtraIndex);
                    oldOriginalExtraIndex = index;
                }
            }
        });
        mExampleRv.setAdapter(exampleAdapter);

        // The three calls run concurrently, and each fills its own list independently of the
        // others.
        requestArticleType();
        requestReader();
        requestStyLe();
    }

    /**
     * Builds three fixed sample texts in the order the example cards show them; each has a degree
     * of "2", the same value the card click sets on the seek bar.
     */
    private void initExampleData() {
        ExampleBean bean = new ExampleBean();
        bean.title = "种草文案";
        bean.subtitle = "春日樱花季，甜美穿搭指南来啦";
        bean.content = "春天，是樱花盛开的季节，也是展现甜美风格的绝佳时机。今天，就来给大家分享一下春日樱花季的甜美穿搭指南，让你轻松成为春日里的甜美小公主！\n" +
                "        首先，要选择一款轻盈飘逸的长裙。粉色、白色或浅紫色的长裙都是不错的选择，它们与樱花的颜色相得益彰，让你仿佛置身于花海之中。\n" +
                "        鞋子方面，推荐选择一双粉色或白色的平底鞋或小皮鞋，既舒适又百搭。如果想要增加一些时尚感，也可以选择一双带有樱花元素的鞋子，让你的穿搭更加出彩。\n" +
                "        配饰也是不能忽视的一环。可以选择一款可爱的樱花发饰，或者搭配一条精致的项链和手链，让你的甜美气质更加凸显。\n" +
                "        最后，别忘了画一个甜美的妆容。淡粉色的腮红和唇彩是春日樱花季的最佳选择，它们能让你的肌肤看起来更加粉嫩可人。\n" +
                "        姐妹们，快来试试这些甜美穿搭吧！在春日樱花季里，展现你最甜美的一面，成为那个最耀眼的公主！。";
        bean.degree = "2";

        ExampleBean bean1 = new ExampleBean();
        bean1.title = "新闻摘要";
        bean1.subtitle = "经济与社会指标积极，体育设施增长显著";
        bean1.content = "我国经济与社会发展取得积极进展。央行推动首套房贷利率下降，每年可为购房者节省利息1700亿。贷款利率降至历史低位，银行净息差也创20年新低。\n" +
                "        体育场地设施增长迅速，人均体育场地面积达2.89平方米，健身步道增长107%。\n" +
                "        新能源领域，中国汽车动力电池产业表现积极，尽管2月产量有所下降，但整体前景依然乐观。\n" +
                "        春耕季节化肥市场活跃，销量逐步上升，支持农业生产。\n" +
                "        综上，我国在金融、体育、新能源和农业等领域取得积极进展，为未来发展奠定坚实基础。\n" +
                "        发布时间：XXXX年XX月XX日";
        bean1.degree = "2";

        ExampleBean bean2 = new ExampleBean();
        bean2.title = "小说故事";
        bean2.subtitle = "月光";
        bean2.content = "一个温暖的夜晚，月光照耀下，风平浪静。整个海滨只有一个人坐在一块岩石上。他是一个渔夫，正眺望着海。\n" +
                "        这个渔夫是米歇尔，一个刚劲有力的人，他的身体似乎和岩石一样固定在那儿。他的眼睛里反映出月亮的光辉，他那深深的眼睛仿佛在幻想中探索着什么。\n" +
                "        他身后，离他不远的地方，有一所小房子，是他的家。他的妻子和孩子正在那里。他很爱他们，但他此刻并不想他们，他被吸引到这儿来了。\n" +
                "        这地方是他常来的，每次他都要停下来，坐下来凝视着海。有时他的心绪很难平静下来，他需要到这里来听海的呼吸声。\n" +
                "        此时此刻，海面上万道月光闪动，天空中无边无际的星辰熠熠发光。面对这样的景色，米歇尔仿佛感到一种不可言喻的恐惧。\n" +
                "        这是他的夜晚，这是他的月光。他从未想过要和别人分享这种景致，甚至包括他深爱的妻子。他继续坐在那里，一动不动，仿佛他自己也变成了一尊雕像。\n" +
                "        这就是米歇尔的月光时刻，这就是他的沉思，他的梦幻，他的陶醉。";
        bean2.degree = "2";

        examples.add(bean);
        examples.add(bean1);
        examples.add(bean2);
    }

    /**
     * Runs on the main thread for events tagged "refresh"; only the "camera_sysc" type is acted
     * on, and it reloads text recognized from a photo.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,//在ui线程执行
            tags = {
                    @Tag("refresh")
            }
    )
    public void onRefresh(RefreshEvent refreshEvent) {
        // Calling equals on the event's type throws if the type is null.
        if (refreshEvent.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }


    /**
     * Loads the saved "crop_txt" string into the input box when it is non-empty and then moves the
     * cursor to the end of whatever text the box now holds.
     */
    private void inputChangedListener() {
        if (mInputEt == null) return;
        // The recognized text is read from SPUtils instead of being carried in the event.
        String crop_txt = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(crop_txt)) {
            mInputEt.setText(crop_txt);
        }
        //输入框的末位置
        int end = mInputEt.getText().toString().length();
        if (end < 0) {
            end = 0;
        }
        //光标位置
        mInputEt.setSelection(end);
    }

    ExampleAdapter exampleAdapter;

    /**
     * Routes chip taps from the mode adapter into the shared selection logic.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            setOriginalExtraSelect(position);
        }
    };

    /**
     * -1 means the current text did not come from an example; the clear action resets it, and the
     * request builders leave the example suffix off the analytics event.
     */
    int exampleIndex = -1;

    /**
     * Moves the single selection to position and does nothing when that chip is already selected.
     * For example, with old = 1, tapping 0 selects chip 0, deselects chip 1, redraws both and sets
     * old to 0. It also applies the index that AdvancedSetupActivity returns.
     */
    private void setOriginalExtraSelect(int position) {
        if (position != oldOriginalExtraIndex) {
            //设置为选中
            currentOriginalExtraIndex = position;
            OriginalExtraInfo newItem = originalExtraAdapter.getItem(position);
            OriginalExtraInfo oldItem = originalExtraAdapter.getItem(oldOriginalExtraIndex);
            //数据更新
            newItem.setSelect(true);
            oldItem.setSelect(false);
            originalExtraAdapter.notifyItemChanged(position);
            originalExtraAdapter.notifyItemChanged(oldOriginalExtraIndex);
            oldOriginalExtraIndex = position;
        }
    }

    /**
     * Keeps the intensity label equal to the seek bar's progress, whether the change came from the
     * user or from code.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            showRewriteIntensity.setText(String.valueOf(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    //加强配置list
    ArrayList<String> mExtraList = new ArrayList<>();
    /**
     * Created the first time advanced conditions come back and reused for later results.
     */
    TextRVAdapter mOriginalExtraRvAdapter;

    /**
     * Dispatches every bound click by view id, and each branch covers one control.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.copy_extraction_ll) {//提取文案
            startActivity(new Intent(this, ExtractCopyActivity.class));
        } else if (id == R.id.m_back_iv) {//返回
            finish();
        } else if (id == R.id.m_right_tv) {//历史记录
            startActivity(new Intent(OriginalActivity.this, HistoryRecordsActivity.class));
        } else if (id == R.id.m_delete_ll) {//清空
            // Clearing only acts on a callback value of 1; it also resets exampleIndex so later
            // events no longer claim an example.
            Utils.showTip(OriginalActivity.this, "是否要清空文本？", "取消", "清空",
                    new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int i) {
                            if (i == 1) {
                                mInputEt.setText("");
                                mInputEt.setHint("点击输入或长按粘贴需要改写的文案\n\n\n\n\n\n\n\n\n\n\n\n");
                                exampleIndex = -1;
                            }
                        }
                    });
        } else if (id == R.id.m_ai_original_tv) {//AI伪原创
            // The AI button and the advanced button share these checks: blank or whitespace-only
            // text shows a toast, under 50 characters opens a prompt, and anything else requests
            // type 2 here or type 3 in advancedPseudoOriginal.
            inputStr = mInputEt.getText().toString();
            //提示用户输入内容
            if (StringUtil.isEmptyTrim(inputStr))
                ToastUtil.show(OriginalActivity.this, "请输入文案!");
            else if (inputStr.length() < MIN_WORD_LIMIT) {
                // A callback value of 1 switches to CreateActivity and closes this screen; any
                // other value goes ahead with the rewrite.
                Utils.showTip(OriginalActivity.this, "文案过少,改写效果可能不佳,请确认是改写还是创作文案!",
                        "改写文案", "创作文案", new OnItemsClickListener() {
                            @Override
                            public void onItemsClick(int i) {
                                if (i == 1) {
                                    startActivity(new Intent(OriginalActivity.this, CreateActivity.class));
                                    finish();
                                } else
                                    onRequestOriginal(2);//AI伪原创
                            }
                        });
            } else
                onRequestOriginal(2);//AI伪原创
        } else if (id == R.id.m_hign_original_ll) {//伪原创
            // Same input checks as above, but for type 3, which reaches requestOriginal.
            advancedPseudoOriginal(false);
        } else if (id == R.id.photo_fetch_ll) {//拍照识别文案
            DialogHelper.photoFetchDialog(OriginalActivity.this);
        } else if (id == R.id.advanced_setup_tv) {//高级设置
            // Passes the three option lists as they stand now, plus the current mode index so the
            // setup screen can show it.
            Intent intent = new Intent(this, AdvancedSetupActivity.class);
            intent.putParcelableArrayListExtra(ARTICLE_TYPE, mArticleTypeList);
            intent.putStringArrayListExtra(READER, mReaderList);
            intent.putStringArrayListExtra(STYLE, mStyleList);
            intent.putExtra("key_index", currentOriginalExtraIndex);
            startActivityForResult(intent, ADVANCED_SETUP_REQUEST_CODE);
        } else if (id == R.id.original_extra_del) {//删除加强配置
            // Hides the conditions row and empties mExtraList, so later requests send no
            // conditions.
            originalExtraFunction2.setVisibility(View.GONE);
            mOriginalExtraDel.setVisibility(View.GONE);
            mExtraList.clear();
        } else if (id == R.id.m_plat_ll) {//平台
            // Gives the dialog the full platform list and the current plate codes; a non-null
            // choice replaces the selection through showRecyclerView.
            PlatFormSelectDialog dialog = new PlatFormSelectDialog(OriginalActivity.this);
            dialog.setDataList(list);
            dialog.setDataName(dataName);
            dialog.setOnChooseOptionListener(new PlatFormSelectDialog.OnChooseOptionListener() {
                @Override
                public void onChooseOption(List<AiPlatformBean> selectPlats) {
                    if (selectPlats != null) {
                        showRecyclerView(selectPlats);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * A user who is not logged in is sent to login and nothing else happens. Otherwise
     * writeRequestHelp decides whether the request may go ahead. On success, type 2 runs
     * requestAIOriginal and any other type runs requestOriginal(false). Failure code 3 only shows
     * a toast, 5 also opens the VIP center, and other codes do nothing.
     */
    private void onRequestOriginal(int type) {
        //判断是否登录
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        // The type captured here chooses the branch, not the resultType passed to onSuccess.
        Utils.writeRequestHelp(type, new OnWriteRequestHelpListener() {
            @Override
            public void onSuccess(int resultType) {
                if (type == 2) {
                    requestAIOriginal();//智能伪原创
                } else {
                    requestOriginal(false);//伪原创
                }
            }

            @Override
            public void onFailure(int code) {
                if (code == 3) {
                    toast(R.string.today_trial_procedure);
                } else if (code == 5) {
                    toast(R.string.trial_procedure);
                    startActivity(new Intent(OriginalActivity.this, VipCenterActivity.class));
                }
            }
        });
    }

    /**
     * Entry point of the advanced button; it checks the input like the AI branch and then asks for
     * type 3.
     */
    private void advancedPseudoOriginal(boolean isLocalScript) {
        inputStr = mInputEt.getText().toString();
        //提示用户输入内容
        if (StringUtil.isEmptyTrim(inputStr))
            ToastUtil.show(OriginalActivity.this, "请输入文案!");
        else if (inputStr.length() < MIN_WORD_LIMIT) {
            Utils.showTip(OriginalActivity.this, "文案过少,改写效果可能不佳,请确认是改写还是创作文案!",
                    "改写文案", "创作文案", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int i) {
                            if (i == 1) {
                                startActivity(new Intent(OriginalActivity.this, CreateActivity.class));
                                finish();
                            } else
                                onRequestOriginal(3);//伪原创
                        }
                    });
        } else
            onRequestOriginal(3);//伪原创
    }

    /**
     * Plate codes of the current selection, handed to the platform dialog; showRecyclerView
     * refills it.
     */
    String[] dataName = new String[2];
    String path;
    ArrayList<Media> select;

    /**
     * Handles two results: code 66 carries a media picker selection whose first item is opened in
     * CropActivity, and ADVANCED_SETUP_REQUEST_CODE with RESULT_OK carries the chosen conditions
     * and mode index.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent shows an error toast; a non-null Intent with an empty selection does
        // nothing.
        if (requestCode == 66) {//媒体选择返回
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
        } else if (requestCode == ADVANCED_SETUP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mExtraList.clear();
                // The list is refilled in place, so the request builders and the adapter keep the
                // same ArrayList reference.
                mExtraList.addAll(data.getStringArrayListExtra("key"));
                // If "key_index" is missing, the current index is passed, which
                // setOriginalExtraSelect treats as no change.
                setOriginalExtraSelect(data.getIntExtra("key_index", currentOriginalExtraIndex));
                /*加强效果配置列表*/
                if (mExtraList != null && !mExtraList.isEmpty()) {
                    originalExtraFunction2.setVisibility(View.VISIBLE);
                    mOriginalExtraDel.setVisibility(View.VISIBLE);
                    // The first non-empty result builds the adapter and layout manager; later ones
                    // only notify the existing adapter.
                    if (null == mOriginalExtraRvAdapter) {
                        mOriginalExtraRvAdapter = new TextRVAdapter(this, R.layout.item_text2);
                        mOriginalExtraRvAdapter.setData(mExtraList);
                        originalExtraFunction2.setAdapter(mOriginalExtraRvAdapter);
                        originalExtraFunction2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    } else {
                        mOriginalExtraRvAdapter.notifyDataSetChanged();
                    }
                }
                KLog.d(GsonUtils.beanToJson(mExtraList));
            }
        }
    }

    /**
     * Builds the AI rewrite request from the input text, the current conditions, the selected
     * chip's change type and the intensity label, logs an analytics event, and opens
     * ResultShowActivity.
     */
    private void requestAIOriginal() {
        // Uses currentOriginalExtraIndex, so the chip selected when the request starts decides the
        // change type.
        OriginalExtraInfo item = originalExtraAdapter.getItem(currentOriginalExtraIndex);
        ParamsInfos params = new ParamsInfos();
        params.content = inputStr;
        params.conditions = mExtraList;
        params.changeType = String.valueOf(item.getChangeType());
        params.isSecProduce = false;
        // The label holds only digits written from progress values, so the parse matches the seek
        // bar.
        params.intensity = Integer.parseInt(showRewriteIntensity.getText().toString());
        params.isUsePlate = "YES";
        if (mExtraList.isEmpty()) {
            // The event text lists the flow, the chip's text, the conditions when any exist, and
            // ",示例N" when the text came from an example.
            UmengUtil.useEvent("", "伪原创,AI伪原创," + item.getExtraText() + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        } else
            UmengUtil.useEvent("", "伪原创,AI伪原创," + item.getExtraText() + ",高级设置" + mExtraList.toString() + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        Intent intent = new Intent(OriginalActivity.this, ResultShowActivity.class);
        // The "key" extra "1020" marks this flow for ResultShowActivity, as "1019" does for
        // requestOriginal.
        intent.putExtra("key", "1020");
        intent.putExtra("key_index", params);
        intent.putExtra("PlateForm", (Serializable) beans);
        intent.putExtra("from", "伪原创");
        startActivity(intent);
        dismissDialog();
    }

    /**
     * Builds the same base parameters as requestAIOriginal but marks them new-format and adds
     * per-platform deep-thinking and online-search flags.
     */
    private void requestOriginal(boolean isSecProduce) {
        OriginalExtraInfo item = originalExtraAdapter.getItem(currentOriginalExtraIndex);
        ParamsInfos params = new ParamsInfos();
        params.content = inputStr;
        params.conditions = mExtraList;
        params.changeType = String.valueOf(item.getChangeType());
        params.isSecProduce = isSecProduce;
        params.intensity = Integer.parseInt(showRewriteIntensity.getText().toString());
        params.isUsePlate = "YES";
        if (mExtraList.isEmpty()) {
            UmengUtil.useEvent("", "伪原创,高级伪原创," + item.getExtraText() + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        } else
            UmengUtil.useEvent("", "伪原创,高级伪原创," + item.getExtraText() + ",高级设置" + mExtraList.toString() + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        params.isNewFormat = true;
        // Each selected platform's mode entries are scanned; a "deepThinking" or "onlineSearch"
        // entry stores its selected flag under the platform's plate code. A platform whose modes
        // contain a selected deepThinking entry adds an entry mapping its code to true, and
        // platforms without modes are left out of both maps.
        if (beans != null) {
            HashMap<String, Boolean> deepThinkingMap = new HashMap<>();
            HashMap<String, Boolean> onlineSearchMap = new HashMap<>();
            for (AiPlatformBean bean : beans) {
                ArrayList<AiPlatformBean> mode = bean.getMode();
                if (mode != null) {
                    for (AiPlatformBean aiPlatformBean : mode) {
                        if ("deepThinking".equals(aiPlatformBean.getType()))
                            deepThinkingMap.put(bean.getPlateCode(), aiPlatformBean.isSelected());
                        else if ("onlineSearch".equals(aiPlatformBean.getType()))
                            onlineSearchMap.put(bean.getPlateCode(), aiPlatformBean.isSelected());
                    }
                }
            }
            params.deepThinkingMap = deepThinkingMap;
            params.onlineSearchMap = onlineSearchMap;
        }

        Intent intent = new Intent(OriginalActivity.this, ResultShowActivity.class);
        // ResultShowActivity receives the ParamsInfos under "key_index" together with the platform
        // list.
        intent.putExtra("key", "1019");
        intent.putExtra("key_index", params);
        intent.putExtra("PlateForm", (Serializable) beans);
        intent.putExtra("from", "伪原创");
        startActivity(intent);
        dismissDialog();
    }

    /**
     * Asks request 1185 for the article-type options and replaces mArticleTypeList with the "data"
     * of the parsed response.
     */
    private void requestArticleType() {
        Map<String, String> map = new HashMap<>();
        map.put("content", ARTICLE_TYPE);
        String toJson = GsonUtils.beanToJson(map);
        // Only onSuccess is handled, so after a failed request the list keeps its earlier
        // contents.
        NetRequestUtil.httpRequest(this, "1185", toJson, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                // Clearing before addAll replaces the list's contents instead of appending to
                // them.
                mArticleTypeList.clear();
                BaseNetListBean2<ArticleTypeBean> rawBean = GsonUtils.buildGson().fromJson(
                        data,
                        new TypeToken<BaseNetListBean2<ArticleTypeBean>>() {
                        }.getType());
                mArticleTypeList.addAll(rawBean.getData());
            }
        });
    }

    /**
     * Same request pattern as requestArticleType, with the reader options parsed as plain strings.
     */
    private void requestReader() {
        Map<String, String> map = new HashMap<>();
        map.put("content", READER);
        String toJson = GsonUtils.beanToJson(map);
        NetRequestUtil.httpRequest(this, "1185", toJson, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                mReaderList.clear();
                BaseNetListBean2<String> rawBean = GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetListBean2<String>>() {
                }.getType());
                mReaderList.addAll(rawBean.getData());
            }
        });
    }

    /**
     * Same pattern again for style options; the content value here is the literal "style", not the
     * STYLE constant.
     */
    private void requestStyLe() {
        Map<String, String> map = new HashMap<>();
        map.put("content", "style");
        String toJson = GsonUtils.beanToJson(map);
        NetRequestUtil.httpRequest(this, "1185", toJson, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                mStyleList.clear();
                BaseNetListBean2<String> rawBean = GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetListBean2<String>>() {
                }.getType());
                mStyleList.addAll(rawBean.getData());
            }
        });
    }

    /**
     * 渲染选择平台列表
     *
     * @param items
     */
    private void showRecyclerView(List<AiPlatformBean> items) {
        // Makes items the current selection and shows it. AppConfig.plateform becomes the one
        // plate code, or two codes joined by a comma, and is left unchanged for any other count.
        int num = items.size();
        beans = items;
        if (num == 1) {
            AppConfig.plateform = items.get(0).getPlateCode();
        } else if (num == 2) {
            AppConfig.plateform = items.get(0).getPlateCode() + ","
                    + items.get(1).getPlateCode();
        }
        // A new array of the same length replaces dataName, and the loop fills it with the
        // selected plate codes in order.
        dataName = new String[dataName.length];
        for (int i = 0; i < num; i++) {
            dataName[i] = items.get(i).getPlateCode();
        }
        // A fresh adapter and layout manager are made on each call instead of updating the old
        // ones.
        platRvAdapter = new PlatRvAdapter(this);
        platRvAdapter.setType(1);
        platRvAdapter.setData(items);
        mPlatRv.setLayoutManager(new LinearLayoutManager(this));
        mPlatRv.setAdapter(platRvAdapter);
    }

    /**
     * Fetches every platform, marks the default ones selected and shows them. VIP users get only
     * "文心", others get "文心" and "云雀". The full list is stored for the selection dialog.
     */
    private void initPlatforms() {
        DataManager.getInstance().getPlatFormData(new OnDataListener<List<AiPlatformBean>>() {
            @Override
            public void onSuccess(List<AiPlatformBean> data) {
                // setSelected changes the fetched objects, and those same objects are put into
                // both items and list.
                if (ChargeManager.getInstance().isVip()) {
                    items.clear();
                    for (int i = 0; i < data.size(); i++) {
                        if ("文心".equals(data.get(i).getPlateName())) {
                            data.get(i).setSelected(true);
                            items.add(data.get(i));
                        }
                    }
                } else {
                    // Clearing first stops a repeated callback from adding duplicates.
                    items.clear();
                    for (int i = 0; i < data.size(); i++) {
                        if ("文心".equals(data.get(i).getPlateName())
                                || "云雀".equals(data.get(i).getPlateName())) {
                            data.get(i).setSelected(true);
                            items.add(data.get(i));
                        }
                    }
                }
                // items is passed by reference, so after this call beans and items are the same
                // list.
                showRecyclerView(items);
                list.clear();
                list.addAll(data);
            }

            // When the fetch fails, no platform is selected and beans stays as initialized.
            @Override
            public void onFailed(String desc) {
            }

        });
    }

    /**
     * Main-thread message handler for sensitive-content checks and prompts; it returns false for
     * every message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Messages that arrive while the activity is finishing are ignored, so no dialog is
            // shown over a closing screen.
            if (isFinishing()) return false;
            switch (message.what) {
                case 2000://检测到敏感词
                    dismissDialog();
                    Utils.showTip(OriginalActivity.this, "检测到敏感词，请重新输入!",
                            "取消", "知道了", null);
                    break;
                case 2500://提示
                    String content = (String) message.obj;
                    Utils.showTip(OriginalActivity.this, content,
                            "取消", "知道了", null);
                    dismissDialog();
                    break;
                case 3000://违规内容提示，过长时只显示首尾
                    String localMsg = (String) message.obj;
                    // A message longer than 15 characters is cut to its first and last 6. For 20
                    // characters that is indices 0 to 5, then "...", then 14 to 19; 15 or fewer
                    // are shown whole.
                    int limit = 6;
                    String result = "";
                    if (localMsg.length() > 15) {
                        String head = localMsg.substring(0, limit);
                        String tail = localMsg.substring(localMsg.length() - limit, localMsg.length());
                        result = "'" + head + "..." + tail + "'以上内容含有违规，请修改后重试!";
                    } else {
                        result = "'" + localMsg + "'以上内容含有违规，请修改后重试!";
                    }
                    Utils.showTip(OriginalActivity.this, result,
                            "取消", "知道了", null);
                    break;
                case 4000://在线敏感词判断
                    // arg1 is carried through the check unchanged and comes back in the reply.
                    String checkContent = (String) message.obj;
                    int index = message.arg1;
                    SensitivityCheckUtils.sensitivityCheck(OriginalActivity.this, checkContent, new OnCheckTextListener() {
                        @Override
                        public void checkText(int type, List<String> sensitiveWord, String subMsg) {
                            String sendContent = checkContent;
                            // Types 1 and 2 from the check blank the content. The result is then
                            // posted back to this handler as what 1000 with the original arg1.
                            if (type == 1 || type == 2) {
                                sendContent = "";
                            }
                            Message message = new Message();
                            message.what = 1000;
                            message.obj = sendContent;
                            message.arg1 = index;

                            handler.sendMessage(message);
                        }
                    });
                    break;
                // Only a toast here; no dialog is dismissed on this path.
                case 5000:
                    ToastUtil.show(OriginalActivity.this, "检测失败,请重试或者联系客服");
                    break;
            }
            return false;
        }
    });

    /**
     * Drops pending handler messages and unregisters from RxBus, so no callback touches the views
     * after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Binds every view field and sends each clickable view's clicks to onViewClicked; initView
     * calls it before anything else.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        rightTv = (TextView) findViewById(R.id.m_right_tv);
        originalExtraFunction = (RecyclerView) findViewById(R.id.original_extra_function);
        originalExtraFunction2 = (RecyclerView) findViewById(R.id.original_extra_function2);
        mOriginalExtraDel = (ImageView) findViewById(R.id.original_extra_del);
        rewriteIntensitySeekBar = (AppCompatSeekBar) findViewById(R.id.rewrite_intensity_seek_bar);
        showRewriteIntensity = (TextView) findViewById(R.id.show_rewrite_intensity);
        mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        mInputEt = (ChineseNumberEditText) findViewById(R.id.m_input_et);
        aiOriginalTV = (TextView) findViewById(R.id.m_ai_original_tv);
        mUnoriginalLl = (FrameLayout) findViewById(R.id.m_hign_original_ll);
        mExampleRv = (RecyclerView) findViewById(R.id.m_example_rv);
        mPlatLl = (LinearLayout) findViewById(R.id.m_plat_ll);
        mPlatIv = (ImageView) findViewById(R.id.m_plat_iv);
        mPlatRv = (RecyclerView) findViewById(R.id.m_plat_rv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMRightTv = findViewById(R.id.m_right_tv);
        mMDeleteLl = findViewById(R.id.m_delete_ll);
        mMAiOriginalTv = findViewById(R.id.m_ai_original_tv);
        mMHignOriginalLl = findViewById(R.id.m_hign_original_ll);

        mPhotoFetchLl = findViewById(R.id.photo_fetch_ll);
        mAdvancedSetupTv = findViewById(R.id.advanced_setup_tv);
        mCopyExtractionLl = findViewById(R.id.copy_extraction_ll);
        mMPlatLl = findViewById(R.id.m_plat_ll);

        // Each listener passes the clicked view, and onViewClicked picks the action from that
        // view's id.
        mMBackIv.setOnClickListener(v -> onViewClicked(v));
        mMRightTv.setOnClickListener(v -> onViewClicked(v));
        mMDeleteLl.setOnClickListener(v -> onViewClicked(v));
        mMAiOriginalTv.setOnClickListener(v -> onViewClicked(v));
        mMHignOriginalLl.setOnClickListener(v -> onViewClicked(v));
        mPhotoFetchLl.setOnClickListener(v -> onViewClicked(v));
        mAdvancedSetupTv.setOnClickListener(v -> onViewClicked(v));
        mOriginalExtraDel.setOnClickListener(v -> onViewClicked(v));
        mCopyExtractionLl.setOnClickListener(v -> onViewClicked(v));
        mMPlatLl.setOnClickListener(v -> onViewClicked(v));
    }
}
