/*
 * Hosts the app's five main tabs in a ViewPager with a custom bottom bar. Tab clicks, page swipes,
 * "HOME_INDEX" refresh events and new intents all go through showView, which keeps the `index`
 * field, the bar colors and the pager page in step. initView registers this activity on RxBus, so
 * onRefresh receives "refresh" events only until onDestroy unregisters it. Startup resets per-day
 * flags once per calendar day, runs retention requests and loads cached config; onResume checks
 * app validity and updates on every resume. Activity results either open the crop screen for a
 * picked media item or are parsed as a QR scan and sent as a scan-login request.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.AppConfig;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.fragment.AIConversationFragment;
import com.velleria.czl.aiui.fragment.main.AIDrawFragment;
import com.velleria.czl.aiui.fragment.main.CreaterFragment;
import com.velleria.czl.aiui.fragment.main.HomeFragment;
import com.velleria.czl.aiui.fragment.main.MineFragment;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.RetainManager;
import com.velleria.czl.manager.UpdateManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizAliyunTTSRequest;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qiyukf.unicorn.api.Unicorn;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnAlertListener;
import com.xiaomi.gamecenter.appjoint.OnInitProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.quarolin.baseutils.utils.TimeUtil;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements OnAlertListener {
    private ViewPager mViewPager;
    ArrayList<Fragment> mFragments = new ArrayList<>();
    PagerAdapter pagerAdapter;

    /**
     * Current tab. showView writes it, and the keyboard listener copies it into input_focus
     * events; when teen mode blocks tab 3 it keeps the previous value, and the pager is sent back
     * to it.
     */
    int index = 0;// 0：首页，1：制作，2：工具，3：私人助手，4：我的
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means none yet.
     */
    private long time = 0;// 双击退出处理
    /**
     * A second back press within this many ms of the first finishes the activity.
     */
    public static final long DOUBLE_BACK_PRESS_TIMEOUT = 2000;
    UpdateManager updateManager;// 升级

    private LinearLayout mRootLl;
    private ImageView mHomeIv;
    private TextView mHomeTv;
    private ImageView mCreaterIv;
    private TextView mCreaterTv;
    private ImageView mPrivateAssistantIv;
    private TextView mPrivateAssistantTv;
    private ImageView mToolsIv;
    private TextView mToolsTv;
    private ImageView mMineIv;
    private TextView mMineTv;
    private View mMHomeLl;
    private View mMCreateLl;
    private View mMMineLl;
    private View mPrivateAssistantLl;
    private View mToolsLl;
    /**
     * Its pending callbacks and messages are removed in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Must happen before any "refresh" event is posted for onRefresh to see it; paired with
        // unregister in onDestroy.
        RxBus.get().register(this);
        bindView();
        // Returns at once unless AppConfig.df is "xiaomi2"; it reads df before the retention block
        // below may fill it from Utils.getAppChannel.
        initXiaoMiSdk();
        Unicorn.initSdk();
        //初始化语音合成
        AnchorManager.instance();
        //缓存Fragment
        mFragments.add(new HomeFragment());
        mFragments.add(new CreaterFragment());
        mFragments.add(new AIDrawFragment());
        mFragments.add(new AIConversationFragment());
        mFragments.add(new MineFragment());
        // With this behavior only the visible fragment is resumed; the other pages stay at
        // STARTED.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(mFragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 4 with 5 pages keeps every page attached, so switching tabs does not recreate
        // fragments.
        mViewPager.setOffscreenPageLimit(4);
        // index is still 0 here, so the pager opens on home; showView is not called, so the bar
        // keeps the look set in the layout.
        mViewPager.setCurrentItem(index);
        // Swipes go through showView so the bar stays in sync and the teen-mode check also covers
        // swiping onto page 3.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This fills ViewPager's separate single-listener slot; the listener added above still
        // gets its callbacks.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        RetainManager.getInstance().requestActive(this);

        //判断是否新的一天
        String isTodayFirst = CommonSetting.instance().getIsTodayFirst();
        // Seconds since the epoch are formatted as yyyy-MM-dd and compared with the stored day
        // string.
        String today = TimeUtil.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        // A differing stored day marks the first launch today: the coupon flag and vip coupon are
        // cleared, the watermark and copy-extraction counters drop to 0, and today is stored so
        // this runs once per day.
        if (!today.equals(isTodayFirst)) {
            //是新的一天
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");
            SPUtils.put("RemoveWatermark", 0);
            SPUtils.put("RemoveCopyExtraction", 0);
            CommonSetting.instance().setIsTodayFirst(today);
        }

        //检测留存
        String isRetainFirst = CommonSetting.instance().getIsRetainFirst();
        KLog.d("retainTemp:: " + isRetainFirst);
        if (!"0".equals(isRetainFirst)) {
            ChargeManager.getInstance().isVip();
        }
        if (!today.equals(isRetainFirst)) {
            if (!isRetainFirst.equals("0")) {
                if (StringUtil.isEmpty(AppConfig.df)) {
                    AppConfig.df = Utils.getAppChannel();
                }
                RetainManager.getInstance().requestKeep(this);
            } else {
                CommonSetting.instance().setIsRetainFirst(today);
            }

        }
        // Also rerun when an "init_sdcard" refresh event arrives.
        initData();
        intiSoftListener();  //监听键盘状态
        Utils.initAccessToken();
    }

    /**
     * Keyboard threshold, set on the first layout pass to the gap between decor height and visible
     * bottom plus 40, then passed through Utils.dip2px when compared; a first gap of 0 gives 40.
     */
    int height;
    /**
     * Makes the baseline gap be measured only on the first layout pass.
     */
    boolean isFirst = true;

    /**
     * Watches global layout on the root view and treats a large drop of the visible frame below
     * the decor height as the soft keyboard being open.
     */
    private void intiSoftListener() {
        ViewTreeObserver observer = mRootLl.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                boolean isOpend = false; //键盘是否弹出
                int originHeight = getWindow().getDecorView().getHeight();
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                if (isFirst) {
                    isFirst = false;
                    height = originHeight - rect.bottom;
                    height += 40;
                }
                // Open only when the visible bottom differs from the decor height and the gap
                // reaches the converted threshold.
                if (originHeight != rect.bottom && (originHeight - rect.bottom >= Utils.dip2px(MainActivity.this, height))) {
                    isOpend = true;
                }
                if (isOpend) {
                    // Runs on every layout pass while the keyboard is open, so each pass posts
                    // another input_focus event after 1000 ms, tagged with the tab showing at post
                    // time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RefreshEvent event = new RefreshEvent("input_focus");
                            event.index = index;
                            RxBus.get().post("refresh", event);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * 刷新
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // type is compared with equals, so events must carry a non-null type.
        String type = refreshEvent.type;
        if (type.equals("init_sdcard")) {
            initData();
        } else if (type.equals("login")) {
            //首次登录的才要调激活
            if (UserBizInfo.instance().isFirstLogin) {
                // The register request runs only on first login, with df taken from the app
                // channel if still empty.
                if (StringUtil.isEmpty(AppConfig.df)) {
                    AppConfig.df = Utils.getAppChannel();
                }
                RetainManager.getInstance().requestRegister(this);
            }
        } else if (type.equals("HOME_INDEX")) {
            // Other screens switch tabs this way; going through showView keeps the teen-mode
            // check.
            showView(refreshEvent.index);
        }
    }

    /**
     * Clears the works cache when user info is invalid and always creates the cache directory. The
     * storage-dependent steps run only when MANAGE_EXTERNAL_STORAGE is granted; the TTS token
     * request and pay info update run either way.
     */
    private void initData() {
        //用户信息无效时清除作品缓存
        if (!UserBizInfo.instance().isValid()) {
            FileUtil.delAllFile(CommonConfig.getWorksCachePath());
        }
        Utils.createCacheDirectory();
        if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            Utils.createDirectory();
            //加载登录信息
            UserBizInfo.instance();
            //灰度设置刷新
            GrayControlManager.instance().refresh(new GrayControlManager.RefreshListener() {
                @Override
                public void finish() {
                    //支付参数刷新
                    ChargeManager.getInstance().onRefresh("");
                }
            });
        }
        //阿里语音合成token
        BizAliyunTTSRequest.BizAliyunTTSListener ttsListener = new BizAliyunTTSRequest.BizAliyunTTSListener() {

            @Override
            public void onSuccess(String aliToken, String bizType, String aliAppkey) {//阿里语音合成 token
                // Token and app key go into static AppConfig fields; on failure the old values are
                // kept.
                AppConfig.aliToken = aliToken;
                AppConfig.aliAppkey = aliAppkey;
            }

            @Override
            public void onFailed(String errMsg) {//token获取失败
            }
        };
        BizAliyunTTSRequest.start(ttsListener);
        PayInfoManage.instance(this).update("", null);
    }

    /**
     * Maps bar containers to tab indexes; tools is 2 and the assistant is 3, not in bar order.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_home_ll:
                //首页
                showView(0);
                break;
            case R.id.m_create_ll:
                //制作
                showView(1);
                break;
            case R.id.m_mine_ll:
                //我的
                showView(4);
                break;
            case R.id.private_assistant_ll:
                //私人助手
                RxBus.get().post("refresh", new RefreshEvent("request_focus_ai"));
                showView(3);
                break;
            case R.id.tools_ll:
                //工具
                showView(2);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the tab at showIndex, expected 0–4: stores it, colors that tab green and the other
     * four gray, and moves the pager without animation.
     */
    private void showView(int showIndex) {
        //青少年模式限制
        if (showIndex == 3 && !StringUtil.isEmpty((String) SPUtils.get("protectionMinors", ""))) {
            DialogHelper.showTipsDialogOneBtn(this, new BaseDialog.IDialogListener() {
                @Override
                public void onDialogConfirm() {
                }

                @Override
                public void onDialogCancel() {

                }
            }, "青少年保护模式下该功能不能使用。如果您是家长，可通过【我的-设置】页面关闭青少年保护模式。");
            // Needed when the block came from a swipe, since the pager has already moved to page
            // 3.
            mViewPager.setCurrentItem(index, false);
            return;
        }

        this.index = showIndex;
        //首页
        mHomeTv.setTextColor(getResources().getColor(index == 0 ? R.color.txt_green : R.color.txt_gray));
        mHomeIv.setImageResource(index == 0 ? R.mipmap.icon_home_checked : R.mipmap.icon_home_unchecked);
        //创作
        mCreaterTv.setTextColor(getResources().getColor(index == 1 ? R.color.txt_green : R.color.txt_gray));
        mCreaterIv.setImageResource(index == 1 ? R.mipmap.icon_creator_checked : R.mipmap.icon_creator_unchecked);
        //工具
        mToolsTv.setTextColor(getResources().getColor(index == 2 ? R.color.txt_green : R.color.txt_gray));
        mToolsIv.setImageResource(index == 2 ? R.mipmap.icon_video_checked_2 : R.mipmap.icon_video_unchecked_2);
        //私人助手
        mPrivateAssistantTv.setTextColor(getResources().getColor(index == 3 ? R.color.txt_green : R.color.txt_gray));
        mPrivateAssistantIv.setImageResource(index == 3 ? R.mipmap.icon_ai_checked : R.mipmap.icon_ai_unchecked);
        //我的
        mMineTv.setTextColor(getResources().getColor(index == 4 ? R.color.txt_green : R.color.txt_gray));
        mMineIv.setImageResource(index == 4 ? R.mipmap.icon_mine_checked : R.mipmap.icon_mine_unchecked);

        mViewPager.setCurrentItem(index, false);
    }

    /**
     * 初始化小米SDK
     */
    private void initXiaoMiSdk() {
        // Only builds on the "xiaomi2" channel run this SDK setup.
        if (!"xiaomi2".equals(AppConfig.df)) return;
        MiCommplatform.setApplication(BaseApplication.getInstance());
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(int resultCode, String message) {
                switch (resultCode) {
                    // 初始化成功
                    case -2001:
                        KLog.d("初始化成功");
                        break;
                    // 初始化失败
                    default:
                        KLog.d("初始化失败(请检查是否已配计费):" + message);

                }
            }
        });
        // The SDK's own toasts and alert dialogs are turned off; alerts reach onAlert, which only
        // logs them.
        MiCommplatform.getInstance().setToastDisplay(false);
        MiCommplatform.getInstance().setAlertDialogDisplay(false);
        MiCommplatform.getInstance().setOnAlertListener(this);
    }

    @Override
    public void onAlert(int resultCode, String message, String billInfo) {
        // billInfo is appended after "|" only when non-empty.
        KLog.d("返回代码:" + resultCode + "\n返回信息:" + message
                + (TextUtils.isEmpty(billInfo) ? "" : "|" + billInfo));
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Trace: the first press (time 0) shows the toast and stores the time; a press 1500 ms
        // later is within 2000 and finishes; one 2500 ms later restarts the window.
        if (time == 0 || currentTime - time > DOUBLE_BACK_PRESS_TIMEOUT) {
            time = currentTime;
            ToastUtil.show(this, "再按一次退出程序");
        } else {
            this.finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A fresh UpdateManager each resume; when the app is not available, confirming the dialog
        // exits the process, and checkUpdate(1) is called either way.
        updateManager = new UpdateManager(this);
        boolean available = updateManager.checkAppAvailable();
        if (!available) {
            DialogHelper.showTipsDialogOneBtn(this, new BaseDialog.IDialogListener() {
                @Override
                public void onDialogConfirm() {
                    System.exit(0);
                }

                @Override
                public void onDialogCancel() {

                }
            }, getString(R.string.invalid_version));
        }
        updateManager.checkUpdate(1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing "index" extra means home (0).
        int newIndex = intent.getIntExtra("index", 0);
        showView(newIndex);
        // If teen mode blocked tab 3, index still holds the previous tab, so the pager stays
        // there.
        mViewPager.setCurrentItem(index, false);
        if (newIndex == 1) {//制作
            // For the create tab, the "showView" extra (default 0) travels as the to_create
            // event's index.
            int showView = intent.getIntExtra("showView", 0);
            RefreshEvent event = new RefreshEvent("to_create");
            event.index = showView;
            RxBus.get().post("refresh", event);
        }
        if (newIndex == 2) {//工具
            RxBus.get().post("refresh", new RefreshEvent("to_work"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 66 is read as a media selection list under "select_result"; only this
        // branch calls super.
        if (requestCode == 66) {
            super.onActivityResult(requestCode, resultCode, data);
            if (data != null) {
                ArrayList<Media> selectVideos = data.getParcelableArrayListExtra("select_result");
                // The first selected item's path opens CropActivity with from "home"; an empty
                // list does nothing.
                if (selectVideos.size() > 0) {
                    String imagePath = selectVideos.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(this, CropActivity.class);
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("from", "home");
                    startActivity(intent);
                }
            } else {
                toast("视频文件出错，请重新选择文件！");
            }
        } else {
            // Other codes go to the ZXing parser, which returns null for codes it did not issue;
            // null contents mean the scan gave no text.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            KLog.d("onActivityResult:" + result);
            if (result != null && result.getContents() != null) {
                String scene_id = result.getContents();
                Map<String, String> params = new HashMap<>();
                params.put("scene_id", scene_id);
                params.put("type", "scanUpdate");
                // The scanned text is sent as scene_id with type "scanUpdate"; the one-argument
                // failure shows the server message, the two-argument one a fixed text.
                NetRequestUtil.httpRequest(this, "1168", new Gson().toJson(params), new BizCallBackListener() {
                    @Override
                    public void onSuccess(String successResult) {
                        toast("扫码登录成功");
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        toast(errorMessage);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        toast("扫码登录失败");
                    }
                });
            }
        }


    }


    /**
     * Must run before anything touches these fields; initView calls it right after registering.
     * Each of the five bar containers sends its clicks to onViewClicked.
     */
    private void bindView() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mHomeIv = (ImageView) findViewById(R.id.m_home_iv);
        mHomeTv = (TextView) findViewById(R.id.m_home_tv);
        mCreaterIv = (ImageView) findViewById(R.id.m_creater_iv);
        mCreaterTv = (TextView) findViewById(R.id.m_creater_tv);
        mPrivateAssistantIv = (ImageView) findViewById(R.id.private_assistant_iv);
        mPrivateAssistantTv = (TextView) findViewById(R.id.private_assistant_tv);
        mToolsIv = (ImageView) findViewById(R.id.tools_iv);
        mToolsTv = (TextView) findViewById(R.id.tools_tv);
        mMineIv = (ImageView) findViewById(R.id.m_mine_iv);
        mMineTv = (TextView) findViewById(R.id.m_mine_tv);
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mMHomeLl = findViewById(R.id.m_home_ll);
        mMHomeLl.setOnClickListener(v -> onViewClicked(v));
        mMCreateLl = findViewById(R.id.m_create_ll);
        mMCreateLl.setOnClickListener(v -> onViewClicked(v));
        mMMineLl = findViewById(R.id.m_mine_ll);
        mMMineLl.setOnClickListener(v -> onViewClicked(v));
        mPrivateAssistantLl = findViewById(R.id.private_assistant_ll);
        mPrivateAssistantLl.setOnClickListener(v -> onViewClicked(v));
        mToolsLl = findViewById(R.id.tools_ll);
        mToolsLl.setOnClickListener(v -> onViewClicked(v));
    }
}
