/*
 * Sets up process-wide state when the app process starts and tracks activities for the rest of its
 * life. onCreate stores the static context and screen size, starts local storage, toasts and
 * logging, reads the channel, registers itself for activity lifecycle callbacks, copies subtitle
 * fonts for FFmpegKit and picks the video player engine. initSDK is a separate entry point that
 * onCreate does not call; it starts the third-party SDKs in a fixed order and builds the shared
 * MySdk BaseConfig. When an OAID arrives asynchronously, the code derives deviceId and starts
 * conversion tracking. The lifecycle callbacks keep a list of live activities and a
 * started-activity count, which drive foreground detection, a background timer, finishAll and
 * restartApp.
 */
package com.velleria.czl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.gravity.android.oaid.OaidHelper;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.aiui.activity.SplashActivity;
import com.velleria.czl.aiui.activity.personal.PersonalUtils;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.PersonalInfo;
import com.velleria.czl.network.bean.SubtitleFont;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.velleria.czl.permission.QyRequestPermissionEvent;
import com.velleria.czl.utils.AdUtils;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GlideImageLoader;
import com.velleria.czl.utils.GravityEngineHelper;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.HookUtil;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.hjq.toast.Toaster;
import com.fenvero.common.MySdk;
import com.fenvero.common.bean.BaseConfig;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.snowplowanalytics.snowplow.Snowplow;
import com.socks.library.KLog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.quarolin.baseutils.utils.MD5Util;
import com.quarolin.baseutils.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.callback.Consumer;
import rxhttp.wrapper.param.Param;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks, HandlerAction {
    /**
     * Holds activities from their first onActivityStarted until onActivityDestroyed, with no
     * duplicates; finishAll walks this list.
     */
    private List<Activity> mActivitys = new ArrayList<Activity>();
    //mRefreshFlay代表应用从后台切换回前台是否要广告页要刷新
    private boolean mRefreshFlay = false;
    /**
     * Set to true by MyTimerTask once the app has stayed in the background for the splash-ad
     * refresh delay, and reset to false each time the app goes to the background.
     */
    private boolean mRestartFlay = false;
    public static Context context;

    /**
     * Captured once in onCreate from the application display metrics and not updated afterwards,
     * for example on rotation.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Counts started activities minus stopped ones; zero means no activity is visible. For
     * example, A starts (1), B starts (2), A stops (1), then Home stops B (0).
     */
    private int mStartedActivityCount = 0;

    /**
     * Pending background timer. The first onActivityStarted cancels it and sets it to null, and
     * onActivityStopped creates a new one when the count reaches zero.
     */
    private Timer timer = new Timer();

    /**
     * Last started activity that is not SplashActivity; starting the splash sets it to null, and
     * destroying an activity does not clear it.
     */
    public static Activity mActivity;

    private static BaseApplication mInstance;
    /**
     * The instance is stored from the constructor, so getInstance works even before onCreate runs.
     */
    public BaseApplication() {
        mInstance = BaseApplication.this;
    }
    public static BaseApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        try{
            // Runs before super.attachBaseContext, so the base context is not yet attached. Any
            // exception is printed and startup continues.
            HookUtil.attachContext();
        }catch(Exception e){
            e.printStackTrace();
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        // The values come from the application resources, so they reflect the display as it was at
        // process start.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        AppDatabase.init(BaseApplication.this);       // 本地化存储数据
        Toaster.init(BaseApplication.this);
        Toaster.setDebugMode(false);
        KLog.init(false, "KLog");// log 打印日志
        AppConfig.df = Utils.getAppChannel(); //渠道号的设置
        // Registered in onCreate, before any activity starts, so mStartedActivityCount starts from zero.
        registerActivityLifecycleCallbacks(this);

        // 装配字体缓存
        List<SubtitleFont> fontList = new ArrayList<>();
        List<TextBean> fontBeanList = DataManager.getInstance().getFontList();
        for (TextBean bean : fontBeanList) {
            // The font title is passed as both name and title, so initRegisterFonts writes each
            // font to the cache directory under its title.
            fontList.add(new SubtitleFont(bean.ttfId, bean.title, bean.title));
        }
        initRegisterFonts(BaseApplication.this, fontList);

        //视频引擎
        initVideo();
    }


    /**
     * The listener runs before each activity is adapted and picks design sizes from that activity.
     * A large screen in a large window gets 1768x867, a large screen in a smaller window gets
     * 867x414, and both turn off dp/sp adaptation. Every other screen gets 414x867 with dp/sp
     * adaptation turned on.
     */
    private void initAutoSize() {
        // UI适配方案
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object object, Activity activity) {
                // A null activity leaves the previously set design size in place.
                if (activity == null) return;

                int[] windowSize = new int[] { activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels };
                KLog.d("windowSize[0] = " + windowSize[0] + " ;windowSize[0] = " + windowSize[1]);
                KLog.d("ScreenUtils.isLargeScreen(activity) = " + ScreenUtils.isLargeScreen(activity));
                if (ScreenUtils.isLargeScreen(activity)) {
                    KLog.d("ScreenUtils.isLargeWindow(activity) = " + ScreenUtils.isLargeWindow(activity));
                    if (ScreenUtils.isLargeWindow(activity)) {
                        KLog.d("setDesignSize 1768 867");
                        AutoSizeConfig.getInstance()
                                .setCustomFragment(false)
                                .setLog(false)
                                .getUnitsManager()
                                .setSupportSP(false)
                                .setSupportDP(false)
                                .setDesignSize(1768, 867); // 手机横向 width > height，根据当前的设计稿大小进行适配
                    } else {
                        KLog.d("setDesignSize 867 414");
                        AutoSizeConfig.getInstance()
                                .setCustomFragment(false)
                                .setLog(false)
                                .getUnitsManager()
                                .setSupportSP(false)       // 不支持字体大小适配
                                .setSupportDP(false)       // 不支持尺寸适配
                                .setDesignWidth(windowSize[0])    // 默认按照设计图宽度进行适配，设备横向就按照设计图高度进行适配
                                .setDesignHeight(windowSize[1])   // 默认按照设计图高度进行适配，设备横向就按照设计图宽度进行适配
                                .setDesignSize(867, 414); // 平板，pad， width < height，根据当前的设计稿大小进行适配
                    }
                } else {
                    KLog.d("setDesignSize 414 867");
                    AutoSizeConfig.getInstance()
                            .setCustomFragment(false)
                            .setLog(false)
                            .getUnitsManager()
                            .setSupportSP(true)       // 默认支持字体大小适配
                            .setSupportDP(true)       // 默认支持尺寸适配
                            .setDesignWidth(windowSize[0])    // 默认按照设计图宽度进行适配，设备横向就按照设计图高度进行适配
                            .setDesignHeight(windowSize[1])   // 默认按照设计图高度进行适配，设备横向就按照设计图宽度进行适配
                            .setDesignSize(414, 867); // 手机, width < height，根据当前的设计稿大小进行适配
                }

            }

            @Override
            public void onAdaptAfter(Object object, Activity activity) {
            }
        });

    }


    private void initVideo() {
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);  // 使用Exo2解码
        ExoSourceManager.setSkipSSLChain(false); // https视频源素材使用系统默认证书校验
        // Sets the GSYVideoPlayer render type to 2 for all players created after this point.
        GSYVideoType.setRenderType(2);
    }

    /**
     * 遍历需要注册的字体:
     *     1. 从raw文件夹解析字体到缓存目录;
     *     2. 设置字体文件夹地址应和第一步生成字体的文件夹地址相同
     *
     * @param context 应用上下文
     * @param fontList 传入需要注册字体的二元组(SubtitleFont)
     */
    public void initRegisterFonts(Context context, List<SubtitleFont> fontList) {
        KLog.d("initRegisterFonts: from raw's ttf resource file");
        // Each font is copied to the cache directory and the fonts are then registered once. Null
        // entries and entries with an empty name or title are skipped. A font that fails to copy
        // is logged and left out without stopping the others. Two fonts with the same name share a
        // file, so the later one overwrites the earlier.
        try {
            HashMap<String, String> fontsNameAndTitle = new HashMap<>();
            int fontsCnt = fontList.size();
            for (int i = 0; i < fontsCnt; i++) {
                SubtitleFont subtitleFont = fontList.get(i);
                if (subtitleFont != null) {
                    KLog.d("initRegisterFonts: 准备添加字体:" + subtitleFont.toString());
                    if (!TextUtils.isEmpty(subtitleFont.getFontName()) && !TextUtils.isEmpty(subtitleFont.getFontTitle())) {
                        // 从resource中创建资源文件到缓存目录
                        try {
                            File file = new File(context.getCacheDir(), subtitleFont.getFontName());
                            FileUtil.rawResourceToFile(context.getResources(), subtitleFont.getTtfRawId(), file);
                            fontsNameAndTitle.put(subtitleFont.getFontName(), subtitleFont.getFontTitle());
                            KLog.d("initRegisterFonts: 已经添加字体:" + subtitleFont.toString());
                        } catch (Exception e) {
                            KLog.e("initRegisterFonts: exception:" + e);
                        }
                    }
                }
            }

            // 使用字体文件所在父路径注册字体目录
            List<String> fontDirectoryList = Arrays.asList("/system/fonts", context.getCacheDir().getAbsolutePath());

            // Any exception from the whole routine, including registration, is only logged, so
            // startup goes on without the custom fonts.
            FFmpegKitConfig.setFontDirectoryList(context, fontDirectoryList, Collections.emptyMap());
        } catch (Exception e) {
            KLog.e("registerFonts: exception:" + e);
        }
    }

    /**
     * @return 配置项
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.sdkEvents = new SDKEvents();
        // The factory returns the permission-request event for event type 5 and null for every
        // other type.
        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int eventType) {
                if (eventType == 5) {
                    return new QyRequestPermissionEvent(BaseApplication.getInstance());
                }
                return null;
            }
        };
        return options;
    }

    /**
     * The numbered order matters. The hook provider comes first, the Umeng pre-init comes before
     * the full init, and the base config is built last by initMySdk. If MySdk has no base config
     * afterwards, or any step after initMySdk throws, the process restarts through restartApp.
     */
    public void initSDK() {
        //1 HOOK初始化
        HookUtil.initProvider(this);
        //2 友盟预初始化
        UMConfigure.preInit(BaseApplication.this, "YOUR_UMENG_APP_KEY", Utils.getAppChannel());
        //3 rxhttp显示网络请求
        initRxHttp();
        // 4 初始化自适应屏幕的框架
        initAutoSize();
        //5 上下拉刷新初始化
        Utils.setRefreshHeaderAndFooter();
        //6 友盟初始化
        Utils.UMInit(context);
        //7 七鱼客服
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(this));
        //8 Hawk缓存数据
        Hawk.init(this).setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSharedPrefStorage(this))
                .setLogLevel(LogLevel.NONE).build();
        //9 埋点各种
        initMySdk();

        try {
            if (MySdk.getInstance().getBaseConfig() == null) {
                getInstance().restartApp();
            }
            // 引力波初始化
            GravityEngineHelper.initGravityEngineSDK(this,false);
        } catch (Exception e) {
            getInstance().restartApp();
        }
    }

    // 各种配置
    public void initMySdk() {
        //将包名，gitHash等基本信息存入内存中
        AppInfo.getInstance().init();
        // The fields are filled from AppInfo, the channel and the current user before MySdk.init,
        // because the comment below requires them to be set first.
        BaseConfig baseConfig = new BaseConfig();
        // 签名
        baseConfig.setSha1(AppInfo.getInstance().getSha1());

        // 渠道号，友盟渠道号
        baseConfig.setDf(AppConfig.df);
        // 用户ID
        baseConfig.setUserid(UserBizInfo.instance().userid);
        // 用户登入token
        baseConfig.setSid(UserBizInfo.instance().sid);
        // 备注
        baseConfig.setDeviceid(AppInfo.getInstance().getDeviceid());
        baseConfig.setOsid(AppInfo.getInstance().getOsid());
        baseConfig.setLg(AppInfo.getInstance().getLg());
        // 版本信息
        baseConfig.setVersion(AppInfo.getInstance().getVersion());
        baseConfig.setVersion(AppInfo.getInstance().getVersion());

        baseConfig.setUa(AppInfo.getInstance().getUa());
        baseConfig.setAp("wifi");
        // 应用id
        baseConfig.setAppid("andczl");
        baseConfig.setUag(AppInfo.getInstance().getUag());
        // 备注
        baseConfig.setImei("");
        baseConfig.setIp("");
        baseConfig.setIdfa("");
        baseConfig.setDebug(false);

        // trackId is cached in AppConfig, so AdUtils is called only while it is still empty. A
        // failure is logged and the config keeps no track id.
        try {
            if (StringUtil.isEmpty(AppConfig.trackId)) {
                AppConfig.trackId = AdUtils.getTrackId(BaseApplication.getInstance(), "com.velleria.czl");
            }
            baseConfig.setTrackId(AppConfig.trackId);
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }

        baseConfig.setAdUrl(GrayControlManager.instance().getAdUrl());

        // 参数都设置好后执行，请确保请求URL不为空
        MySdk.getInstance().init("andczl", baseConfig);
        // The callback runs when the OAID is known. It stores the OAID in the static field and in
        // AppConfig before setDeviceIdFromOaid reads it, derives deviceId only for a non-empty
        // value, and always goes on to initAppConvert.
        MySdk.getInstance().initOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                BaseApplication.oaid = oaid;
                AppConfig.oaid =BaseApplication.oaid;
                KLog.d("oaid:: "+oaid);
                if(!StringUtil.isEmpty(oaid)){
                    setDeviceIdFromOaid();
                }
                initAppConvert();
                MySdk.getInstance().getTracker("appTracker", false);
                OaidHelper.setOaid(context,oaid);//此外这个包 oneid过滤OAID的时候需要oaid非空才可以
            }
        });

        // The Android id and its MD5 are set after init and after the OAID callback is registered;
        // initAppConvert sets them again later.
        baseConfig.setAndroidid(Utils.getAndroidId());
        baseConfig.setAndroididmd5(MD5Util.md5(Utils.getAndroidId()));
    }

    /**
     * Retry counter for initAppConvert. It is never reset, so the 10-retry budget covers the whole
     * process.
     */
    int mAndroidIdFrequency = 0;

    private void initAppConvert() {
        KLog.d("initAppConvert" + Thread.currentThread().getName());

        final String androidId = Utils.getAndroidId();
        // androidId 为空时最多重试 10 次，每次间隔 1 秒
        if (com.velleria.czl.utils.StringUtil.isEmpty(androidId)) {
            // While the Android id is empty, this retries every second. After the tenth retry,
            // about 10 s later, it goes ahead with the empty id and skips the MD5.
            if (mAndroidIdFrequency < 10) {
                mAndroidIdFrequency++;
                postDelayed(()-> {
                    initAppConvert();
                } , 1000);
                return;
            }
        }

        // Refreshes user id, sid and Android id on the shared base config, then writes the whole
        // config as JSON into the tracker's app id. Any failure here is rethrown as a
        // RuntimeException.
        post(()-> {
            try {
                MySdk.getInstance().getBaseConfig().setUserid(UserBizInfo.instance().userid);
                MySdk.getInstance().getBaseConfig().setSid(UserBizInfo.instance().sid);
                MySdk.getInstance().getBaseConfig().setAndroidid(androidId);
                if (com.velleria.czl.utils.StringUtil.isNotEmpty(androidId)) {
                    MySdk.getInstance().getBaseConfig().setAndroididmd5(MD5Util.md5(androidId));
                }
                if (Snowplow.getTracker("appTracker") != null) {
                    Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(MySdk.getInstance().getBaseConfig()));
                } else {
                    KLog.e("Snowplow.getDefaultTracker() is null");
                }
                GravityEngineHelper.initDeviceIdId(androidId);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // 字节转化初始化
            BDConvertConfig bdConvertConfig = new BDConvertConfig();
            bdConvertConfig.setAutoSendLaunchEvent(true); // 设置是否发送自动事件
            bdConvertConfig.setEnableLog(false); // 设置是否开启sdk的调试模式
            bdConvertConfig.setPlaySessionEnable(true); // 是否播放 session id
            bdConvertConfig.setEnableOAID(true); // 开启OAID
            // The callback reads the static oaid each time it is called, so it returns the latest
            // stored value. The Android id callback returns the value captured at the time of this
            // call.
            bdConvertConfig.setCustomOaidCallback( () -> {
                KLog.d("setCustomOaidCallback oaid = " + oaid);
                return oaid;
            });

            bdConvertConfig.setCustomAndroidIDCallback(()->{
                KLog.d("setCustomAndroidIDCallback Utils.getAndroidId() = " + androidId);
                return androidId;
            });
            BDConvert.INSTANCE.init(getInstance(), bdConvertConfig);
        });
    }


    // 网络请求配置
    private void initRxHttp() {
        // RxHttp 初始化
        RxHttpPlugins.init(RxHttpUtils.getDefaultOkHttpClient())
                .setDebug(false, true, 2)
                .setCache(new File(CommonConfig.getCachePath()), 1024 * 500, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .setOnParamAssembly(new Consumer<Param<?>>() {
            @Override
            public void accept(Param<?> param) {
                // Adds the shared "base" parameter to every request that RxHttp builds.
                param.add("base",RxHttpUtils.getBase());
            }
        });

    }

    private static String deviceId;
    private static String oaid;
    public static String honor_oaid;

    /**
     * Appends the current OAID, with a formatted time and a millisecond timestamp, to the stored
     * OAID history before deriving deviceId. An OAID longer than 50 characters is replaced by its
     * MD5, and a shorter one is used as is.
     */
    private void setDeviceIdFromOaid() {
        //更新数据
        List<PersonalInfo> oaidListTemp = PersonalUtils.getInstance().getPrivateList(PersonalUtils.OAID);

        PersonalInfo info = new PersonalInfo();
        info.time = TimeUtil.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy年MM月dd日  HH:mm:ss");
        info.content = oaid;
        info.timestamp = System.currentTimeMillis() + "";

        oaidListTemp.add(info);
        PersonalUtils.getInstance().setPrivateInfo(PersonalUtils.OAID, oaidListTemp);

        if (!StringUtil.isEmpty(oaid)) {
            if (oaid.length() > 50) {
                deviceId = MD5Util.md5(oaid);
            } else {
                deviceId = oaid;
            }
        }
    }


    /**
     * Returns null until the OAID callback has delivered a non-empty OAID; getDeviceId_2 returns
     * the same value.
     */
    public static String getDeviceIdStr() {
        return deviceId;
    }

    /**
     * Reads the OAID from the MySdk base config and returns "-1" if that lookup throws, for
     * example before the config exists.
     */
    public static String getOaid() {
        try {
            return MySdk.getInstance().getBaseConfig().getOaid();
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }
        return "-1";
    }

    public static String getDeviceId_2() {
        return deviceId;
    }


    class MyTimerTask extends TimerTask {

        public MyTimerTask() {
        }

        @Override
        public void run() {
            // Runs on the Timer thread once the background delay has passed.
            mRestartFlay = true;
        }

    }


    /**
     * True while at least one activity is between onActivityStarted and onActivityStopped.
     */
    public boolean isInFront() {
        return mStartedActivityCount > 0;
    }

    public void setRefresh(boolean refresh) {
        this.mRefreshFlay = refresh;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!mActivitys.contains(activity)) {
            mActivitys.add(activity);
        }
        mStartedActivityCount++;
        // Returning to the foreground before the delay ends cancels the pending MyTimerTask, so
        // the restart flag stays false.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Classes are compared by simple name, so any class named SplashActivity counts as the
        // splash.
        if (!activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())) {
            mActivity = activity;
        } else {
            mActivity = null;
        }
        // The gray-control config is refreshed once per request, on the next activity start after
        // setRefresh(true).
        if (mRefreshFlay) {
            GrayControlManager.instance().refresh(null);
            mRefreshFlay = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    public void finishAll() {
        if (mActivitys != null && mActivitys.size() > 0) {
            for (Activity activity : mActivitys) {
                // finishAffinity also finishes the activities below this one in the same task. The
                // list is cleared afterwards rather than through onActivityDestroyed.
                activity.finishAffinity();
                activity.finish();
            }
        }
        mActivitys.clear();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedActivityCount--;
        // Reaching zero means the app has moved to the background. The timer is scheduled with
        // getSplashAdRefreshTime as a delay in milliseconds.
        if (mStartedActivityCount == 0) {
            //如果mFinalCount ==0，说明是前台到后台
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new MyTimerTask(), GrayControlManager.instance().getSplashAdRefreshTime());
            mRestartFlay = false;

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivitys.remove(activity);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    public void restartApp() {
        try {
            //退出前取消全部注册
            unregisterActivityLifecycleCallbacks(this);
            finishAll();//调用全部退出
            Intent intent = new Intent(this, SplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The process is killed right after startActivity, so the splash opens in a new
            // process.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
