package com.velleria.czl.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.mine.PreLoginActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.activity.permission.PermissionActivity;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.TokenManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.HistoryFileInfoBean;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.interfaces.OnCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.hjq.toast.Toaster;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 常用工具：尺寸换算、网络、渠道、版本、设备 id、对话框提示、登录/会员/权限/客服跳转、次数判断等
 */
public class Utils {

    /**
     * 相册选图（PickerActivity）的请求码，与各页面 onActivityResult 中的 900 对应
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 900;

    // ---------------------------------------------------------------- 尺寸 / 屏幕

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕宽高 {width, height}（px）
     */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * Pads the top of the page's root view by the status bar height, for pages drawn under a
     * transparent status bar.
     */
    public static void setStatusBar(Activity activity, View rootView) {
        if (activity == null || rootView == null) {
            return;
        }
        int height = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        rootView.setPadding(rootView.getPaddingLeft(), height, rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 文本框内容是否可以竖直滚动（内容高于可显示区域）
     */
    public static boolean canVerticalScroll(TextView textView) {
        if (textView == null || textView.getLayout() == null) {
            return false;
        }
        int scrollY = textView.getScrollY();
        int scrollRange = textView.getLayout().getHeight();
        int scrollExtent = textView.getHeight() - textView.getCompoundPaddingTop() - textView.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /**
     * TextView 上方的图片；width/height 为 -1 时用图片本身的大小
     */
    public static void setTopDrawable(Context context, TextView textView, int resId, int width, int height) {
        Drawable drawable = sizedDrawable(context, resId, width, height);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * TextView 左侧的图片；width/height 为 -1 时用图片本身的大小
     */
    public static void setLeftDrawable(Context context, TextView textView, int resId, int width, int height) {
        Drawable drawable = sizedDrawable(context, resId, width, height);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    private static Drawable sizedDrawable(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            int w = width == -1 ? drawable.getIntrinsicWidth() : width;
            int h = height == -1 ? drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, w, h);
        }
        return drawable;
    }

    // ---------------------------------------------------------------- 应用 / 设备信息

    public static boolean isHasNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 渠道号：application 的 meta-data UMENG_CHANNEL，没有时为 "official"
     */
    public static String getAppChannel() {
        try {
            Context context = BaseApplication.getInstance();
            Object channel = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get("UMENG_CHANNEL");
            if (channel != null && !StringUtil.isEmpty(channel.toString())) {
                return channel.toString();
            }
        } catch (Exception e) {
            // 没有 meta-data
        }
        return "official";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            Context context = BaseApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Device id: the OAID-based id once known (BaseApplication.getDeviceIdStr()), otherwise a
     * random id made once and kept in CommonConfig.getDevicePath().
     */
    public static String getDeviceId(Context context) {
        String id = BaseApplication.getDeviceIdStr();
        if (!StringUtil.isEmpty(id)) {
            return id;
        }
        String path = CommonConfig.getDevicePath();
        String saved = FileUtil.readTxt(path).trim();
        if (!StringUtil.isEmpty(saved)) {
            return saved;
        }
        String random = UUID.randomUUID().toString().replace("-", "");
        FileUtil.saveFile(path, random, false);
        return random;
    }

    /**
     * 请求 base 信息（AIDrawRequest 用），与 RxHttpUtils.getBase() 相同
     */
    public static JSONObject getBaseInfo() {
        return new JSONObject(RxHttpUtils.getBase());
    }

    // ---------------------------------------------------------------- 地址

    public static String getPricacyUrl() {
        return RxHttpUtils.baseUrl + "/agreement/privacy.html";
    }

    public static String getUserStatementUrl() {
        return RxHttpUtils.baseUrl + "/agreement/user.html";
    }

    /**
     * 会员协议
     */
    public static String getAgreementUrl() {
        return RxHttpUtils.baseUrl + "/agreement/vip.html";
    }

    /**
     * 自动续费协议
     */
    public static String getAutoCostUrl() {
        return RxHttpUtils.baseUrl + "/agreement/autorenew.html";
    }

    // ---------------------------------------------------------------- 初始化

    /**
     * 创建存储根目录
     */
    public static void initSDCard() {
        CommonConfig.initRootPath();
    }

    /**
     * 创建作品、音乐、配置目录
     */
    public static void createDirectory() {
        FileUtil.createDir(CommonConfig.getWorksPath());
        FileUtil.createDir(CommonConfig.getMusicPath());
        FileUtil.createDir(CommonConfig.getConfPath());
    }

    /**
     * 创建缓存目录
     */
    public static void createCacheDirectory() {
        FileUtil.createDir(CommonConfig.getWorksCachePath());
        FileUtil.createDir(CommonConfig.getCachePath());
    }

    /**
     * 定时刷新接口 token（TokenManager，每 30 分钟检查一次）
     */
    public static void initAccessToken() {
        TokenManager.getInstance().refreshToken();
    }

    /**
     * true while the stored token has not expired; otherwise a new token is requested and false
     * is returned.
     */
    public static boolean checkTokenStatus() {
        long expires = (long) SPUtils.get("token_expires_time", 0L);
        if (!StringUtil.isEmpty((String) SPUtils.get("access_token", "")) && expires > System.currentTimeMillis() / 1000) {
            return true;
        }
        TokenManager.getInstance().requestToken(true);
        Toaster.show("网络异常，请稍后重试");
        return false;
    }

    /**
     * The Umeng SDK is set up by BaseApplication's preInit; there is nothing more to start here.
     */
    public static void UMInit(Context context) {
    }

    /**
     * The refresh header/footer of the lists are set in the layouts; nothing global is set.
     */
    public static void setRefreshHeaderAndFooter() {
    }

    // ---------------------------------------------------------------- 数值 / 文本

    /**
     * One clock per interval: callers with the same interval guard the same kind of action (800 a
     * request of NetRequestUtil/TwRequestUtils, 5000 opening a result screen, 2000 a chat question,
     * 1000 a photo, 500 the VIP tip), so a request does not count as a tap on a result screen.
     */
    private static final Map<Integer, Long> sClickTimes = new HashMap<>();

    /**
     * 重复点击：true when the previous call with the same interval came less than interval ms
     * before. Every call moves its interval's clock, so a repeat is measured from the previous
     * attempt (the request whose params NetRequestUtil/TwRequestUtils compare). A call at the same
     * instant as the previous one is the same action (writeRequest checks twice per request).
     */
    public static synchronized boolean isFastDoubleClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = sClickTimes.put(interval, now);
        return last != null && now > last && now - last < interval;
    }

    /**
     * 按 pattern 格式化数字，如 setFormat("#.##", "12.345") → "12.35"；不是数字时原样返回
     */
    public static String setFormat(String pattern, String number) {
        try {
            return new DecimalFormat(pattern).format(new BigDecimal(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * v1 / v2，保留 scale 位小数（四舍五入）
     */
    public static float div(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 只含字母和数字
     */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("^[a-zA-Z0-9]+$");
    }

    /**
     * 去掉语音合成念不出的符号（保留中英文、数字、常用标点和空白）
     */
    public static String filter(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("[^\\u4e00-\\u9fa5a-zA-Z0-9\\s，。！？、；：,.!?;:%\\[\\]\u79d2\\-]", "");
    }

    /**
     * 页面上显示的选项文字，null 为 ""
     */
    public static String getString(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * Marks the illegal words in red in the text shown by textView (every occurrence).
     */
    public static void illegalMessageCode(List<String> illegalTexts, TextView textView, String text) {
        if (textView == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (illegalTexts != null) {
            for (String word : illegalTexts) {
                if (StringUtil.isEmpty(word)) {
                    continue;
                }
                int index = text.indexOf(word);
                while (index >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + word.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = text.indexOf(word, index + word.length());
                }
            }
        }
        textView.setText(spannable);
    }

    /**
     * How many times background music of bgmDur must play to cover audioDur: after a delay of
     * delayDur, each loop takes bgmDur plus loopInvlDur; bgmContinueDur is the part of the music
     * already played. All durations in ms (float ones in seconds * 1000 already applied by the
     * caller's units); at least 1.
     */
    public static int getLoopTimes(Long audioDur, Long bgmDur, float delayDur, int loopInvlDur, float bgmContinueDur) throws IOException {
        if (audioDur == null || bgmDur == null || bgmDur <= 0) {
            throw new IOException("invalid duration");
        }
        double remain = audioDur - delayDur + bgmContinueDur;
        double loop = bgmDur + loopInvlDur;
        int times = (int) Math.ceil(remain / loop);
        return Math.max(times, 1);
    }

    /**
     * Scales the image down so its longer side is at most 4096 px and writes it as JPEG into
     * CommonConfig.getTmpPath(); a smaller or unreadable image gives path unchanged.
     */
    public static String maximumResolutionOfOneSideOfAnImage(String path) {
        final int max = 4096;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= max) {
            return path;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longer / (decode.inSampleSize * 2) >= max) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return path;
        }
        float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        String out = CommonConfig.getTmpPath() + System.currentTimeMillis() + ".jpg";
        FileUtil.saveBitmapToFile(scaled, out);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        bitmap.recycle();
        return out;
    }

    // ---------------------------------------------------------------- 本地记录

    /**
     * 记录最近使用的 PPT 模板（最新的在前，同 id 只留一个，最多 10 个，存于 "USED_TEMP_LIST"）
     */
    public static void saveUsedTemp(ListPptTemplateItemBean template) {
        if (template == null) {
            return;
        }
        List<ListPptTemplateItemBean> list = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        Iterator<ListPptTemplateItemBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            ListPptTemplateItemBean item = iterator.next();
            if (item != null && item.getId() != null && item.getId().equals(template.getId())) {
                iterator.remove();
            }
        }
        list.add(0, template);
        while (list.size() > 10) {
            list.remove(list.size() - 1);
        }
        SPUtils.put("USED_TEMP_LIST", GsonUtils.beanToJson(list));
    }

    /**
     * 仿写用过的文件（存于 "history_file_list"）
     */
    public static List<HistoryFileInfoBean> getHistoryFileList() {
        List<HistoryFileInfoBean> list = GsonUtils.jsonToList((String) SPUtils.get("history_file_list", "[]"), HistoryFileInfoBean.class);
        return list == null ? new ArrayList<>() : list;
    }

    public static void setHistoryFileList(List<HistoryFileInfoBean> list) {
        SPUtils.put("history_file_list", GsonUtils.beanToJson(list));
    }

    /**
     * Icons of the creation categories by title. None are mapped here, so the adapter uses its
     * default icon.
     */
    public static Map<String, Integer> getSortMap() {
        return new HashMap<>();
    }

    /**
     * Icons of the tools by id. None are mapped here, so the adapter uses its default icon.
     */
    public static Map<String, Integer> getToolsMap() {
        return new HashMap<>();
    }

    // ---------------------------------------------------------------- 次数 / 会员判断

    /**
     * Writing-count gate. type 1 AI writing, 2 senior, 3 original (as BizGetConsumeInfoRequest).
     * A VIP user within the day's limit gets onSuccess(TYPE_VIP_LIMIT), over it but with coins
     * onSuccess(TYPE_VIP_COIN), otherwise onFailure(TYPE_VIP_FAILURE). Anyone else needs a coin:
     * onSuccess(TYPE_NON_VIP_COIN) or onFailure(TYPE_NON_VIP_FAILURE).
     */
    public static void writeRequestHelp(int type, OnWriteRequestHelpListener listener) {
        int coin = CoinManager.getInstance().getCoin();
        if (ChargeManager.getInstance().isVip()) {
            int limit;
            int num;
            CommonSetting setting = CommonSetting.instance();
            if (type == 2) {
                limit = setting.getSeniorLimit();
                num = setting.getSeniorNum();
            } else if (type == 3) {
                limit = setting.getOriginalLimit();
                num = setting.getOriginalNum();
            } else {
                limit = setting.getAIWriteLimit();
                num = setting.getAIWriteNum();
            }
            if (num < limit) {
                listener.onSuccess(OnWriteRequestHelpListener.TYPE_VIP_LIMIT);
            } else if (coin > 0) {
                listener.onSuccess(OnWriteRequestHelpListener.TYPE_VIP_COIN);
            } else {
                listener.onFailure(OnWriteRequestHelpListener.TYPE_VIP_FAILURE);
            }
        } else if (coin > 0) {
            listener.onSuccess(OnWriteRequestHelpListener.TYPE_NON_VIP_COIN);
        } else {
            listener.onFailure(OnWriteRequestHelpListener.TYPE_NON_VIP_FAILURE);
        }
    }

    /**
     * true (after a toast) when a non-VIP user has no free uses left for copy extraction
     */
    public static boolean limitToRemoveCopyExtraction(ToastAction toastAction) {
        if (ChargeManager.getInstance().isVip() || CoinManager.getInstance().getCoin() > 0) {
            return false;
        }
        toastAction.toast("免费次数已用完，请开通会员");
        return true;
    }

    /**
     * true (after a toast and opening the VIP center) when a non-VIP user has no free uses left
     * for watermark removal
     */
    public static boolean limitToRemoveWatermark(Activity activity) {
        if (ChargeManager.getInstance().isVip() || CoinManager.getInstance().getCoin() > 0) {
            return false;
        }
        Toaster.show("免费次数已用完，请开通会员");
        goVipCenter(activity, 0);
        return true;
    }

    /**
     * 需要登录的工具：已登录时回调 callBack()，否则去登录
     */
    public static void userTools(Activity activity, OnCallBackListener listener) {
        if (!UserBizInfo.instance().isValid()) {
            goLogin(activity);
            return;
        }
        listener.callBack();
    }

    // ---------------------------------------------------------------- 跳转

    /**
     * 去登录（PreLoginActivity）
     */
    public static void goLogin(Context context) {
        startActivity(context, new Intent(context, PreLoginActivity.class));
    }

    /**
     * type 0: 会员中心；1: 加油包（会员次数不足时购买）
     */
    public static void goVipCenter(Context context, int type) {
        Class<?> target = type == 1 ? FuelBagActivity.class : VipCenterActivity.class;
        startActivity(context, new Intent(context, target));
    }

    /**
     * 权限申请页：tips 为每个权限的用途说明，permissions 为权限名，一一对应
     */
    public static void goPermission(Context context, ArrayList<String> tips, ArrayList<String> permissions) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putStringArrayListExtra("tips", tips);
        intent.putStringArrayListExtra("permissions", permissions);
        startActivity(context, intent);
    }

    /**
     * Customer service: Qiyu's online service (configured in BaseApplication), which needs login;
     * the source names the page it was opened from.
     */
    public static void goService(int type, Context context) {
        if (!UserBizInfo.instance().isValid()) {
            goLogin(context);
            return;
        }
        Unicorn.openServiceActivity(context, "在线客服", new ConsultSource(null, context.getClass().getSimpleName(), null));
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择图片：拍照（PictureSelectorUtils，请求码 10001）或相册（PickerActivity，请求码 900，单选）。
     * Without camera only the album is opened.
     */
    public static void choiceUpload(Activity activity, boolean camera) {
        if (!camera) {
            pickImage(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    dialog.dismiss();
                    if (which == 0) {
                        PictureSelectorUtils.openCamera(activity);
                    } else {
                        pickImage(activity);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void pickImage(Activity activity) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("select_mode", PickerConfig.PICKER_IMAGE);
        intent.putExtra("max_select_count", 1);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    // ---------------------------------------------------------------- 对话框

    /**
     * 两个按钮的提示框：左按钮回调 0，右按钮回调 1（listener 可为 null）
     */
    public static void showTip(Context context, String msg, String left, String right, OnItemsClickListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(left, (dialog, which) -> {
                    if (listener != null) {
                        listener.onItemsClick(0);
                    }
                })
                .setPositiveButton(right, (dialog, which) -> {
                    if (listener != null) {
                        listener.onItemsClick(1);
                    }
                })
                .show();
    }

    /**
     * 支付前确认：取消回调 0，确认支付回调 1。position 为所选套餐。
     */
    public static void showPayTip(Activity activity, int position, OnItemsClickListener listener) {
        showTip(activity, "确认购买所选套餐？购买后不支持退款。", "取消", "确认支付", listener);
    }

    /**
     * 文案确认：直接用当前文案生成（onNext），或先用 AI 生成文案（onAiText）；取消回调 cancel()
     */
    public static void showInputTextTip(Context context, String from, String text, OnCallBackListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("是否使用当前文案继续生成？")
                .setNeutralButton("取消", (dialog, which) -> listener.cancel())
                .setNegativeButton("AI生成文案", (dialog, which) -> listener.onAiText())
                .setPositiveButton("继续", (dialog, which) -> listener.onNext())
                .show();
    }

    /**
     * Explains a permission use: agreeing calls callBack(), refusing stores true under refuseKey.
     */
    public static void showRequestPermission(Context context, String msg, String refuseKey, OnCallBackListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("权限说明")
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton("拒绝", (dialog, which) -> {
                    SPUtils.put(refuseKey, true);
                    listener.cancel();
                })
                .setPositiveButton("同意", (dialog, which) -> listener.callBack())
                .show();
    }

    /**
     * Shares the mini-program page at path as a WeChat card titled title (at most the 512 characters
     * WeChat takes; none if null), with the app icon as its cover; WeChat versions without mini
     * programs open the app's site instead.
     */
    public static void shareWxSmall(Activity activity, String path, String title) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toaster.show("请先安装微信");
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = RxHttpUtils.baseUrl;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title != null && title.length() > 512 ? title.substring(0, 512) : title;
        msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        api.sendReq(req);
    }
}
