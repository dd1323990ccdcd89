/*
 * Runs the article-continuation screen: the user enters a passage, can pick an example, theme,
 * word count, labels and AI platforms, then starts generation in ResultShowActivity. At startup
 * the platform list is fetched asynchronously and a default set is preselected, while the example
 * row fills all four inputs at once. Text from a cropped photo arrives through an RxBus "refresh"
 * event and is read back from SPUtils under "crop_txt". The create button checks for text, a valid
 * login and Utils.writeRequestHelp before requestCreate packs the inputs into ParamsInfos. The
 * Handler turns content-check results into dialogs, and onDestroy undoes the RxBus registration
 * made in initView.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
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
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnCheckTextListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.dmcbig.mediapicker.entity.Media;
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

/**
 * <p>文章续写</p>
 */
public class ContinueActivity extends BaseAILoadActivity {
    /**示例*/
    List<ExampleBean> examples = new ArrayList<>();
    /**示例位置*/
    int exampleIndex = -1;
    /**ai平台*/
    private RecyclerView mPlatRv;
    /**
     * Built once in initView and bound to the examples list; its click callback copies the chosen
     * example into the input fields.
     */
    ExampleAdapter exampleAdapter;
    /**
     * Rebuilt on every showRecyclerView call, so it always shows the latest platform selection.
     */
    PlatRvAdapter platRvAdapter;
    /** 主题*/
    String themeStr;
    /** 标签*/
    String markStr;
    /** 字数*/
    String numberStr;
    /**根部局*/
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    /**字数*/
    private TextView mSizeTv;
    /**输入框*/
    private ChineseNumberEditText mInputEt;
    private TextView mRightTv;
    private RecyclerView mExampleRv;
    private EditText mThemeEt;
    private TextView mNumberTv;
    private TextView mMarkTv;
    private LinearLayout mPlatLl;
    private ImageView mPlatIv;
    private View mMRightTv;
    private View mMBackIv;
    private View mMDeleteLl;
    private View mMCreateTv;
    private View mPhotoFetchLl;
    private View mMNumberLl;
    private View mMMarkLl;
    private View mMPlatLl;
    /**
     * Plate codes of the platforms chosen right now, handed to PlatFormSelectDialog so it can mark
     * them. showRecyclerView reallocates it at the same length of 2 and fills it by index.
     */
    String[] dataName = new String[2];
    /**
     * Options offered by the label dialog, which is opened in multi-select mode, so mMarkTv may
     * end up holding several of these.
     */
    String[] marks = {"正式", "友善", "随意", "热情", "专业", "幽默", "严肃", "简洁", "惊悚", "悬疑", "伤感", "浪漫", "校园", "都市", "科幻","童话","爽文","历史","论文"};
    /**
     * Every platform returned by DataManager, and the full choice list for PlatFormSelectDialog;
     * it stays empty if the fetch fails.
     */
    List<AiPlatformBean> list = new ArrayList<>();
    /**
     * Default selection built in initPlatforms. Once passed to showRecyclerView, beans points at
     * this same list object.
     */
    List<AiPlatformBean> items = new ArrayList<>();
    /**
     * Current platform selection. requestCreate reads its mode flags and passes it to
     * ResultShowActivity as "PlateForm".
     */
    List<AiPlatformBean> beans = new ArrayList<>();

    @Override
    protected void initView() {
        // Must come first: every later step and click handler uses the view fields that bindView
        // assigns.
        bindView();
        // Subscribes onRefresh; the matching unregister is in onDestroy, so the bus does not keep
        // a finished activity.
        RxBus.get().register(this);
        Utils.setStatusBar(this,mRootLl);
        mTitleTv.setText("文章续写");
        mRightTv.setText("历史记录");
        // Asynchronous; the platform list fills in whenever DataManager calls back.
        initPlatforms();
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int length) {
                // The counter shows the length reported by ChineseNumberEditText against a fixed
                // 2500 display limit, e.g. "120/2500".
                mSizeTv.setText(length + "/2500");
            }
        });

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the input box can scroll by itself, its parent is kept from stealing the
                // drag until the finger lifts. Returning false still lets the EditText handle the
                // touch normally.
                if (v.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(mInputEt)) {
                        //设置true，让父控件不会拦截滑动事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            //释放ScrollView继续滑动
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Cleared here and filled again from the views in requestCreate, so the analytics text
        // never reuses values from an earlier run.
        themeStr="";
        markStr="";
        numberStr="";
        // Must fill examples before setItems below hands the list to the adapter.
        initExample();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mExampleRv.setLayoutManager(linearLayoutManager);
        exampleAdapter = new ExampleAdapter(this);
        exampleAdapter.setItems(examples);
        exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int index) {
                // Stored 1-based so analytics reports "示例1" for the first card; -1 means no
                // example is in use.
                exampleIndex = index+1;
                mInputEt.setText(examples.get(index).subtitle);
                mThemeEt.setText(examples.get(index).theme);
                mNumberTv.setText(examples.get(index).size);
                mMarkTv.setText(examples.get(index).mark);
            }
        });
        mExampleRv.setAdapter(exampleAdapter);
    }

    /**
     * Builds the four built-in examples; their order sets the number reported in analytics, so
     * reordering changes the event text.
     */
    private void initExample() {
        ExampleBean exampleBean1 = new ExampleBean();
        exampleBean1.title="言情小说";
        exampleBean1.subtitle="我从梦境中醒来，发现自己身处在一个陌生的地方";
        exampleBean1.size="1200";
        exampleBean1.mark="浪漫";
        exampleBean1.theme="男女主角性别互换";

        ExampleBean exampleBean2 = new ExampleBean();
        exampleBean2.title="悬疑小说";
        exampleBean2.subtitle="深夜，万籁俱寂，只有月光冷冷地洒在书桌上，照亮了那张泛黄的信纸。信上的字迹潦草，却透露出一股急切与绝望。这是一封求救信，来自一个遥远而未知的角落。信中的内容让人不寒而栗，似乎隐藏着一个惊天的秘密。主人公深吸一口气，决定踏上这段充满未知与危险的旅程，去揭开这封信背后的真相。";
        exampleBean2.size="800";
        exampleBean2.mark="悬疑";
        exampleBean2.theme="自我救赎";

        ExampleBean exampleBean3 = new ExampleBean();
        exampleBean3.title="科幻小说";
        exampleBean3.subtitle="在科技飞速发展的时代，人类终于突破了时间旅行的技术壁垒。一位名叫亚历山大的科学家决定进行这项前所未有的实验。他希望通过时间旅行，去见证历史的重大时刻，去探索未知的未来世界。然而，这项实验充满了不确定性和风险。亚历山大深知，一旦踏上这条道路，就可能再也无法回到原来的世界。但他毅然决然地踏进了时间机器，按下了启动按钮。";
        exampleBean3.size="800";
        exampleBean3.mark="科幻";
        exampleBean3.theme="时间旅行的代价";

        ExampleBean exampleBean4 = new ExampleBean();
        exampleBean4.title="童话故事";
        exampleBean4.subtitle="在遥远的过去，有一个充满魔法与奇迹的王国。然而，有一天，王国的魔法突然消失，整个王国陷入了一片黑暗和混乱之中。从此，这个王国成为了人们口中的“失落的魔法王国”。";
        exampleBean4.size="800";
        exampleBean4.mark="童话";
        exampleBean4.theme="救世主";


        examples.add(exampleBean1);
        examples.add(exampleBean2);
        examples.add(exampleBean3);
        examples.add(exampleBean4);

    }

    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {@Tag("refresh")}
    )
    public void onRefresh(RefreshEvent event) {
        // Only the "camera_sysc" refresh type is handled here; other refresh events sent on the
        // same tag are ignored.
        if (event.type.equals("camera_sysc")) {
            inputChangedListener();
        }
    }

    /**
     * Loads the text saved under "crop_txt" into the input box and moves the cursor to the end. If
     * nothing is saved, the current text stays and only the cursor moves.
     */
    private void inputChangedListener() {
        KLog.d(mInputEt==null);
        // Events may arrive before bindView or after teardown, when the input box is not set.
        if (mInputEt == null) {
            return;
        }

        String cropTxt = (String) SPUtils.get("crop_txt", "");
        if (StringUtil.isNotEmpty(cropTxt)) {
            mInputEt.setText(cropTxt);
        }

        int end = mInputEt.getText().toString().length();
        if (end < 0) {
            end = 0;
        }
        mInputEt.setSelection(end);
    }

    /**
     * Single click dispatcher for every view registered in bindView, selected by view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_right_tv) {
            startActivity(new Intent(this, HistoryRecordsActivity.class));
        } else if (id == R.id.photo_fetch_ll) {
            DialogHelper.photoFetchDialog(this);
        } else if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_delete_ll) {
            Utils.showTip(ContinueActivity.this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    // Index 1 is the second button, "清空"; clearing also resets exampleIndex so
                    // analytics no longer credits an example.
                    if (index == 1) {
                        exampleIndex = -1;
                        mInputEt.setText("");
                    }
                }
            });
        } else if (id == R.id.m_number_ll) {
            OptionNumberDialog optionNumberDialog = new OptionNumberDialog(this);
            optionNumberDialog.setOnChooseOptionListener(new OptionNumberDialog.OnChooseOptionListener() {
                @Override
                public void onChooseOption(String option) {
                    // An empty choice is shown as "自动" rather than left blank; requestCreate then
                    // reads whatever text the view holds.
                    if (StringUtil.isEmpty(option)) {
                        mNumberTv.setText("自动");
                    } else {
                        mNumberTv.setText(option);
                    }
                }
            });
            optionNumberDialog.show();
        } else if (id == R.id.m_mark_ll) {
            OptionMarkDialog optionMarkDialog = new OptionMarkDialog(this);
            optionMarkDialog.setInfos(marks);
            optionMarkDialog.setTitle("文章标签");
            optionMarkDialog.setMuilt(true);
            optionMarkDialog.setOnChooseOptionListener(new OptionMarkDialog.OnChooseOptionListener() {
                @Override
                public void onChooseOption(String option) {
                    if (StringUtil.isEmpty(option)) {
                        mMarkTv.setText("自动");
                    } else {
                        mMarkTv.setText(option);
                    }
                }
            });
            optionMarkDialog.show();
        } else if (id == R.id.m_create_tv) {
            // Stored in the field because requestCreate runs later, from the writeRequestHelp
            // callback, and reads it from there.
            inputStr = mInputEt.getText().toString();
            // Whitespace-only input counts as empty, so neither login nor generation is attempted.
            if (StringUtil.isEmptyTrim(inputStr)) {
                ToastUtil.show(this, "请输入您的文本内容!");
                return;
            }
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(this);
                return;
            }
            // requestCreate runs only on success. Failure tag 5 sends the user to the VIP center,
            // tag 3 only shows a toast, and any other tag is ignored without feedback.
            Utils.writeRequestHelp(1,new OnWriteRequestHelpListener() {
                @Override
                public void onSuccess(int tag) {
                    requestCreate();
                }

                @Override
                public void onFailure(int tag) {
                    switch (tag){
                        case 5:
                            toast(R.string.trial_procedure);
                            startActivity(new Intent(ContinueActivity.this, VipCenterActivity.class));
                            break;
                        case 3:
                            toast(R.string.today_trial_procedure);
                            break;
                    }
                }
            });
        } else if (id == R.id.m_plat_ll) {
            PlatFormSelectDialog platFormSelectDialog = new PlatFormSelectDialog(this);
            platFormSelectDialog.setDataList(list);
            platFormSelectDialog.setDataName(dataName);
            platFormSelectDialog.setOnChooseOptionListener(new PlatFormSelectDialog.OnChooseOptionListener() {
                @Override
                public void onChooseOption(List<AiPlatformBean> aiPlatformBeans) {
                    // A null result means nothing new was chosen, so the previous selection stays
                    // as it is.
                    if (aiPlatformBeans != null) {
                        showRecyclerView(aiPlatformBeans);
                    }
                }
            });
            platFormSelectDialog.show();
        }
    }

    /**
     * Reads the settings from the views at send time, builds the request and opens
     * ResultShowActivity. Generation itself is not performed here.
     */
    private void requestCreate() {
        themeStr = mThemeEt.getText().toString();
        numberStr = Utils.getString(mNumberTv.getText().toString());
        markStr = Utils.getString(mMarkTv.getText().toString());

        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = "11002";
        paramsInfos.conditions = new ArrayList<>();
        // The order of conditions is input, theme, label, word count; the receiver gets them by
        // position, so keep this order.
        paramsInfos.conditions.add(inputStr);
        paramsInfos.conditions.add(themeStr);
        paramsInfos.conditions.add(markStr);
        paramsInfos.conditions.add(numberStr);
        paramsInfos.isUsePlate="YES";
        // Builds one analytics string; empty parts leave an empty slot between commas. Example:
        // second example card, theme "自我救赎", count "800", label "悬疑" gives
        // "文章续写,开始续写,示例2,主题自我救赎,字数800,标签悬疑". With no example and no theme it gives
        // "文章续写,开始续写,,字数800,标签悬疑".
        UmengUtil.useEvent("","文章续写,开始续写"+(exampleIndex==-1?"":",示例"+exampleIndex)+","+(StringUtil.isEmpty(themeStr)?"":"主题"+themeStr)+","+(StringUtil.isEmpty(numberStr)?"":"字数"+numberStr)+","+(StringUtil.isEmpty(markStr)?"":"标签"+markStr));

        paramsInfos.isNewFormat = true;
        if (beans != null) {
            HashMap<String, Boolean> deepThinkingMap = new HashMap<>();
            HashMap<String, Boolean> onlineSearchMap = new HashMap<>();
            // Keys both maps by plate code and uses the selected flag of each "deepThinking" or
            // "onlineSearch" mode item. A platform without modes gets no entry; if a type appears
            // twice, the later item wins.
            for (AiPlatformBean bean: beans) {
                ArrayList<AiPlatformBean> mode = bean.getMode();
                if (mode != null) {
                    for (AiPlatformBean modeItem: mode) {
                        if ("deepThinking".equals(modeItem.getType())) {
                            deepThinkingMap.put(bean.getPlateCode(), modeItem.isSelected());
                        } else if ("onlineSearch".equals(modeItem.getType())) {
                            onlineSearchMap.put(bean.getPlateCode(), modeItem.isSelected());
                        }
                    }
                }
            }
            paramsInfos.deepThinkingMap = deepThinkingMap;
            paramsInfos.onlineSearchMap = onlineSearchMap;
        }

        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index",paramsInfos);
        // The cast works because beans is an ArrayList at every assignment shown in this class.
        intent.putExtra("PlateForm", (Serializable) beans);
        intent.putExtra("from", "文章续写");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 66 are handled; the first selected item's path is sent to
        // CropActivity, and any other items are ignored.
        if (requestCode == 66){
            if (data != null) {
                ArrayList<Media> mSelectPath = data.getParcelableArrayListExtra("select_result");
                if (mSelectPath.size() > 0) {
                    String imagePath = mSelectPath.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass( this, CropActivity.class);
                    intent.putExtra("imagePath",imagePath);
                    startActivity(intent);
                }
            } else {
                // A missing result intent, for example after the picker was cancelled, is reported
                // with this toast.
                toast("视频文件出错，请重新选择文件！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so no dialog or activity start runs after destruction.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Callback handler created with the activity; it is the only place here that turns
     * content-check results into dialogs or result screens.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning early avoids showing dialogs on an activity that is closing.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {
                String content = (String) msg.obj;
                // An empty result here comes from the 4000 branch when the check blanked the text,
                // and is shown as a content violation.
                if (StringUtil.isEmpty(content)) {
                    Utils.showTip(ContinueActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                } else {
                    resultStr = content;
                    Intent intent = new Intent();
                    intent.setClass(ContinueActivity.this, ResultShowActivity.class);
                    intent.putExtra("result", resultStr);
                    intent.putExtra("from", "文章续写");
                    startActivity(intent);
                }
            } else if (msg.what == 2000) {
                Utils.showTip(ContinueActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
            } else if (msg.what == 2500) {
                String checkTxt = (String) msg.obj;
                Utils.showTip(ContinueActivity.this, checkTxt, "取消", "知道了", null);
            } else if (msg.what == 3000) {
                String checkTxt = (String) msg.obj;
                // Text over 15 characters is shortened to its first 6 and last 6 characters around
                // "..."; e.g. a 20-character text shows characters 0–5, "...", then characters
                // 14–19.
                if (checkTxt.length() > 15) {
                    Utils.showTip(ContinueActivity.this, "'" + checkTxt.substring(0, 6) + "..." + checkTxt.substring(checkTxt.length() - 6, checkTxt.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(ContinueActivity.this, "'" + checkTxt + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }
            } else if (msg.what == 4000) {
                final String txt = (String) msg.obj;
                // Runs a sensitivity check and always follows up with a 1000 message. Status 1 or
                // 2 sends an empty string, which the 1000 branch shows as a violation; any other
                // status passes the original text on to ResultShowActivity.
                SensitivityCheckUtils.sensitivityCheck(ContinueActivity.this, txt, new OnCheckTextListener() {
                    @Override
                    public void checkText(int status, List<String> list, String method) {
                        String result = txt;
                        if (status == 1) {
                            result = "";
                        } else if (status == 2) {
                            result = "";
                        }
                        final String flag = result;
                        Message msg = new Message();
                        msg.what = 1000;
                        msg.obj = flag;
                        handler.sendMessage(msg);
                    }
                });
            } else if (msg.what == 5000) {
                ToastUtil.show(ContinueActivity.this, "检测失败,请重试或者联系客服");
            }
            return false;
        }
    });

    String inputStr;
    String resultStr;

    /**
     * Makes the given list the current selection, writes its plate codes to AppConfig.plateform
     * and dataName, and shows it in a new vertical list.
     */
    private void showRecyclerView(List<AiPlatformBean> list) {
        int size = list.size();
        beans = list;
        // One platform gives "code", two give "code1,code2". Any other size leaves
        // AppConfig.plateform as it was.
        if (size == 1) {
            AppConfig.plateform = list.get(0).getPlateCode();
        } else if (size == 2) {
            AppConfig.plateform = list.get(0).getPlateCode() + "," + list.get(1).getPlateCode();
        }
        // A fresh array, so codes from a larger earlier selection do not stay in later slots.
        dataName = new String[dataName.length];
        for (int i = 0; i < size; i++) {
            dataName[i] = list.get(i).getPlateCode();
        }

        platRvAdapter = new PlatRvAdapter(this);
        platRvAdapter.setData(list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mPlatRv.setLayoutManager(linearLayoutManager);
        mPlatRv.setAdapter(platRvAdapter);
    }

    /**
     * Fetches all platforms and preselects defaults. VIP users start with only "文心"; others start
     * with "文心" and "云雀".
     */
    private void initPlatforms() {
        DataManager.getInstance().getPlatFormData(new OnDataListener<List<AiPlatformBean>>() {
            @Override
            public void onSuccess(List<AiPlatformBean> data) {
                if (ChargeManager.getInstance().isVip()) {
                    items.clear();
                    for (int i = 0; i < data.size(); i++) {
                        if ("文心".equals(data.get(i).getPlateName())) {
                            // The flag is set on the shared objects, so the same instances in list
                            // reach PlatFormSelectDialog already marked as selected.
                            data.get(i).setSelected(true);
                            items.add(data.get(i));
                        }
                    }
                } else {
                    items.clear();
                    for (int i = 0; i < data.size(); i++) {
                        if ("文心".equals(data.get(i).getPlateName()) || "云雀".equals(data.get(i).getPlateName())) {
                            data.get(i).setSelected(true);
                            items.add(data.get(i));
                        }
                    }
                }
                // Shown before list is filled; showRecyclerView does not read list, so the order
                // does not matter here.
                showRecyclerView(items);
                list.clear();
                list.addAll(data);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_continue;
    }


    /**
     * Looks up each view and sends every clickable one to onViewClicked. m_right_tv and m_plat_ll
     * are looked up twice, once typed and once as plain View.
     */
    private void bindView() {
        this.mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        this.mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        this.mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        this.mInputEt = (ChineseNumberEditText) findViewById(R.id.m_input_et);
        this.mRightTv = (TextView) findViewById(R.id.m_right_tv);
        this.mExampleRv = (RecyclerView) findViewById(R.id.m_example_rv);
        this.mThemeEt = (EditText) findViewById(R.id.m_theme_et);
        this.mNumberTv = (TextView) findViewById(R.id.m_number_tv);
        this.mMarkTv = (TextView) findViewById(R.id.m_mark_tv);
        this.mPlatLl = (LinearLayout) findViewById(R.id.m_plat_ll);
        this.mPlatIv = (ImageView) findViewById(R.id.m_plat_iv);
        this.mPlatRv = (RecyclerView) findViewById(R.id.m_plat_rv);
        this.mMRightTv = findViewById(R.id.m_right_tv);
        this.mMBackIv = findViewById(R.id.m_back_iv);
        this.mMDeleteLl = findViewById(R.id.m_delete_ll);
        this.mMCreateTv = findViewById(R.id.m_create_tv);
        this.mPhotoFetchLl = findViewById(R.id.photo_fetch_ll);
        this.mMNumberLl = findViewById(R.id.m_number_ll);
        this.mMMarkLl = findViewById(R.id.m_mark_ll);
        this.mMPlatLl = findViewById(R.id.m_plat_ll);

        // Lambdas forward the clicked view, so onViewClicked can tell the sources apart by id.
        this.mMRightTv.setOnClickListener(v -> onViewClicked(v));
        this.mMBackIv.setOnClickListener(v -> onViewClicked(v));
        this.mMDeleteLl.setOnClickListener(v -> onViewClicked(v));
        this.mMCreateTv.setOnClickListener(v -> onViewClicked(v));
        this.mPhotoFetchLl.setOnClickListener(v -> onViewClicked(v));
        this.mMNumberLl.setOnClickListener(v -> onViewClicked(v));
        this.mMMarkLl.setOnClickListener(v -> onViewClicked(v));
        this.mMPlatLl.setOnClickListener(v -> onViewClicked(v));
    }
}
