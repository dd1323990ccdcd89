/*
 * Loads the stored JSON answer once when the singleton is built, then serves every getter from a
 * single in-memory JSONObject that refresh replaces whole after a usable server answer. Parsing
 * does not throw: an empty or malformed string becomes an empty object, and the getters then fall
 * back to their defaults. The getInt, getLong, getString and getBoolean helpers all read that one
 * field, so a refresh changes later reads without leaving a half-filled config. No call order is
 * needed, because getters work before any refresh, using the stored copy or the defaults.
 */
package com.velleria.czl.manager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灰度配置管理
 * The server's switches and limits (1145 GrayControl). The last answer is kept in SPUtils under
 * "gray_control", so a start without network uses the previous values. Each getter reads the key
 * of the same name from the answer's top level (getPPTBaseUrl reads "PPTBaseUrl", isMarkdown
 * "markdown"); a missing or unreadable key gives the getter's default.
 */
public class GrayControlManager {
    private static final String SP_KEY = "gray_control";
    private static volatile GrayControlManager mInstance;
    /**
     * Volatile so that a replacement made in the network callback is seen by getters on other
     * threads; the object is only ever swapped, never edited in place.
     */
    private volatile JSONObject mConfig;

    private GrayControlManager() {
        // With nothing stored, the "" default parses to an empty object, so every getter returns
        // its default until a refresh succeeds.
        mConfig = parse((String) SPUtils.get(SP_KEY, ""));
    }

    public static GrayControlManager instance() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // building an instance, and the volatile field keeps a half-built one from being seen.
        if (mInstance == null) {
            synchronized (GrayControlManager.class) {
                if (mInstance == null) {
                    mInstance = new GrayControlManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 刷新灰度配置
     * A successful answer replaces the kept one; a failure keeps it. The listener, which may be
     * null, is told in both cases, on the main thread.
     */
    public void refresh(RefreshListener listener) {
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1145", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject config = parse(result);
                // An answer that parses to an empty object, whether empty, malformed or "{}", is
                // neither applied nor stored, so the previous config survives.
                if (config.length() > 0) {
                    mConfig = config;
                    // The raw answer is stored as received, and the constructor parses it again on
                    // the next start.
                    SPUtils.put(SP_KEY, result);
                }
                if (listener != null) {
                    listener.finish();
                }
            }

            @Override
            public void onFailed(String result) {
                // A failure leaves both mConfig and the stored copy unchanged, so the getters keep
                // the last good values.
                KLog.d("GrayControl " + result);
                if (listener != null) {
                    listener.finish();
                }
            }
        });
    }

    private static JSONObject parse(String json) {
        if (StringUtil.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private int getInt(String key, int def) {
        // optInt converts numeric strings and truncates decimals, so "3000" gives 3000 and 2.7
        // gives 2, while a non-numeric value gives def.
        return mConfig.optInt(key, def);
    }

    private long getLong(String key, long def) {
        return mConfig.optLong(key, def);
    }

    private String getString(String key, String def) {
        // Non-string values come back in text form, so a stored 5 is returned as "5".
        return mConfig.optString(key, def);
    }

    /**
     * Accepts true/false or the strings "1"/"0".
     */
    private boolean getBoolean(String key, boolean def) {
        // opt returns null only when the key is absent, and only that case returns def at this
        // point.
        Object value = mConfig.opt(key);
        if (value == null) {
            return def;
        }
        // Numbers and strings are compared through their text, so both 1 and "1" give true here.
        if ("1".equals(String.valueOf(value))) {
            return true;
        }
        if ("0".equals(String.valueOf(value))) {
            return false;
        }
        // This handles true/false and the strings "true"/"false"; any other value, such as "yes"
        // or 2, gives def.
        return mConfig.optBoolean(key, def);
    }

    /**
     * 统一事件上报地址
     */
    public String getAdUrl() {
        return getString("adUrl", "");
    }

    /**
     * 广告事件上报的 addf 参数
     */
    public String getAdDef() {
        return getString("adDef", "");
    }

    /**
     * PPT 生成页地址前缀，调用方在后面拼页面类型
     */
    public String getPptPreview() {
        return getString("pptPreview", "");
    }

    /**
     * PPT 模板文件、封面地址前缀
     */
    public String getPPTBaseUrl() {
        return getString("PPTBaseUrl", "");
    }

    /**
     * 推文文案最大字数
     */
    public int getMaxTextSize() {
        return getInt("maxTextSize", 2000);
    }

    /**
     * 降AIGC文本最大字数
     */
    public int getAigcMaxTextSize() {
        return getInt("aigcMaxTextSize", 2000);
    }

    /**
     * 文案提取音视频大小上限，字节
     */
    public long getExtractCopyFileSize() {
        // The default is 100 × 1024 × 1024 = 104857600 bytes (100 MiB).
        return getLong("extractCopyFileSize", 100L * 1024 * 1024);
    }

    /**
     * 文案提取音视频时长上限，毫秒
     */
    public long getExtractCopyFileTime() {
        // The default is 60 × 60 × 1000 = 3600000 ms, one hour.
        return getLong("extractCopyFileTime", 60L * 60 * 1000);
    }

    /**
     * 文档类功能的文件大小上限，字节
     */
    public int getFileGenerationFileSize() {
        // The default is 10 × 1024 × 1024 = 10485760 bytes, read as an int.
        return getInt("fileGenerationFileSize", 10 * 1024 * 1024);
    }

    /**
     * 工具页数据版本，变化时重新拉取工具列表
     */
    public int getToolsPageDataVersion() {
        return getInt("toolsPageDataVersion", 0);
    }

    /**
     * 主播列表版本，大于本地版本时重新下载；本地默认 1
     */
    public int getAnchorDetailVersion() {
        return getInt("anchorDetailVersion", 1);
    }

    /**
     * 主播列表文件地址
     */
    public String getAnchorDetailUrl() {
        return getString("anchorDetailUrl", "");
    }

    /**
     * true 使用在线客服，false 使用企业微信客服页
     */
    public boolean customerService() {
        return getBoolean("customerService", false);
    }

    /**
     * 显示在线客服入口的渠道；未配置时为空列表
     */
    public List<String> customerServiceChannelList() {
        List<String> list = new ArrayList<>();
        // This is null when the key is absent or is not an array, and the list is then left empty.
        JSONArray array = mConfig.optJSONArray("customerServiceChannelList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Non-string elements come back in text form, so a channel given as 3 becomes "3".
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * 图片成片时每张图显示的秒数
     */
    public int getSinglePictureShowsTheDuration() {
        return getInt("singlePictureShowsTheDuration", 3);
    }

    /**
     * 非会员拍照识字免费次数
     */
    public int getPictureFreeTime() {
        return getInt("pictureFreeTime", 3);
    }

    /**
     * 违规多少次后封号
     */
    public int getBanNum() {
        return getInt("banNum", 3);
    }

    /**
     * 分享小程序页面路径
     */
    public String shareWxSmallPath() {
        return getString("shareWxSmallPath", "");
    }

    /**
     * 文案提取历史记录条数
     */
    public int getRecognizerNumbers() {
        return getInt("recognizerNumbers", 10);
    }

    /**
     * 最低可用版本号；"0" 表示不限制
     */
    public String getNextVersionCode() {
        return getString("nextVersionCode", "0");
    }

    /**
     * 最新版本号；"0" 表示无新版本
     */
    public String getNewVersionCode() {
        return getString("newVersionCode", "0");
    }

    public String getNewVersionDesc() {
        return getString("newVersionDesc", "");
    }

    /**
     * 新版本安装包地址
     */
    public String getNewVersionUrl() {
        return getString("newVersionUrl", "");
    }

    /**
     * 推文可选图片张数上限
     */
    public int getMaxImageCount() {
        return getInt("maxImageCount", 20);
    }

    /**
     * 音频转文字时长上限，毫秒
     */
    public long getMaxAudioToTextDuration() {
        return getLong("maxAudioToTextDuration", 60L * 60 * 1000);
    }

    /**
     * 优惠券倒计时长度，秒
     */
    public int getCoupouTime() {
        // The default is 24 × 3600 = 86400 seconds, one day.
        return getInt("coupouTime", 24 * 3600);
    }

    /**
     * 阿里 token 提前刷新的秒数
     */
    public int getAliTokenInvaildTime() {
        return getInt("aliTokenInvaildTime", 600);
    }

    public boolean isShowWechatPay() {
        return getBoolean("showWechatPay", true);
    }

    public boolean isNewYearCoupon() {
        return getBoolean("newYearCoupon", false);
    }

    /**
     * PPT 大纲是否按 markdown 显示
     */
    public boolean isMarkdown() {
        return getBoolean("markdown", false);
    }

    /**
     * 视频二创文件大小上限，字节
     */
    public long getVideoSecondCreationSize() {
        return getLong("videoSecondCreationSize", 100L * 1024 * 1024);
    }

    /**
     * PPT 模板每日下载次数
     */
    public int getTemplateDownloadLimit() {
        return getInt("templateDownloadLimit", 10);
    }

    /**
     * 办公素材每日下载次数
     */
    public int getMaterialDownloadLimit() {
        return getInt("materialDownloadLimit", 10);
    }

    /**
     * 切到后台多久后重新展示开屏，毫秒
     */
    public long getSplashAdRefreshTime() {
        // The default is 5 × 60 × 1000 = 300000 ms, five minutes.
        return getLong("splashAdRefreshTime", 5L * 60 * 1000);
    }

    /**
     * 配音计价的默认单价
     */
    public int getRecordPrice() {
        return getInt("recordPrice", 1);
    }

    /**
     * 电脑版地址
     */
    public String getPcLink() {
        return getString("pcLink", "");
    }

    /**
     * 在线音乐列表版本
     */
    public int getOnlineMusicCount() {
        return getInt("onlineMusicCount", 0);
    }

    /**
     * 会员权益说明图
     */
    public String getEquityShowPicUrl() {
        return getString("equityShowPicUrl", "");
    }

    /**
     * 商品列表版本，大于本地版本时重新拉取
     */
    public int getChargeVersion() {
        return getInt("chargeVersion", 0);
    }

    /**
     * Passed to refresh, which calls finish after both a success and a failure, so a waiting
     * screen can always go on.
     */
    public interface RefreshListener {
        void finish();
    }
}
