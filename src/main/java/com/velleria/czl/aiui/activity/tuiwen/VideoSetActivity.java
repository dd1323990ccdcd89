/*
 * Settings screen for text-to-video before storyboarding: the user enters novel text, shown with a
 * count out of 5000, and sees summaries of the music, ratio/subtitle and drawing settings read
 * from CommonSetting. Each settings row opens its own activity. RefreshEvents on the RxBus
 * "refresh" tag carry a type that selects which summary to rebuild. The next button checks in
 * order: the text is not empty, the user is logged in, request "1172" reports remaining quota, and
 * then requestStoryboard checks for a running task and VIP status before sending the text with
 * request "1034".
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.extract.ExtractCopyActivity;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.WorkTaskManager;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.bean.DrawStylesInfo;
import com.velleria.czl.network.bean.StoryboardBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.HashMap;
import java.util.List;

/**
 * 视频参数设置（文生视频）分镜前的设置 小说推文-分镜
 */
public class VideoSetActivity extends BaseActivity {

    /**
     * 此界面埋点统一标识
     */
    private final String TAG_FROM = "小说推文-分镜";
    /**
     * Drawing style taken from a "refresh_draw" event; it is replaced only when painting is not
     * set to local, and while it is null the summary shows none.
     */
    private DrawStylesInfo.DataInfo dataInfo;
    private TextView mNextTv; //下一步
    private TextView mAnchorTv; //数字人音色
    private TextView mMusicTv; //背景音乐
    private TextView mSrtTv; //画面样式
    private TextView mTitleTv;

    private ImageView mBackIv; //返回图标
    private TextView mSizeTv; //字数统计
    private EditText mInputEt; //编辑框
    private TextView mLinkTv; //链接导入
    private TextView mAudioTv; //音频导入
    private ImageView mDeleteTv; //清除全部
    private RelativeLayout mInputMenuRl; //编辑框菜单
    private LinearLayout mAnchorLl; //数字人音色
    private LinearLayout mMusicLl; //背景音乐
    private LinearLayout mSrtLl; //画面样式
    private LinearLayout mDrawLl; //画面绘制
    private LinearLayout mRootLl;
    private TextView mDrawTv;


    @Override
    protected void initView() {
        bindView();
        // Registration is paired with unregister in onDestroy, so refresh events reach this screen
        // only while it exists.
        RxBus.get().register(this);
        hideStatusBar(mRootLl);

        content = getIntent().getStringExtra("content");
        mTitleTv.setText("文生视频");
        mInputMenuRl.setVisibility(View.VISIBLE);
        mInputEt.setText(content);
        if (StringUtil.isNotEmpty(content)) {
            // Written only for non-empty prefilled text, for example 120 characters gives
            // "120/5000". The watcher is added after setText, so this initial text does not
            // trigger it.
            mSizeTv.setText(String.format("%d/%s", content.length(), "5000"));
        }
        mNextTv.setText("下一步");


        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts the whole field instead of using the change size, so pastes and deletes
                // always show the true total.
                mSizeTv.setText(String.format("%d/%s", mInputEt.getText().toString().length(), "5000"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initAnchor();
        initMusic();
        initSrt();
        isPaintingSettingsLocal = CommonSetting.instance().getIsPaintingSettingsLocal();
        initDraw();
    }


    /**
     * Runs on the main thread for the "refresh" tag. Each type rebuilds one summary, and types
     * that match none of the four are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(RefreshEvent refreshEvent) {
        String type = refreshEvent.type;
        if (type.equals("refresh_anchor")) {
            initAnchor();
        } else if (type.equals("music")) {
            initMusic();
        } else if (type.equals("refresh_srt")) {
            initSrt();
        } else if (type.equals("refresh_draw")) {
            isPaintingSettingsLocal = CommonSetting.instance().getIsPaintingSettingsLocal();
            // In local mode the previous dataInfo is kept but not shown, because initDraw then
            // shows only "local upload".
            if (!isPaintingSettingsLocal) {
                dataInfo = refreshEvent.getDataInfo();
            }
            initDraw();
        }
    }


    private void initAnchor() {
    }

    private void initMusic() {
        String backgroundMusicName = CommonSetting.instance().getBackgroundMusicName();
        // Shows none when there is no name or background music is switched off, but the volume is
        // still appended, for example "none | volume: 50".
        if (StringUtil.isEmpty(backgroundMusicName) || !CommonSetting.instance().getIsBackgroundMusic()) {
            backgroundMusicName = "无";
        }
        mMusicTv.setText(String.format("%s | 音量：%s", backgroundMusicName, CommonSetting.instance().getBackgroundMusicVolume()));
    }

    private boolean isPaintingSettingsLocal;
    String content;

    private void initSrt() {
        String srtState = CommonSetting.instance().getIsSrt()?"开":"关";
        // The saved ratio position indexes DataManager's ratio list, so it must lie within that
        // list's size.
        String ratioTitle = DataManager.getInstance().getVideoRadioList().get(CommonSetting.instance().getVideoRadioPosition()).title;
        mSrtTv.setText(String.format("%s | 字幕：%s",  ratioTitle,srtState));

    }

    private void initDraw() {
        // Three outcomes: local upload, the chosen style name with the AI painting label, or none
        // with the AI painting label when no style has arrived.
        isPaintingSettingsLocal = CommonSetting.instance().getIsPaintingSettingsLocal();
        if (isPaintingSettingsLocal) {
            mDrawTv.setText("本地上传");
        } else {
            if (dataInfo != null) {
                mDrawTv.setText(dataInfo.getStyleName() + "｜AI绘画");
            } else {
                mDrawTv.setText("无｜AI绘画");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_set;
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mInputEt = (EditText) findViewById(R.id.et);
        mInputMenuRl = (RelativeLayout) findViewById(R.id.rl_intput_menu);
        mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        mAnchorLl = (LinearLayout) findViewById(R.id.m_anchor_ll);
        mMusicLl = (LinearLayout) findViewById(R.id.m_music_ll);
        mSrtLl = (LinearLayout) findViewById(R.id.m_srt_ll);
        mDrawLl = (LinearLayout) findViewById(R.id.m_draw_ll);
        mNextTv = (TextView) findViewById(R.id.m_next_tv);
        mAnchorTv = (TextView) findViewById(R.id.m_anchor_tv);
        mMusicTv = (TextView) findViewById(R.id.m_music_tv);
        mSrtTv = (TextView) findViewById(R.id.m_srt_tv);
        mDrawTv = (TextView) findViewById(R.id.m_draw_tv);
        mBackIv = (ImageView) findViewById(R.id.m_back_iv);
        mLinkTv = (TextView) findViewById(R.id.m_link_tv);
        mAudioTv = (TextView) findViewById(R.id.m_audio_tv);
        mDeleteTv = (ImageView) findViewById(R.id.m_delete_tv);
        // Every clickable view goes through onViewClicked, which chooses the action by view id.
        mBackIv.setOnClickListener(view -> onViewClicked(view));
        mLinkTv.setOnClickListener(view -> onViewClicked(view));
        mAudioTv.setOnClickListener(view -> onViewClicked(view));
        mDeleteTv.setOnClickListener(view -> onViewClicked(view));
        mAnchorLl.setOnClickListener(view -> onViewClicked(view));
        mMusicLl.setOnClickListener(view -> onViewClicked(view));
        mSrtLl.setOnClickListener(view -> onViewClicked(view));
        mDrawLl.setOnClickListener(view -> onViewClicked(view));
        mNextTv.setOnClickListener(view -> onViewClicked(view));
    }


    private void onViewClicked(View view) {
        Intent intent=new Intent();
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        }  else if (id == R.id.m_link_tv) {
            intent.setClass(this, ExtractCopyActivity.class);
            // Both import entries open ExtractCopyActivity and differ only in the "index" extra, 0
            // for link import and 1 for audio import.
            intent.putExtra("index", 0);
            startActivity(intent);
        } else if (id == R.id.m_audio_tv) {
            intent.setClass(this, ExtractCopyActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        } else if (id == R.id.m_delete_tv) {
            mInputEt.setText("");
        } else if (id == R.id.m_anchor_ll) {
            startActivity(new Intent(this, TwAnchorActivity.class));
        } else if (id == R.id.m_music_ll) {
            startActivity(new Intent(this, MusicActivity.class));
        } else if (id == R.id.m_srt_ll) {
            startActivity(new Intent(this, SrtActivity.class));
        } else if (id == R.id.m_draw_ll) {
            startActivity(new Intent(this, DrawActivity.class));
        } else if (id == R.id.m_next_tv) {
            // Each failed check returns before any network request; only text that passes all
            // checks reaches the quota request.
            String text = mInputEt.getText().toString();
            if (StringUtil.isEmpty(text)) {
                toast("请输入小说内容");
                return;
            }
            if (!UserBizInfo.instance().isValid()) {
                //检登录
                String tip = "您尚未登录，请先登录!";
                Utils.showTip(VideoSetActivity.this, tip, "取消", "登录", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the second button, the login button; cancel only closes
                        // the dialog.
                        if (position == 1) {
                            Utils.goLogin(VideoSetActivity.this);
                        }
                    }
                });
                return;
            }
            //检查剩余额度
            requestTwTime(text);
        }
    }


    /**
     * Sends request "1172" with an empty JSON map and goes on to storyboarding only when the
     * returned quota allows it.
     */
    private void requestTwTime(String inputText) {
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();

        String json = gson.toJson(map);
        NetRequestUtil.httpRequest(this, "1172", json, new BizCallBackListener() {
            @Override
            public void onSuccess(String successDataJson) {
                Data data = GsonUtils.jsonToBean(successDataJson, Data.class);
                //文生视频剩余时长
                String remain_today_video_duration = data.data.remain_today_video_duration;

                String remain_today_aiimg_num = data.data.remain_today_aiimg_num;
                // Both quota strings are parsed as ints, so a non-numeric value throws. Both must
                // be above zero: for example a duration of "30" with "0" images takes the
                // quota-shortage branch.
                if (Integer.parseInt(remain_today_video_duration) > 0 && Integer.parseInt(remain_today_aiimg_num) > 0) {
                    requestStoryboard(inputText);
                } else {//任一额度不足
                    // VIP users who are out of quota are sent to buy a fuel pack; non-VIP users
                    // are sent to the VIP center.
                    if(ChargeManager.getInstance().isVip()){
                        toast("请购买加油包后再使用");
                        startActivity(new Intent(VideoSetActivity.this, FuelBagActivity.class));
                    }else {
                        toast("请开通会员后再使用");
                        startActivity(new Intent(VideoSetActivity.this, VipCenterActivity.class));
                    }
                }
            }

            @Override
            public void onFailed(String reason) {
                // An empty failure reason is replaced with a generic retry message.
                if (StringUtil.isEmpty(reason)) {
                    toast("请求失败，请稍后重试");
                } else {
                    toast(reason);
                }
            }
        });
    }

    private void requestStoryboard(String inputText) {
        // One task at a time: any task already running in WorkTaskManager blocks a new storyboard,
        // even after the quota check has passed.
        if (WorkTaskManager.getInstance().isWorking()) {
            Toaster.show("已有正在执行的任务");
            return;
        }
        // VIP status is checked again here, separately from the quota result.
        if(!ChargeManager.getInstance().isVip()){
            toast("请开通会员后再使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        // The progress dialog is dismissed at the start of each of the three callbacks below.
        showDialog("分镜中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("text", inputText);


        TwRequestUtils.tweetRequest(this, "1034", map, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                //拿到的分镜文字
                BaseNetListBean2<StoryboardBean> tag = GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetListBean2<StoryboardBean>>() {
                }.getType());
                // Logs a success analytics event under this screen's TAG_FROM.
                UmengUtil.useEventMapUserUse(UserBizInfo.userid, "成功" , TAG_FROM);
            }

            @Override
            public void onFailed(String reason) {
                dismissDialog();
                if (StringUtil.isEmpty(reason)) {
                    // An empty reason is shown as a sensitive-word message.
                    toast("文本包含敏感词，请修改后进行下一步");
                } else {
                    toast(reason);
                }
                UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, reason, TAG_FROM);

            }

            // Overload used when the server returns the list of sensitive words; only the first
            // word is shown.
            @Override
            public void onFailed(String reason, List<String> sensitiveWords) {
                dismissDialog();
                // An empty or null word list makes get(0) throw; the exception is caught and
                // printed, and the dialog has already been dismissed.
                try {
                    toast("敏感词：" + sensitiveWords.get(0));
                    UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + sensitiveWords.get(0), TAG_FROM);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
