/*
 * Builds the OkHttp clients and the common request parameters used by the app's HTTP calls, and
 * turns numeric command codes into action names. Callers choose between a fresh client with the
 * base and encrypting interceptors, a fresh long-timeout client with no interceptors, or one
 * shared, lazily built client that pairs the base interceptor with the V9 encrypting interceptor.
 * getBase and getBaseV9 build a new parameter map on each call from AppInfo, UserBizInfo,
 * AppConfig and stored preferences, and first re-initialise AppInfo when a key value is empty. The
 * URL fields and the five lookup tables are static and shared by the whole process, and each table
 * is filled by a lookup that finds it empty.
 */
package com.velleria.czl.network.rxhttp;

import android.os.Build;
import android.text.TextUtils;

import com.velleria.czl.AppConfig;
import com.velleria.czl.AppInfo;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.utils.AdUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

/**
 * Every member, including the nested verifier class, is static, so the class is used only through
 * its name.
 */
public class RxHttpUtils {
    /**
     * These are public and non-final, so any code can reassign them and send later requests to a
     * different host.
     */
    public static String baseUrl = "https://biz.writer-app.example";
    public static String streamUrl = "https://ser.service-api.example";
    public static String pptUrl = "https://ser.service-api.example";
    public static String ttsUrl = "http://and1.voice-app.example";
    public static String bizUrl = "https://biz.service-api.example";
    public static String tuiWenUrl = "https://ser.service-api.example";
    /**
     * The five tables start empty and are filled by the matching *CmdStr method. Being final fixes
     * only the map object, so the entries added later stay for the life of the process.
     */
    private static final Map<String, String> BASE_MAP = new HashMap<>();
    private static final Map<String, String> WRIT_MAP = new HashMap<>();
    private static final Map<String, String> TWEET_MAP = new HashMap<>();
    private static final Map<String, String> TTS_MAP = new HashMap<>();
    private static final Map<String, String> PPT_MAP = new HashMap<>();

    /**
     * Returns a new client on every call, so each caller gets its own connection pool and
     * dispatcher rather than sharing those of getOkHttpClientV9.
     */
    public static OkHttpClient getDefaultOkHttpClient() {
        // Application interceptors run in the order they are added. BaseInterceptor sees the
        // outgoing request before DataEncryptInterceptor does, and the response passes back
        // through them in reverse order.
        return new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .addInterceptor(new BaseInterceptor())
                .addInterceptor(new DataEncryptInterceptor())
                .build();
    }


    /**
     * Doubles the 180-second limits of the other clients and adds no interceptors, so requests
     * made with it carry none of the changes that BaseInterceptor or the encrypting interceptors
     * make.
     */
    public static OkHttpClient getStreamOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(360, TimeUnit.SECONDS)
                .readTimeout(360, TimeUnit.SECONDS)
                .writeTimeout(360, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Shared instance behind getOkHttpClientV9. It is volatile so that a thread reading it outside
     * the lock sees a fully built client once another thread has published it.
     */
    private static volatile OkHttpClient okHttpClient = null;

    /**
     * Uses double-checked locking: the first call builds the client and every later call returns
     * the same instance.
     */
    public static OkHttpClient getOkHttpClientV9() {
        // Fast path: once the client exists, the method returns it without taking the lock.
        if (okHttpClient == null) {
            synchronized (RxHttpUtils.class) {
                // Checked again under the lock because another thread may have built the client
                // while this one waited. Without this check two clients could be built and the
                // second would overwrite the first.
                if (null == okHttpClient) {
                    // Same timeouts and BaseInterceptor as getDefaultOkHttpClient, but the second
                    // interceptor is DataEncryptInterceptorV9.
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .addInterceptor(new BaseInterceptor())
                            .addInterceptor(new DataEncryptInterceptorV9())
                            .build();

                }
            }
        }
        return okHttpClient;
    }

    /**
     * Builds a fresh map on each call, so a caller can add or remove entries without affecting
     * other requests. Most values are Strings, but deductGold is a Boolean, which is why the value
     * type is Object.
     */
    public static Map<String, Object> getBase() {
        Map<String, Object> paramsMap = new HashMap<>();
        // Read before the try block. It falls back to an empty string when no access_token has
        // been stored.
        String token = (String) SPUtils.get("access_token", "");

        try {
            // An empty sha1 is taken to mean AppInfo is not initialised yet, so init runs before
            // any of the AppInfo getters below are read.
            if (StringUtil.isEmpty(AppInfo.getInstance().getSha1())) {
                AppInfo.getInstance().init();
            }
            paramsMap.put("sha1", AppInfo.getInstance().getSha1());
            paramsMap.put("df", AppConfig.df);
            paramsMap.put("userid", UserBizInfo.instance().userid);
            paramsMap.put("sid", UserBizInfo.instance().sid);
            paramsMap.put("deviceid", AppInfo.getInstance().getDeviceid());
            paramsMap.put("osid", AppInfo.getInstance().getOsid());
            paramsMap.put("lg", "zh_hans");
            paramsMap.put("version", AppInfo.getInstance().getVersion());
            paramsMap.put("ua", AppInfo.getInstance().getUa());
            paramsMap.put("ap", "wifi");
            paramsMap.put("appid", "andczl");
            paramsMap.put("token", token);
            // Stored as an autoboxed Boolean rather than a String, unlike every other entry in
            // this map.
            paramsMap.put("deductGold", true);
            paramsMap.put("sign", AppInfo.getInstance().getSign());
            // Unix time in whole seconds as a decimal string. For example, 1700000000123 ms
            // becomes "1700000000", because integer division drops the milliseconds before the
            // concatenation.
            paramsMap.put("timestamp", System.currentTimeMillis() / 1000 + "");
            // This map sends apiVersion "7", while getBaseV9 sends "3" under the same key.
            paramsMap.put("apiVersion", "7");
            paramsMap.put("pid", "mix");
        } catch (Exception e) {
        }


        // If any getter throws, the empty catch stops the filling early. The method then returns
        // only the entries put before the failure instead of passing the error on.
        return paramsMap;
    }

    /**
     * String-valued variant of getBase. It sends "0" in place of an empty userid, oaid, unionid,
     * model or adtrackerid, takes the token and timestamp from AppInfo instead of preferences and
     * the clock, and sends a fixed osid of "and".
     */
    public static Map<String, String> getBaseV9() {
        Map<String, String> paramsMap = new HashMap<>();

        try {
            // Here an empty ua, not an empty sha1, is what triggers AppInfo.init.
            if (StringUtil.isEmpty(AppInfo.getInstance().getUa())) {
                AppInfo.getInstance().init();
            }
            paramsMap.put("sha1", AppInfo.getInstance().getSha1());
            paramsMap.put("df", AppConfig.df);
            // A null or empty userid is sent as "0", so the key never carries an empty value.
            paramsMap.put("userid", TextUtils.isEmpty(UserBizInfo.instance().userid) ? "0" : UserBizInfo.instance().userid);
            paramsMap.put("sid", UserBizInfo.instance().sid);
            paramsMap.put("deviceid", AppInfo.getInstance().getDeviceid());
            paramsMap.put("osid", "and");
            paramsMap.put("lg", "zh_hans");
            paramsMap.put("version", AppInfo.getInstance().getVersion());
            paramsMap.put("ua", AppInfo.getInstance().getUa());
            paramsMap.put("ap", "wifi");
            paramsMap.put("appid", "andczl");
            paramsMap.put("token", AppInfo.getInstance().getToken());
            paramsMap.put("sign", AppInfo.getInstance().getSign());
            // The timestamp comes from AppInfo's getTimeDifferenceValue rather than from
            // System.currentTimeMillis, and is turned into a String by concatenation.
            paramsMap.put("timestamp", AppInfo.getInstance().getTimeDifferenceValue() + "");
            paramsMap.put("apiVersion", "3");
            // Both spellings of the key are sent with the same value, so a reader of either casing
            // finds "3".
            paramsMap.put("apiversion", "3");

            // AppConfig.trackId works as a process-wide cache. The AdUtils lookup runs only while
            // the cache is empty, so once a non-empty id is found, later calls reuse it.
            if (StringUtil.isEmpty(AppConfig.trackId)) {
                AppConfig.trackId = AdUtils.getTrackId(BaseApplication.getInstance(), "com.velleria.czl");
            }

            // When the lookup still gives nothing, "0" is sent instead, so the adtrackerid key is
            // present either way.
            if (StringUtil.isNotEmpty(AppConfig.trackId)) {
                paramsMap.put("adtrackerid", AppConfig.trackId);
            } else {
                paramsMap.put("adtrackerid", "0");
            }
            paramsMap.put("pid", "mix");

            // A null or empty oaid is sent as "0". BaseApplication.getOaid is called a second time
            // to read the value actually sent.
            paramsMap.put("oaid", TextUtils.isEmpty(BaseApplication.getOaid()) ? "0" : BaseApplication.getOaid());
            paramsMap.put("unionid", TextUtils.isEmpty(UserBizInfo.instance().authUnionid) ? "0" : UserBizInfo.instance().authUnionid);
            // Build.MODEL is the platform's device model string, and it is sent as "0" only when
            // it is empty.
            paramsMap.put("model", !TextUtils.isEmpty(Build.MODEL) ? Build.MODEL : "0");
        } catch (Exception e) {
        }


        // As in getBase, an exception from any getter ends the filling early and the partial map
        // is returned.
        return paramsMap;
    }


    // Each *CmdStr method fills its code-to-action table on first use and looks the code up in it.
    public static String getBaseCmdStr(String cmd) {
        Map<String, String> baseMap = BASE_MAP;
        // Locking on the map itself makes the empty check and the fill one step, so concurrent
        // first calls cannot both see an empty table and interleave their puts.
        synchronized (baseMap) {
        // Filling depends only on emptiness: once any entry exists, the whole block is skipped on
        // later calls.
        if (baseMap.isEmpty()) {
            baseMap.put("1003", "UserRegister");
            baseMap.put("1004", "UserLogin");
            baseMap.put("1005", "UpdateUserInfo");
            baseMap.put("1007", "pseudoAzure");
            baseMap.put("1008", "pseudoMaxAzure");
            baseMap.put("1009", "magicChat");
            baseMap.put("1010", "baiduChat");
            baseMap.put("1019", "QueryUserMusicList");
            baseMap.put("1145", "GrayControl");
            baseMap.put("1030", "GetBills");
            baseMap.put("1066", "BindPhone");
            baseMap.put("1037", "UserUnregister");
            baseMap.put("1039", "WXSubscribeOrder");
            baseMap.put("1040", "ALiSubscribeOrder");
            baseMap.put("1076", "CouponInfo");
            baseMap.put("1041", "queryProductInfo");
            baseMap.put("1042", "GetPaymentInfo");
            baseMap.put("1049", "GetBanner");
            baseMap.put("1078", "VideoParse");
            baseMap.put("1090", "ThirdPartyLogin");
            baseMap.put("1092", "AliGetPhoneNum");
            baseMap.put("1057", "SendAuthCode");
            baseMap.put("1104", "UserBan");
            baseMap.put("1106", "MixAuthToken");
            baseMap.put("1031", "EarnCoins");
            baseMap.put("1032", "GetAnchorDetail");
            baseMap.put("1033", "GetAnchorType");
            baseMap.put("1043", "ConsumeCoins");
            baseMap.put("1117", "GetPaymentInfo");
            baseMap.put("1112", "SendAdvice");
            baseMap.put("1114", "AiLimit");
            baseMap.put("1127", "XmPayOrder");
            baseMap.put("1128", "XmOrderStatus");
            baseMap.put("1130", "GetMovieTextType");
            baseMap.put("1131", "GetMovieTextSample");
            baseMap.put("1140", "ActivateGiftCard");
            baseMap.put("1113", "GetUserStatus");
            // Several codes share one action name: 1040 and 1144 both give ALiSubscribeOrder, 1042
            // and 1117 both give GetPaymentInfo, and 1185 and 1197 both give GetSampleDict.
            baseMap.put("1144", "ALiSubscribeOrder");
            baseMap.put("1150", "SubmitFileTransParams");
            baseMap.put("1151", "SubmitFileTrans");
            baseMap.put("1152", "GetAcsResponse");
            baseMap.put("1155", "Share");
            baseMap.put("1166", "UserLogout");
            baseMap.put("1168", "ScanLogin");
            baseMap.put("1197", "GetSampleDict");
            baseMap.put("1170", "WXSubscribeOrderWithPolicy");
            baseMap.put("1171", "ALiSubscribeOrderV2WithPolicy");
            baseMap.put("1172", "UserPolicyInfo");
            baseMap.put("1174", "UserPolicyConsumeRecord");
            baseMap.put("1175", "GetTxAuthorization");
            baseMap.put("1177", "ApplyInvoice");
            baseMap.put("1178", "InvoiceInfo");
            baseMap.put("1185", "GetSampleDict");
            baseMap.put("1186", "CreateQyQrCode");
            baseMap.put("1194", "QueryOnlineMusicList");
            baseMap.put("1182", "GetSampleModelPaintType");
            baseMap.put("1183", "GetSampleModelPaint");
            baseMap.put("1200", "AiIdPhoto");
            baseMap.put("1201", "AiPortrait");
            baseMap.put("1202", "GetVideoResourceTypeTextSample");
            baseMap.put("1206", "MixCutResourceType");
            baseMap.put("1207", "MixCutResource");
            baseMap.put("1209", "AiPhotoDressing");
            baseMap.put("1239", "Agent");
            baseMap.put("1203", "GetVideoResourceTypePlus");
            baseMap.put("1240", "PptAiModels");
            baseMap.put("1210", "AlipayUserAgreementList");
            baseMap.put("1211", "AlipayUserAgreementUnsign");
            baseMap.put("1195", "GetAnchorTypeTuiWen");
            baseMap.put("1196", "GetAnchorDetailTuiWen");

        }
        }

        // Returns null for a code missing from the table, such as "9999", and also for a null cmd,
        // because HashMap accepts a null key.
        return baseMap.get(cmd);
    }

    /**
     * Same lookup over a separate table, so one code can name different actions: "1005" gives
     * chatAzure2 here but UpdateUserInfo in the base table.
     */
    public static String getWritCmdStr(String cmd) {
        Map<String, String> writMap = WRIT_MAP;
        if (writMap.isEmpty()) {
            writMap.put("1001", "voiceConsume");
            writMap.put("1005", "chatAzure2");
            writMap.put("1007", "pseudoAzure");
            writMap.put("1008", "pseudoMaxAzure");
            writMap.put("1009", "magicChat");
            writMap.put("1010", "baiduChat");
            writMap.put("1017", "imgToImg");
            writMap.put("1016", "getFreeTimes");
            writMap.put("1044", "pptOutline");
            writMap.put("1045", "creatPptTask");
            writMap.put("1046", "pptGenerateFile");
            writMap.put("1047", "listPptTemplate");
            writMap.put("1048", "editPptInfo");
            writMap.put("1049", "editCollectionPpt");
            writMap.put("1050", "getGifRandom");
            writMap.put("1056", "outlinePluginStream");
            writMap.put("1059", "previewTemplate");
            writMap.put("1060", "editOutline");
            writMap.put("1061", "pptRecordJson");
            writMap.put("1020", "createTxt");
            writMap.put("1023", "textToVideoTask");
            writMap.put("1027", "txtToPictures");
            writMap.put("1028", "getUserTaskResult");
            writMap.put("1036", "txtToPicturesAndVoice");
            writMap.put("1041", "storyBoardingImg");
            writMap.put("1042", "storyBoardingImgByType");
            writMap.put("1011", "keywordsCheck");
            // "1066" gives onePlugin here and in the PPT table, but getSubtitlesTask in the tweet
            // table.
            writMap.put("1066", "onePlugin");
        }

        return writMap.get(cmd);
    }

    /**
     * The largest table. Its keys are not limited to four digits: for example, 10361 and 10421
     * give the "New" forms of the actions behind 1036 and 1042.
     */
    public static String getTweetCmdStr(String cmd) {
        Map<String, String> tweetMap = TWEET_MAP;
        // Guarded the same way as the base table, so concurrent first lookups fill it only once.
        synchronized (tweetMap) {
        if (tweetMap.isEmpty()) {
            tweetMap.put("1001", "voiceConsume");
            tweetMap.put("1005", "chatAzure2");
            tweetMap.put("1007", "pseudoAzure");
            tweetMap.put("1008", "pseudoMaxAzure");
            tweetMap.put("1009", "magicChat");
            tweetMap.put("1010", "baiduChat");
            tweetMap.put("1017", "imgToImg");
            tweetMap.put("1030", "GetBills");
            tweetMap.put("1039", "WXSubscribeOrder");
            tweetMap.put("1078", "VideoParse");
            tweetMap.put("1096", "ThirdPartyLogin");
            tweetMap.put("1018", "getDictInfo");
            tweetMap.put("1104", "UserBan");
            tweetMap.put("1106", "MixAuthToken");
            tweetMap.put("1016", "getFreeTimes");
            tweetMap.put("1044", "pptOutline");
            tweetMap.put("1045", "creatPptTask");
            tweetMap.put("1046", "pptGenerateFile");
            tweetMap.put("1047", "listPptTemplate");
            tweetMap.put("1049", "editCollectionPpt");
            tweetMap.put("1050", "getGifRandom");
            tweetMap.put("1056", "outlinePluginStream");
            tweetMap.put("1020", "createTxt");
            // "1023" gives rebuildImage here but textToVideoTask in the writ table.
            tweetMap.put("1023", "rebuildImage");
            tweetMap.put("1027", "txtToPictures");
            tweetMap.put("1028", "getUserTaskResult");
            tweetMap.put("1036", "txtToPicturesAndVoice");
            tweetMap.put("10361", "txtToPicturesAndVoiceNew");
            tweetMap.put("1085", "newYearTuiWen");
            tweetMap.put("1034", "storyBoarding");
            tweetMap.put("1041", "storyBoardingImg");
            tweetMap.put("1042", "storyBoardingImgByType");
            tweetMap.put("10421", "storyBoardingImgByTypeNew");
            tweetMap.put("1058", "ListHcarsTemplatesType");
            tweetMap.put("1059", "ListHcarsTemplates");
            tweetMap.put("1065", "getImgStyle");
            tweetMap.put("1070", "SensitiveWordCheck");
            // "1055" repeats voiceConsume, the same action as "1001" here and the only entry in
            // the TTS table.
            tweetMap.put("1055", "voiceConsume");
            tweetMap.put("1061", "deductSoftSubtitle");
            tweetMap.put("1062", "submitRemoveSubtitleTask");
            tweetMap.put("1081", "listRouteStatus");
            tweetMap.put("1066", "getSubtitlesTask");
            tweetMap.put("1067", "rename");
            tweetMap.put("1068", "remove");
            tweetMap.put("1076", "listVideoPresetsBg");
            tweetMap.put("1077", "listFontFamily");
            tweetMap.put("1082", "imgCreateImg");
            tweetMap.put("1083", "textCreateImg");
            tweetMap.put("1084", "videoVfx");
            tweetMap.put("1032", "removeWatermark");
            tweetMap.put("1037", "editTaskName");
            tweetMap.put("1038", "deleteTask");
            tweetMap.put("1086", "getBoard");
            tweetMap.put("1087", "drawImg");
            // 1065 and 1088 both give getImgStyle.
            tweetMap.put("1088", "getImgStyle");
            tweetMap.put("1075", "comicTweets");
            tweetMap.put("1035", "createVideo");
            tweetMap.put("1074", "videoEdit");
            tweetMap.put("1053", "getTransResult");
            tweetMap.put("1073", "getOldPics");
            tweetMap.put("1080", "pictureEdit");
            tweetMap.put("1069", "imgPreview");
            tweetMap.put("1094", "download");
            tweetMap.put("1093", "getVideoResource");
            tweetMap.put("1092", "faceMerge");
            tweetMap.put("1057", "getAudioFromVideo");
            tweetMap.put("1060", "avToVideo");
            tweetMap.put("1048", "memesVideo");
            tweetMap.put("1040", "estimatedDuration");
            tweetMap.put("1051", "imgRilling");
            tweetMap.put("1100", "fetchArticle");
            tweetMap.put("1031", "getTaskPage");

            tweetMap.put("13011", "comicTweetsV2");
            tweetMap.put("13018", "memesVideoV2");
            tweetMap.put("13012", "videoVfxV2");
            // 17124 gives removeWatermark, the same action as 1032, while 13014 gives
            // removeWatermarkV2.
            tweetMap.put("17124", "removeWatermark");
            tweetMap.put("13014", "removeWatermarkV2");
            tweetMap.put("13010", "createVideoV2");
            tweetMap.put("13017", "pictureEditV2");
            tweetMap.put("13019", "videoEditV2");
            tweetMap.put("13005", "previewImg");
            tweetMap.put("13006", "listVideoPresetsBgByType");
            // 13006 and 13007 both give listVideoPresetsBgByType.
            tweetMap.put("13007", "listVideoPresetsBgByType");

            tweetMap.put("10006", "GetUserRight");
            tweetMap.put("10093", "UserRightRecord");
            tweetMap.put("10201", "GetProductInfo");
            tweetMap.put("10202", "GetCouponInfo");
            tweetMap.put("10401", "WxUnifiedOrder");
            tweetMap.put("10402", "AliUnifiedOrder");
            tweetMap.put("10404", "UnifiedOrder");
            tweetMap.put("10407", "PaymentSubscribeList");
            tweetMap.put("10408", "PaymentSubscribeUnsign");
        }
        }

        // Keys are Strings, so a caller must pass "1036" and not a number converted in some other
        // format. An unknown code gives null.
        return tweetMap.get(cmd);
    }

    /**
     * PPT table: codes 1046 to 1049 and 1060 give the same actions as in the writ table, but
     * "1050" gives collectionPptList here and getGifRandom there.
     */
    public static String getPptCmdStr(String cmd) {
        Map<String, String> pptMap = PPT_MAP;
        if (pptMap.isEmpty()) {
            pptMap.put("1050", "collectionPptList");
            pptMap.put("1052", "queryOutLine");
            pptMap.put("1069", "listTemplateLabel");
            pptMap.put("1072", "listPptTemplateByClassify");
            pptMap.put("1046", "pptGenerateFile");
            pptMap.put("1047", "listPptTemplate");
            pptMap.put("1048", "editPptInfo");
            pptMap.put("1049", "editCollectionPpt");
            pptMap.put("1060", "editOutline");
            pptMap.put("1078", "submitAsyncPptTask");
            pptMap.put("1090", "generateRemark");
            pptMap.put("1091", "generateUserRemark");
            pptMap.put("1092", "checkRemark");
            pptMap.put("1083", "uploadLongText");
            pptMap.put("1066", "onePlugin");
            pptMap.put("1068", "nodeMakeFile");
            pptMap.put("1081", "embellish");
            // "1100" gives fetchArticle, the same action as in the tweet table.
            pptMap.put("1100", "fetchArticle");
        }

        return pptMap.get(cmd);
    }

    /**
     * The table holds a single entry, so every code except "1055" returns null.
     */
    public static String getTTSCmdStr(String cmd) {
        Map<String, String> ttsMap = TTS_MAP;
        if (ttsMap.isEmpty()) {
            ttsMap.put("1055", "voiceConsume");
        }

        return ttsMap.get(cmd);
    }


    static class CustomHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            KLog.d("hostname=" + hostname + ";session=" + session.getPeerHost());
            if (tuiWenUrl.contains(hostname)) {
                return true;
            }
            return false;
        }

    }

}
