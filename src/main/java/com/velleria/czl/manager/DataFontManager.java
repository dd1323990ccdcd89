/*
 * Singleton that caches the font catalogue, downloads font files and keeps the user's font choice.
 * getFontList answers from the in-memory list once one request has succeeded; otherwise it
 * requests the list and caches the parsed result before calling back. downloadFont saves a file
 * into the font directory and then re-registers font directories with FFmpegKit so the new file
 * can be found. The font name, name and font code are kept in shared preferences under keys
 * prefixed with key.
 */
package com.velleria.czl.manager;

import android.content.Context;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.FontBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class DataFontManager {

    /**
     * Prefix for preference keys, e.g. "DataManager_fontName".
     */
    public static String key = "DataManager";

    private static DataFontManager mInstance;

    /**
     * Null until the first successful list request; afterwards reused by every getFontList call
     * that has a listener.
     */
    private BaseNetListBean<FontBean> mFontBeanList = null;

    private DataFontManager() {
    }

    /**
     * Created lazily; the second null check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static DataFontManager getInstance() {
        if (mInstance == null) {
            synchronized (DataFontManager.class) {
                if (mInstance == null) {
                    mInstance = new DataFontManager();
                }
            }
        }
        return mInstance;
    }


    public void getFontList(Context context, OnDataListener<BaseNetListBean<FontBean>> listener) {
        // The cached path needs a listener, so a call with a null listener and a filled cache
        // still sends a new request.
        if (listener != null && mFontBeanList != null) {
            listener.onSuccess(mFontBeanList);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        // Page 1 with size 999 asks for the whole catalogue in one page.
        map.put("pageSize", 999);
        TwRequestUtils.tweetRequest(context, "1077", map, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                // Each successful response replaces the cached list.
                mFontBeanList = GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetListBean<FontBean>>() {
                }.getType());
                if (listener != null) {
                    listener.onSuccess(mFontBeanList);
                }
            }
        });
    }

    public void downloadFont(String url, String fileName, BaseShareExportVoiceDataManage.OnCallBackTwoResult listener) {
        DownloadFileManager.getInstance().download(url, CommonConfig.getFontPath(), fileName, new BaseShareExportVoiceDataManage.OnCallBackTwoResult() {
            @Override
            public void onSuccess(String downloadedUrl) {
                KLog.d("字体下载成功： " + downloadedUrl);
                // Registering again after each download lets FFmpegKit see the file just saved.
                initRegisterFonts();
                if (listener != null) {
                    listener.onSuccess(downloadedUrl);
                }
            }

            @Override
            public void onError(String msg) {
                KLog.d("下载失败：" + url);
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    /**
     * 注册字体
     */
    public void initRegisterFonts() {
        KLog.d("initRegisterFonts: from raw's ttf resource file");
        try {
            // Searches system fonts and the app's font folder; the empty map adds no font-name
            // mappings.
            FFmpegKitConfig.setFontDirectoryList(BaseApplication.getInstance(), Arrays.asList("/system/fonts", CommonConfig.getFontPath()), Collections.emptyMap());
        } catch (Exception exception) {
            // Failures are only logged, so callers are not told that registration failed.
            KLog.e("registerFonts: exception:" + exception);
        }
    }


    public void setFontName(String fontName) {
        SPUtils.put(key + "_fontName", fontName);
    }

    public String getFontName() {
        // Returns an empty string when no font name has been saved.
        return (String) SPUtils.get(key + "_fontName", "");
    }

    public void setName(String name) {
        SPUtils.put(key + "_name", name);
    }

    public String getName() {
        return (String) SPUtils.get(key + "_name", "");
    }

    public void setFontCode(String fontCode) {
        SPUtils.put(key + "_fontCode", fontCode);
    }

    public String getFontCode() {
        return (String) SPUtils.get(key + "_fontCode", "");
    }
}
