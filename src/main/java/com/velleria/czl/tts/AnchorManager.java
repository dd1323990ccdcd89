/*
 * Keeps the app's list of text-to-speech anchors and their category types, plus the user's chosen
 * anchor, speed, volume and list position. Building the singleton starts a background load: the
 * types are requested from the server, and the anchor details are requested and then written to a
 * local cache file as one encrypted JSON line per anchor. When a request fails, the bundled assets
 * are read instead. After a successful load, only anchors whose valid flag is "1" are kept in
 * memory, and the lookup, search, filter and pricing methods all read that shared list.
 */
package com.velleria.czl.tts;

import android.app.Application;
import android.content.res.AssetManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.network.AnchorDetail;
import com.velleria.czl.network.AnchorDetails;
import com.velleria.czl.network.AnchorTypes;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnchorManager {

    /**
     * Lazily created singleton; volatile so the double-checked locking in instance() publishes a
     * fully built object.
     */
    private static volatile AnchorManager mSelf = null;

    /**
     * Set only when the anchor details have been parsed into mAnchors; reset to false on any load
     * failure.
     */
    private volatile boolean loaded = false;
    private volatile boolean isLoading = false;
    /**
     * Plain flag with no effect inside this class beyond its getter and setter.
     */
    private volatile boolean mAnchorDisable = false;
    /**
     * Cached speech speed; 0 means not yet read from SPUtils.
     */
    private int mAnchorSpeed = 0;
    /**
     * 播音主持人列表
     */
    private List<Anchor> mAnchors;
    private final static String TAG = "AnchorManager";

    /**
     * In-memory copy of the selected anchor, backed by the JSON stored through SPUtils.
     */
    private Anchor mCurrentAnchor;
    private Map<String, Integer> mVoicePersonMap;

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock once the instance
     * exists, and the second check inside the lock stops two threads from each building one.
     */
    public static AnchorManager instance() {
        if (mSelf == null) {
            synchronized (AnchorManager.class) {
                if (mSelf == null) {
                    mSelf = new AnchorManager();
                }
            }
        }

        return mSelf;
    }

    /**
     * 类型集合
     */
    private AnchorTypes mAnchorTypes;
    /**
     * Key passed to Base64DES for every line of the cached anchor file, both when writing and when
     * reading it.
     */
    private final static String KEY = "iioo00_^";


    private final Application mContext;

    /**
     * The load runs on the shared thread pool, so right after construction mAnchors may still be
     * null and the getters return null or empty results.
     */
    private AnchorManager() {
        loaded = false;
        //加载人员信息
        mContext = BaseApplication.getInstance();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadAnchors();
            }
        });

    }

    /**
     * Callback for the anchor types load. Every method is a default no-op, so callers override
     * only the events they need.
     */
    public interface ILoadListener<T> {
        default void onLoadFinish(T data) {
        }

        default void onLoadFinish() {
        }

        default void onLoadFail() {
        }
    }

    interface ILoadAnchorListener {

        default void onLoadAnchorSuccess(List<AnchorDetail> details) {
        }

        default void onLoadAnchorFail() {
        }
    }

    /**
     * Requests the types with no listener, so the result only fills mAnchorTypes. It then loads
     * the anchor details and, on success, replaces mAnchors with only the entries whose valid flag
     * is "1".
     */
    public void loadAnchors() {
        isLoading = true;
        loadAnchorType(null);
        loadAnchorData(new ILoadAnchorListener() {
            @Override
            public void onLoadAnchorSuccess(List<AnchorDetail> details) {
                mAnchors = new ArrayList<>();
                for( AnchorDetail detail: details ) {
                    // The valid flag of this one fixed id also decides isSiJiaEnable, which
                    // getAnchorNameById uses as its fallback; this check runs even when the anchor
                    // itself is filtered out below.
                    if (detail.getAnchor().getId().equals("hs_BV437_streaming")) {
                        isSiJiaEnable = "1".equals(detail.getAnchor().getVaild());
                    }
                    if ("1".equals(detail.getAnchor().getVaild())) {
                        Anchor anchor = new Anchor(detail);
                        mAnchors.add(anchor);
                    }
                }

                loaded = true;
                isLoading = false;
            }

            @Override
            public void onLoadAnchorFail() {
                loaded = false;
                isLoading = false;
            }
        });
    }

    /**
     * 加载播音主持人分类
     */
    private void loadAnchorType(ILoadListener<AnchorTypes> l) {
        String path = CommonConfig.getAnchorsTypesFilePath();
        File file = new File(path);
        //上次下载版本和最新配置版本不一样时，删除旧文件后重新下载
        if (CommonSetting.instance().getAnchorTypeDetailVersion()
                >= GrayControlManager.instance().getAnchorDetailVersion()) {
            try {
                downAnchorType(path, l);
            } catch (Exception e) {
                e.printStackTrace();
                if (l != null) {
                    l.onLoadFail();
                }
                //加载失败，重新下载
                downAnchorType(path, l);
            }
        } else {
            file.delete();
            downAnchorType(path, l);
        }
    }

    /**
     * Reads the stream line by line and parses each line as AnchorTypes, so the last line wins. If
     * nothing usable comes out, the cached file is deleted and the types are reloaded from the
     * server. Returns true only in that reload case.
     */
    private boolean loadAnchorsTypeDetail(InputStream is, ILoadListener<AnchorTypes> l) {
        if (is != null) {
            try {
                InputStreamReader inputReader = new InputStreamReader(is);
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = null;
                while ((line = bufReader.readLine()) != null) {
                    Gson gson = new Gson();
                    mAnchorTypes = gson.fromJson(line, AnchorTypes.class);
                }

                is.close();
                if (mAnchorTypes == null || mAnchorTypes.getItems() == null || mAnchorTypes.getItems().size() == 0) {
                    FileUtil.delFile(CommonConfig.getAnchorsTypesFilePath());
                    loadAnchorType(l);
                    return true;
                }
                if (l != null) {
                    l.onLoadFinish(mAnchorTypes);
                    l.onLoadFinish();
                }
            } catch (Exception e) {
                Log.e(TAG, "Read anchor file error: " + e.getMessage());
                return false;
            }
        }
        return false;
    }
    /**
     * 下载播音类型json文件
     */
    private void downAnchorType(final String path, final ILoadListener<AnchorTypes> l) {

        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1195", "", new BizCallBackListener() {

            @Override
            public void onSuccess(String content) {

                Gson gson = new Gson();
                mAnchorTypes = gson.fromJson(content, AnchorTypes.class);
                FileUtil.saveFile(path, JSON.toJSONString(mAnchorTypes), false);
                if (l != null) {
                    l.onLoadFinish(mAnchorTypes);
                    l.onLoadFinish();
                }
                CommonSetting.instance().setAnchorTypeDetailVersion(GrayControlManager.instance().getAnchorDetailVersion());
            }

            @Override
            public void onFailed(String errmsg) {
                // The listener hears onLoadFail before the asset fallback runs, and it may then
                // also receive onLoadFinish from loadAnchorsTypeDetail.
                if (l != null) {
                    l.onLoadFail();
                }

                try {
                    loadAnchorsTypeDetail(mContext.getAssets().open("type.data"), l);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 加载播音主持人数据
     */
    public void loadAnchorData(ILoadAnchorListener l) {
        String path = CommonConfig.getAnchorsFilePath();
        File file = new File(path);
        if (CommonSetting.instance().getAnchorDetailVersion() >= GrayControlManager.instance().getAnchorDetailVersion()) {
            try {
                requestAnchor(l);
            } catch (Exception e) {
                e.printStackTrace();
                if (l != null) {
                    l.onLoadAnchorFail();
                }
                loaded = false;
                isLoading = false;
            }
        } else {
            file.delete();
            requestAnchor(l);
        }
    }

    /**
     * Parses one AnchorDetail per line, decrypting each line first when decrypt is true, as for
     * the cache written by requestAnchor and loadLocalAnchor. If no line parses, it falls back to
     * the bundled "anchors.data" asset read as plain JSON.
     */
    private void loadAnchorsDetail(ILoadAnchorListener listener, InputStream is, boolean decrypt) {
        List<AnchorDetail> details = new ArrayList<AnchorDetail>();
        try {
            KLog.e("time " + System.currentTimeMillis());
            if (is != null) {
                InputStreamReader inputReader = new InputStreamReader(is);
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = null;
                while ((line = bufReader.readLine()) != null) {
                    Gson gson = new Gson();
                    AnchorDetail detail = null;
                    if (decrypt) {
                        line = Base64DES.decrypt(line, KEY);
                    }

                    detail = gson.fromJson(line, AnchorDetail.class);
                    if (detail != null) {
                        details.add(detail);
                    }
                }
                is.close();


                KLog.e("details.size() = " + details.size());
                if (details.size() > 0) {
                    listener.onLoadAnchorSuccess(details);
                } else {
                    is = mContext.getAssets().open("anchors.data");
                    // The recursive call reuses the same listener, so success is still reported
                    // only once, with the asset's details.
                    loadAnchorsDetail(listener, is, false);
                }
            }
            KLog.d("time " + System.currentTimeMillis());
        } catch (Exception e) {
            Log.e(TAG, "Read anchor file error: " + e.getMessage());
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            // Any parse or decrypt error ends the whole load as a failure; details parsed before
            // the error are discarded.
            if (listener != null) {
                listener.onLoadAnchorFail();
            }
            loaded = false;
            isLoading = false;
        }
    }

    /**
     * Returns the shared list itself, so callers see later reloads and any changes they make
     * affect this manager. It is null until the first load finishes.
     */
    public List<Anchor> getAnchors() {
        if (mAnchors != null) {
            return mAnchors;
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the display name; returns the first anchor that matches.
     */
    public Anchor getAnchorByName(String name) {
        if (mAnchors != null) {
            for (Anchor anchor : mAnchors) {
                if (anchor.getDetail().getAnchor().getName().equals(name)) {
                    return anchor;
                }
            }
        }
        return null;
    }

    public List<Anchor> searchByName(String name) {
        String patternStr = "";
        if (!StringUtil.isEmpty(name)) {
            // Only backslashes are stripped; the rest of the name is matched literally.
            // find() matches partially, so an empty name matches every anchor.
            patternStr = name.replaceAll("\\\\", "");
        } else {
            patternStr = "";
        }

        List<Anchor> ancs = new ArrayList<Anchor>();
        if (mAnchors == null) {
            return ancs;
        }
        Pattern pattern = Pattern.compile(Pattern.quote(patternStr));
        for (int i = 0; i < mAnchors.size(); i++) {
            Matcher matcher = pattern.matcher(mAnchors.get(i).getDetail().getAnchor().getName());
            if (matcher.find()) {
                ancs.add(mAnchors.get(i));
            }
        }
        return ancs;
    }

    public boolean isSiJiaEnable = true;

    /**
     * 保存上次播放的人员id，这里做一个转换，否则播放主人声音不一样
     */
    public String getAnchorNameById(String id) {
        if (mAnchors != null && mAnchors.size() > 0) {
            for (Anchor anchor : mAnchors) {
                if (id.startsWith("yzs")) {
                    id = id.replace("yzs", "xzs");
                }
                if (anchor.getDetail().getAnchor().getId().equals(id)) {
                    return anchor.getDetail().getAnchor().getName();
                }
            }
        }

        if (isSiJiaEnable) {
            CommonSetting.instance().setVoicePersonId("hs_BV437_streaming");
            return "思佳";
        }
        // Reached only when isSiJiaEnable is false; it then picks the first valid anchor.
        CommonSetting.instance().setVoicePersonId(mAnchors.get(0).getDetail().getAnchor().getId());
        return mAnchors.get(0).getDetail().getAnchor().getName();
    }

    /**
     * Uses the same "yzs" to "xzs" id rewrite as getAnchorNameById, but returns null instead of
     * falling back.
     */
    public Anchor getAnchorById(String id) {
        if (mAnchors != null) {
            for (Anchor anchor : mAnchors) {
                if (id.startsWith("yzs")) {
                    id = id.replace("yzs", "xzs");
                }
                if (anchor.getDetail().getAnchor().getId().equals(id)) {
                    return anchor;
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 both for the first anchor and for an unknown id, so callers can't tell the two
     * apart. This lookup also skips the "yzs" rewrite.
     */
    public int getPositionById(String id) {
        if ( mAnchors != null ) {
            for( int i = 0; i < mAnchors.size(); i++ ) {
                if (mAnchors.get(i).getDetail().getAnchor().getId().equals(id)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 返回播音类型
     */
    public void getAnchorTypes(ILoadListener<AnchorTypes> l) {
        if (mAnchorTypes == null || mAnchorTypes.getItems() == null || mAnchorTypes.getItems().isEmpty()) {
            loadAnchorType(l);
        } else {
            l.onLoadFinish(mAnchorTypes);
        }
    }

    /**
     * Builds a one-item types list whose only type is "-1", the value that getAnchorsByType treats
     * as every anchor.
     */
    public AnchorTypes getTempAnchorTypes() {
        AnchorTypes testAnchorTypes = null;
        String result = "{\n" +
                "  \"status\": \"0\",\n" +
                "  \"descinfo\": \"success\",\n" +
                "  \"items\": [\n" +
                "    {\n" +
                "      \"id\": \"9999\",\n" +
                "      \"name\": \"全部\",\n" +
                "      \"type\": \"-1\",\n" +
                "      \"tag\": null\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        Gson gson = new Gson();
        testAnchorTypes = gson.fromJson(result, AnchorTypes.class);

        return testAnchorTypes;
    }

    /**
     * 按播音类型id，区分播音人员分类列表
     */
    public List<Anchor> getAnchorsByType(String type) {
        List<Anchor> anchorsByType = new ArrayList<Anchor>();
        if (mAnchors == null) {
            // When nothing is loaded yet, this starts a reload and returns an empty list for this
            // call.
            loadAnchors();
        } else {
            if ("-1".equals(type)) {
                return mAnchors;
            } else {
                for (Anchor anchor : mAnchors) {
                    String[] types = anchor.getDetail().getAnchor().getType().split(",");
                    for (String t : types) {
                        if (t.equals(type)) {
                            anchorsByType.add(anchor);
                            break;
                        }
                    }
                }
            }
        }
        return anchorsByType;
    }

    /**
     * The price string holds "limit,price" pairs split by "|". For example, with the fallback
     * string and bytes = 60, the tiers 20 and 50 fail the range (pre, limit], and 100 matches,
     * giving {160, 100}. With bytes = 30000 no tier matches, so the largest one applies, giving
     * {1040, 20000}.
     */
    public int[] getAnchorPriceById(String name, int bytes) {
        // Default result, returned when the name is unknown or bytes is 0 or less, since no tier
        // range then contains it.
        int[] price = new int[]{GrayControlManager.instance().getRecordPrice(), 1};
        Anchor findAnchor = getAnchorByName(name);
        if (findAnchor != null) {
            String pricesString = "20,40|50,80|100,160|300,240|1000,400|5000,560|20000,1040";
            if (findAnchor.getDetail().getAnchor() != null) {
                pricesString = findAnchor.getDetail().getAnchor().getPrice();
            } else if (mAnchors.size() > 0) {
                Anchor defaultA = mAnchors.get(0);
                if (defaultA.getDetail().getAnchor() != null) {
                    pricesString = defaultA.getDetail().getAnchor().getPrice();
                } else {
                    pricesString = "20,40|50,80|100,160|300,240|1000,400|5000,560|20000,1040";
                }
            } else {
                pricesString = "20,40|50,80|100,160|300,240|1000,400|5000,560|20000,1040";
            }
            String[] prices = pricesString.split("\\|");
            String pre = "0";
            int maxNum = 0;
            int maxPrice = 0;
            for (String string : prices) {
                String priceStr = string.split(",")[0];
                if (bytes > Integer.parseInt(pre) && bytes <= Integer.parseInt(priceStr)) {
                    price[0] = Integer.parseInt(string.split(",")[1]);
                    price[1] = Integer.parseInt(priceStr);
                    return price;
                }
                // Tracks the tier with the highest limit, so the overflow case doesn't depend on
                // the pairs being in order.
                if (Integer.parseInt(priceStr) > maxNum) {
                    maxNum = Integer.parseInt(priceStr);
                    maxPrice = Integer.parseInt(string.split(",")[1]);
                }
                pre = priceStr;
            }
            if (bytes > maxNum) {
                price[0] = maxPrice;
                price[1] = maxNum;
            }
        }
        return price;
    }


    /**
     * If the filter comes back empty, the cache file is deleted and rebuilt from the bundled
     * asset, and the filter runs once more. The delete comes first because loadLocalAnchor appends
     * to the file.
     */
    public List<Anchor> getShowAnchorsByType(String type) {
        List<Anchor> anchorsByType = getAnchorsByType(type);
        if (anchorsByType.size() == 0) {
            new File(CommonConfig.getAnchorsFilePath()).delete();
            //列表为空，加载本地
            loadLocalAnchor();
            anchorsByType = getAnchorsByType(type);
        }
        return anchorsByType;
    }

    /**
     * Reads the bundled asset as plain JSON lines and replaces mAnchors with the valid entries.
     * Every entry, valid or not, is re-encrypted and appended to the cache file so that later
     * reads with decrypt=true can parse it. Errors are only logged, and mAnchors keeps whatever it
     * held before.
     */
    public void loadLocalAnchor() {
        List<AnchorDetail> details = new ArrayList<AnchorDetail>();
        try {
            AssetManager.AssetInputStream is = (AssetManager.AssetInputStream) mContext.getAssets().open("anchors.data");
            if (is != null) {
                InputStreamReader inputReader = new InputStreamReader(is);
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = null;
                while ((line = bufReader.readLine()) != null) {
                    Gson gson = new Gson();
                    AnchorDetail detail = null;
                    detail = gson.fromJson(line, AnchorDetail.class);
                    if (detail != null) {
                        details.add(detail);
                    }
                }
                is.close();
                mAnchors = new ArrayList<>();
                for (AnchorDetail detail : details) {
                    if (detail.getAnchor().getId().equals("hs_BV437_streaming")) {
                        isSiJiaEnable = "1".equals(detail.getAnchor().getVaild());
                    }
                    FileUtil.saveFile(CommonConfig.getAnchorsFilePath(), Base64DES.encrypt(new Gson().toJson(detail), KEY) + "\n", true);
                    if ("1".equals(detail.getAnchor().getVaild())) {
                        Anchor anchor = new Anchor(detail);
                        mAnchors.add(anchor);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载播音主持详细信息json数据
     */
    private void downAnchorJson(final int valuesCode, final ILoadAnchorListener listener) {
        FileUtil.delFile(CommonConfig.getAnchorsFilePath());
        KLog.d("开始下载 " + CommonConfig.getAnchorsFilePath());
        String anchorUrl = GrayControlManager.instance().getAnchorDetailUrl();
        try {
            DownloadUtil.get().download(new URL(anchorUrl), CommonConfig.getConfPath2(), "anchors.data", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    KLog.d("下载成功 " + CommonConfig.getAnchorsFilePath());
                    KLog.d("下载成功 " + FileUtil.isExist(CommonConfig.getAnchorsFilePath()));
                    CommonSetting.instance().setAnchorDetailVersion(valuesCode);
                    try {
                        loadAnchorsDetail(listener, new FileInputStream(file), true);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    KLog.d("progress = " + progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    KLog.d("onDownloadFailed = " + e.getMessage());
                    KLog.d("onDownloadFailed = " + e.getMessage());
                    try {
                        loadAnchorsDetail(listener, mContext.getAssets().open("anchors.data"), false);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前主播
     */
    public Anchor getCurrentAnchor() {
        if (mCurrentAnchor == null) {
            String currentAnchor = SPUtils.getCurrentAnchor();
            mCurrentAnchor = GsonUtils.jsonToBean(currentAnchor, Anchor.class);
        }

        if (mCurrentAnchor == null || mCurrentAnchor.getDetail() == null) {
            mCurrentAnchor = getAnchorById("hs_BV437_streaming");
        }

        if (mCurrentAnchor == null || mCurrentAnchor.getDetail() == null) {
            mCurrentAnchor = getAnchorById("hs_BV437_streaming");
        }
        if ((mCurrentAnchor == null || mCurrentAnchor.getDetail() == null) && getAnchors() != null && !getAnchors().isEmpty()) {
            mCurrentAnchor = getAnchors().get(0);
        }
        return mCurrentAnchor;
    }

    public void setAnchorDisable(boolean anchorDisable) {
        mAnchorDisable = anchorDisable;
    }

    public boolean isAnchorDisable() {
        return mAnchorDisable;
    }

    /**
     * Persists the whole anchor as JSON, so getCurrentAnchor can restore it after a restart
     * without waiting for the list to load.
     */
    public void setCurrentAnchor(Anchor anchor) {
        mCurrentAnchor = anchor;
        SPUtils.putCurrentAnchor(GsonUtils.beanToJson(anchor));
    }

    /**
     * 获取合成语速
     */
    public int getAnchorSpeed() {
        if (mAnchorSpeed == 0) {
            mAnchorSpeed = SPUtils.getAnchorSpeed();
        }
        return mAnchorSpeed;
    }

    /**
     * 设置合成语速
     */
    public void setAnchorSpeed(int speed) {
        mAnchorSpeed = speed;
        SPUtils.putAnchorSpeed(mAnchorSpeed);
    }


    /**
     * 保存主播位置
     */
    public void setAnchorPosition(int tabPosition, int listPosition) {
        SPUtils.put("tabPosition", tabPosition);
        SPUtils.put("listPosition", listPosition);
    }

    /**
     * 获取主播位置
     */
    public int getAnchorTabPos() {
        // Defaults to tab 1 and list item 0 when no position has been saved yet.
        return (int) SPUtils.get("tabPosition", 1);
    }

    public int getAnchorListPos() {
        return (int) SPUtils.get("listPosition", 0);
    }

    /**
     * 保存主播播音音量
     */
    public void setAnchorVolume(int volume) {
        SPUtils.put("anchor_volume", volume);
    }

    /**
     * 获取主播播音音量
     */
    public int getAnchorVolume() {
        // Defaults to 50 when the user hasn't set a volume.
        return (int) SPUtils.get("anchor_volume", 50);
    }

    /**
     * Requests the details under code "1196" with an empty JSON object as the body. Each returned
     * bean is turned into an AnchorDetail through a JSON round trip and appended as one encrypted
     * line. This gives the cache file the same line format that loadAnchorsDetail reads with
     * decrypt=true.
     */
    public void requestAnchor(ILoadAnchorListener listener) {
        KLog.d("开始请求 " + CommonConfig.getAnchorsFilePath());
        HashMap hashmap = new HashMap();
        String sendmsg = GsonUtils.beanToJson(hashmap);
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1196", sendmsg, new BizCallBackListener() {

            @Override
            public void onSuccess(String content) {
                String anchorsFilePath = CommonConfig.getAnchorsFilePath();
                AnchorDetails details = GsonUtils.jsonToBean(content, AnchorDetails.class);
                // The old cache file is deleted before the loop because saveFile appends;
                // otherwise the new lines would pile up after the old ones.
                FileUtil.delFile(anchorsFilePath);
                List<AnchorDetail> remoteFileDetails = new ArrayList<>();
                Gson gson = new Gson();
                for (AnchorDetails.AnchorsBean anchorsBean : details.getAnchors()) {
                    String detailStr = gson.toJson(anchorsBean);
                    KLog.d(detailStr);
                    AnchorDetail detail = gson.fromJson(detailStr, AnchorDetail.class);
                    remoteFileDetails.add(detail);
                    FileUtil.saveFile(anchorsFilePath, Base64DES.encrypt(detailStr, KEY) + "\n", true);
                }
                // The current config version is recorded only after the whole file is written, so
                // the next loadAnchorData treats the cache as current.
                CommonSetting.instance().setAnchorDetailVersion(GrayControlManager.instance().getAnchorDetailVersion());
                listener.onLoadAnchorSuccess(remoteFileDetails);
            }

            @Override
            public void onFailed(String errmsg) {
                Log.d(TAG, "Anchor details download error");
                try {
                    // On a network failure the bundled asset is parsed as plain JSON, and the
                    // listener hears the outcome from loadAnchorsDetail.
                    loadAnchorsDetail(listener, mContext.getAssets().open("anchors.data"), false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
