/*
 * Builds the app's file-system paths from two bases. One is an external-storage root (the storage
 * directory plus "andczl"), which initRootPath(boolean) may switch to a second storage device. The
 * other is the app's internal files directory, read from BaseApplication.getInstance() when the
 * class is first used, so that instance has to exist by then. Getters join a base, a folder name
 * and DIR_SP at call time, so paths taken before initRootPath runs use the default root. Some
 * getters also create the folder if it is missing. The class also holds cache key strings, two
 * sample outlines and a UUID helper.
 */
package com.velleria.czl.utils;

import android.os.Environment;
import android.util.Log;

import com.velleria.czl.BaseApplication;
import com.socks.library.KLog;

import java.io.File;
import java.util.UUID;

public class CommonConfig {

    public static final String recordName = "培音";
    public static final String toolName = "AI写作";
    /**
     * A char rather than a String; concatenation after a String operand still yields text, for
     * example "andczl" + '/' + "conf".
     */
    public static final char DIR_SP = File.separatorChar;
    public static final String DIR_ROOT = "andczl";
    public static final String DIR_CACHE = "cache";
    public static final String DIR_CACHE_TEMP = "cache_temp";
    /**
     * These folder names are public and not final, and every getter reads them at call time, so
     * reassigning one changes every path built afterwards.
     */
    public static String DIR_SMAPLE = "samples";
    public static String DIR_IMG = "img";
    public static String DIR_VOICEDATA = "voicedata";
    public static String DIR_CONF = "conf";
    public static String DIR_LOG = "log";
    public static String DIR_MUSIC = "music";
    public static String DIR_TMP = "tmp";
    /**
     * Same value as DIR_WORKS, but getWorksPath uses this one under the external root, while
     * getWorksCachePath uses DIR_WORKS under the internal base, so the two "works" folders are
     * different directories.
     */
    public static String DIR_Works = "works";
    public static String DB_CONF = "db";
    public static String DIR_SIGN = "sign";
    public static String DIR_WORKS = "works";
    /**
     * Evaluated once, when the class loads; if the storage directory is /storage/emulated/0, this
     * becomes /storage/emulated/0/andczl.
     */
    private static final String SDCARD_ROOT_PATH = SDCardHelper.getExternalStorageDirectory() + DIR_SP + DIR_ROOT;
    public static final String ANCHOR_KEY = "ANCHOR_KEY";//主播缓存key
    public static final String KEY = "KEY";
    public static final String AGENT_INFO_KEY = "AGENT_INFO_KEY";//代理商信息
    public static final String TEXT = "TEXT";
    public static final String TITLE = "TITLE";
    public static final String TTS = "tts";
    public static final String VIDEO = "video";
    public static final String IMAGE = "image";
    public static final String TOOLS_LEFT_PAGE_DATA_KEY = "TOOLS_LEFT_PAGE_DATA_KEY";//语音处理工具栏分类集合缓存key(左侧)
    public static final String TOOLS_RIGHT_PAGE_DATA_KEY = "TOOLS_RIGHT_PAGE_DATA_KEY";//语音处理工具内容集合缓存key(右侧)
    public static final String TOOLS_LEFT_PAGE_DATA_VERSION = "TOOLS_LEFT_PAGE_DATA_VERSION3";//语音处理工具栏分类集合缓存key版本号
    public static final String TOOLS_RIGHT_PAGE_DATA_VERSION = "TOOLS_RIGHT_PAGE_DATA_VERSION3";//语音处理工具内容集合缓存key版本号
    public static final String BACKGROUND_VIDEO = "background_video";//视频背景图片

    // 自定义大纲示例（编号格式）
    public static final String CUSTOM_OUTLINE_SAMPLE1 = "大学生心理健康与压力管理\n1 心理健康的重要性\n1.1 心理健康与成长发展\n1.1.1 对学业成就的影响\n1.1.2 对人际关系的影响\n1.1.3 对个人成长的影响\n\n1.2 心理健康的定义与标准\n1.2.1 心理健康的定义\n1.2.2 心理健康的标准\n1.2.3 心理健康与心理疾病的区别\n\n1.3 大学生心理健康现状\n1.3.1 当前大学生心理健康现状概述\n1.3.2大学生心理健康问题典型案例\n1.3.3 心理健康问题对大学生的影响\n\n2 压力的来源与影响\n2.1 大学生压力的来源\n2.1.1 学业压力\n2.1.2 人际关系压力\n2.1.3 就业压力\n2.1.4 自我期望压力\n\n2.2 压力对大学生的影响\n2.2.1 生理健康的影响\n2.2.2 心理健康的影响\n\n2.3 压力应对与自我调节\n2.3.1 认知调整与压力应对\n2.3.2 情绪调节与压力缓解\n2.3.3 寻求支持与压力分担\n\n3 心理健康促进与压力管理策略\n3.1 心理健康促进措施\n3.1.1 开展心理健康教导活动\n3.1.2 建立健全心理咨询服务体系\n3.1.3 营造积极的校园心理氛围\n\n3.2 压力管理技巧与方法\n3.2.1 放松训练与压力缓解\n3.2.2 社交技巧与压力应对\n3.2.3 寻求专业帮助与支持\n\n3.3 培养良好的生活习惯与心态\n3.3.1 健康饮食与规律作息\n3.3.2 积极心态与乐观情绪\n3.3.3 自我认知与情绪管理\n3.3.4 培养兴趣爱好与社交能力\n\n4 案例分析与实践经验\n4.1 成功应对压力的案例\n4.1.1 案例背景与问题描述\n4.1.2 应对策略与方法\n4.1.3 成果与收获\n\n4.2 心理健康促进活动案例\n4.2.1 活动背景与目标\n4.2.2 活动效果与反馈\n4.2.3 经验总结与改进建议\n\n4.3 互动与讨论\n4.3.1 分享个人压力管理经验\n4.3.2 讨论如何在大学中建立健康的心理状态\n4.3.3 提出对未来心理健康与压力管理的展望";

    // 自定义大纲示例（Markdown格式）
    public static final String CUSTOM_OUTLINE_SAMPLE2 = "# 大学生心理健康与压力管理\n## 心理健康的重要性\n### 心理健康与成长发展\n- 对学业成就的影响\n- 对人际关系的影响\n- 对个人成长的影响\n\n### 心理健康的定义与标准\n- 心理健康的定义\n- 心理健康的标准\n- 心理健康与心理疾病的区别\n\n### 大学生心理健康现状\n- 当前大学生心理健康现状概述\n- 大学生心理健康问题典型案例\n- 心理健康问题对大学生的影响\n\n## 压力的来源与影响\n### 大学生压力的来源\n- 学业压力\n- 人际关系压力\n- 就业压力\n- 自我期望压力\n\n### 压力对大学生的影响\n- 生理健康的影响\n- 心理健康的影响\n\n### 压力应对与自我调节\n- 认知调整与压力应对\n- 情绪调节与压力缓解\n- 寻求支持与压力分担\n\n## 心理健康促进与压力管理策略\n### 心理健康促进措施\n- 开展心理健康教导活动\n- 建立健全心理咨询服务体系\n- 营造积极的校园心理氛围\n\n### 压力管理技巧与方法\n- 放松训练与压力缓解\n- 社交技巧与压力应对\n- 寻求专业帮助与支持\n\n### 培养良好的生活习惯与心态\n- 健康饮食与规律作息\n- 积极心态与乐观情绪\n- 自我认知与情绪管理\n- 培养兴趣爱好与社交能力\n\n## 案例分析与实践经验\n### 成功应对压力的案例\n- 案例背景与问题描述\n- 应对策略与方法\n- 成果与收获\n\n### 心理健康促进活动案例\n- 活动背景与目标\n- 活动效果与反馈\n- 经验总结与改进建议\n\n### 互动与讨论\n- 分享个人压力管理经验\n- 讨论如何在大学中建立健康的心理状态\n- 提出对未来心理健康与压力管理的展望";

    /**
     * Starts as the default external root; only initRootPath(true) replaces it, and nothing in
     * this class restores it.
     */
    private static String mRootPath = SDCARD_ROOT_PATH;

    // 应用内部文件目录
    private static String mRootPath2 = BaseApplication.getInstance().getFilesDir().getAbsolutePath();

    /**
     * Creates the external root and its parents; a failure is only logged, so callers carry on
     * with a folder that may not exist.
     */
    public static void initRootPath() {
        File file = new File(mRootPath);
        // mkdirs returns false for a folder that already exists, so without this check every later
        // call would log a false failure.
        if (!file.exists()) {
            boolean status = file.mkdirs();
            if (!status) {
                Log.d("CommonConfig","initRootPath fail！");
            }
        }
    }

    /**
     * Unlike the no-argument overload, this one ignores the mkdirs result and always runs
     * second-storage detection, whatever the flag is.
     */
    public static void initRootPath(boolean isUseSD2) {
        File file = new File(mRootPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            // Any exception from detection is caught and logged under an empty tag, so a failing
            // detection never stops root setup.
            SDCardHelper.detectSecondStorage(BaseApplication.context);
        } catch (Exception e) {
            Log.d("", "iflytts_detectSecondStorage Exception ***");
        }

        // When true, the root becomes the second storage directory plus "andczl". A later call
        // with false leaves that switched root in place. The default root folder has already been
        // created above, even when it is about to be replaced.
        if (isUseSD2) {
            // 尝试获取二级存储设备存储空间根目录
            mRootPath = SDCardHelper.getSecondStorageDirectory() + DIR_SP + DIR_ROOT;
            file = new File(mRootPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    public static String getRootPath() {
        return mRootPath;
    }

    /**
     * Ends in a separator so callers can append a file name directly, giving for example
     * .../andczl/samples/name.
     */
    public static String getSamplesPath() {
        return mRootPath + DIR_SP + DIR_SMAPLE + DIR_SP;
    }
    /**
     * Lives under the internal base, not the external root, and the voicedata folder is not
     * created here.
     */
    public static String getDevicePath() {
        return mRootPath2 + DIR_SP + DIR_VOICEDATA + DIR_SP+".random_deviceid.txt";
    }

    public static String getLogPath() {
        return mRootPath2 + DIR_SP + DIR_LOG + DIR_SP;
    }

    public static String getVoiceDataPath() {
        return mRootPath + DIR_SP + DIR_VOICEDATA + DIR_SP;
    }

    public static String getVoiceDataPath2() {
        return mRootPath2 + DIR_SP + DIR_VOICEDATA + DIR_SP;
    }

    /**
     * The conf-folder file getters only build strings; none of them create the conf folder.
     * getConfPath returns that same folder.
     */
    public static String getChargeFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".charge.data";
    }

    public static String getCharFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".char.data";
    }

    public static String getCateFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".cate.data";
    }

    /**
     * Relies on getSignPath ending in a separator, which gives .../andczl/sign/.coupon.data.
     */
    public static String getCouponFilePath() {
        return getSignPath() + ".coupon.data";
    }

    public static String getBannerPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "banner.data";
    }

    public static String getAnchorsFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "anchors.data";
    }

    public static String getRealAnchorsPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchors.data";
    }

    public static String getRealSamplesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchor_samples.data";
    }

    public static String getQRPath() {
        return mRootPath + DIR_SP + DIR_IMG + DIR_SP + "qrcode.jpg";
    }

    public static String getAnchorsTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "type.data";
    }

    public static String getRealAnchorsTypesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_type.data";
    }

    public static String getTextSamplesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "text_samples.data";
    }

    public static String getTextSamplesTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "text_samples_type.data";
    }
    public static String getRecordSamplesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples.data";
    }
    public static String getConsumeCacheFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".consume_cache.data";
    }

    public static String getRecordSamplesTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples_type.data";
    }

    /**
     * Internal-base image folder, separate from the external img folder used by getQRPath.
     */
    public static String getImagePath() {
        return mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
    }

    public static String getCropPath() {
        return mRootPath2 + DIR_SP + DIR_IMG + DIR_SP + "crop.jpg";
    }

    public static String getTmpPath2() {
        return mRootPath2 + DIR_SP + DIR_TMP + DIR_SP;
    }

    /**
     * Creates the folder on each call if it is missing. The mkdirs result is ignored, so the
     * returned path may still be absent if creation fails.
     */
    public static String getCachePath() {
        String cachePath = mRootPath2 + DIR_SP + DIR_CACHE + DIR_SP;

        File dirFile = new File(cachePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return cachePath;
    }

    public static String getCacheTempImagePath() {
        // Nested under cache_temp/image/; the TTS and video getters below follow the same pattern
        // with their own subfolders.
        String cachePath = mRootPath2 + DIR_SP + DIR_CACHE_TEMP + DIR_SP + IMAGE + DIR_SP;
        File dirFile = new File(cachePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return cachePath;
    }

    public static String getCacheTempTtsPath() {
        String cachePath = mRootPath2 + DIR_SP + DIR_CACHE_TEMP + DIR_SP + TTS + DIR_SP;
        File dirFile = new File(cachePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return cachePath;
    }
    /**
     * Creates the internal works folder; getWorksPath points to a different folder on the external
     * root.
     */
    public static String getWorksCachePath() {
        String worksCachePath = mRootPath2 + DIR_SP + DIR_WORKS + DIR_SP;
        File dirFile = new File(worksCachePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return worksCachePath;
    }
    public static String getCacheTempVideoPath() {
        String cachePath = mRootPath2 + DIR_SP + DIR_CACHE_TEMP + DIR_SP + VIDEO + DIR_SP;
        File dirFile = new File(cachePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return cachePath;
    }


    public static String getConfPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP;
    }

    public static String getConfPath2() {
        String confPath = mRootPath2 + DIR_SP + DIR_CONF + DIR_SP;

        // Logs true when the folder is missing, before it is created; the existence check then
        // runs a second time.
        KLog.d(!FileUtil.isExist(confPath));
        if (!FileUtil.isExist(confPath)) {
            FileUtil.createDir(confPath);
        }

        return confPath;
    }

    public static String getMp3TmpPath() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + "tmp.mp3";
    }

    public static String getSampleFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "home_sample.xml";
    }
    public static String getTmpPathAIDraw() {
        // Uses the external root's tmp folder, unlike getTmpPath, which uses the internal base. It
        // returns the same aiDraw.png name on every call.
        String tmpPath = mRootPath + DIR_SP + DIR_TMP + DIR_SP;

        if (!FileUtil.isExist(tmpPath)) {
            FileUtil.createDir(tmpPath);
        }

        return tmpPath + "aiDraw.png";
    }

    public static String getMusicPath() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP;
    }

    public static String getTmpPath() {
        String tmpPath = mRootPath2 + DIR_SP + DIR_TMP + DIR_SP;

        if (!FileUtil.isExist(tmpPath)) {
            FileUtil.createDir(tmpPath);
        }

        return tmpPath;
    }

    public static String getExportMp3Path() {
        // Built from Environment with literal "/" separators, not from mRootPath, so initRootPath
        // has no effect on it; the result is <external>/0_培音/andczl/.
        return Environment.getExternalStorageDirectory() + "/0_" + recordName + "/andczl/";
    }
    public static String getExportToolsPath() {
        // Likewise independent of mRootPath, giving <external>/PeiyinTools/AI写作/.
        return Environment.getExternalStorageDirectory() + "/PeiyinTools/" + toolName + "/";
    }

    public static String getWorksPath() {
        return mRootPath + DIR_SP + DIR_Works + DIR_SP;
    }

    public static String getSignPath() {
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP;
    }
    public static String getDelayPath() {
        // A dot-named folder inside the sign folder, ending in a literal "/" instead of DIR_SP.
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP + ".delay2/";
    }
    public static String getMixFile() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + ".mix.mp3";
    }

    private static final String DIR_APK_DOWNLOD = "download";

    public static String getApkDownloadFloderPath() {
        // Only builds the string; the download folder is not created here.
        return mRootPath + DIR_SP + DIR_APK_DOWNLOD + DIR_SP;
    }

    public static String getFormatRandomUUID() {
        // A random UUID has 36 characters including 4 hyphens, so this returns 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }


    /**
     * 字体目录
     */
    public static String getFontPath() {
        // The folder name is a literal rather than one of the DIR_ constants.
        String cachePath = mRootPath2 + DIR_SP + "font" + DIR_SP;
        File dirFile = new File(cachePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return cachePath;
    }

    /**
     * 视频背景图片缓存目录
     */
    public static String getCacheTempImageBackgroundVideoPath() {
        // Four levels deep (cache_temp/image/background_video/) under the internal base, all
        // created on demand by mkdirs.
        String cachePath = mRootPath2 + DIR_SP + DIR_CACHE_TEMP + DIR_SP + IMAGE + DIR_SP + BACKGROUND_VIDEO + DIR_SP;
        File dirFile = new File(cachePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return cachePath;
    }

    /**
     * 添加视频背景后的视频路径
     */
    public static String getCacheTempImageBackgroundVideoFilePath() {
        // Going through the folder getter means the folder is created as a side effect. The file
        // name is fixed, so each call returns the same file.
        return getCacheTempImageBackgroundVideoPath() + "VideoBackdropAdd.mp4";
    }

    /**
     * 视频背景裁剪后的视频路径
     */
    public static String getCacheTempImageBackgroundVideoCutFilePath() {
        // Shares the folder with the file above, under a different fixed name, so the added and
        // cut outputs never share a path.
        return getCacheTempImageBackgroundVideoPath() + "VideoBackdropCut.mp4";
    }

    /**
     * 数据库存放目录
     */
    public static String getDBPath(){
        // Uses DB_CONF ("db") under the internal base and creates the folder on demand.
        String dbPath = mRootPath2 + DIR_SP + DB_CONF + DIR_SP;
        File dirFile = new File(dbPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dbPath;
    }

}
