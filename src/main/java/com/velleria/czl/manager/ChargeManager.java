/*
 * Keeps a list of ChargeInfo entries in memory and fills it from one of three sources: a server
 * request, an encrypted cache file at CommonConfig.getChargeFilePath(), or the charge.data file
 * read through FileUtil.readJson. onRefresh calls loadChargeList, which chooses the source. If
 * GrayControlManager reports a newer charge version, or the last request is more than two hours
 * old, the cache is deleted and the server is asked again. Otherwise an empty list is filled from
 * the cache. Every successful load stores servVer as the local charge version, and network results
 * are written back to the cache with Base64DES under the "charge" key. VIP status is read from
 * CommonSetting.
 */
package com.velleria.czl.manager;

import android.content.Context;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.manager.bean.ChargeInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.Base64DES;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChargeManager extends BaseManager {
    private static volatile ChargeManager mInstance;

    private Context mContext;
    /**
     * Version reported by GrayControlManager during the last loadChargeList call. It is saved to
     * CommonSetting whenever the list is loaded or saved, so the next comparison against ver sees
     * the two as equal.
     */
    private int servVer = 0;
    private int ver = 0;
    private List<ChargeInfo> list = new ArrayList<>();
    private List<ChargeInfo> vips = new ArrayList<>();
    private List<ChargeInfo> coins = new ArrayList<>();
    /**
     * Set only by loadChargeList, so setList and the network callbacks write to or read from
     * whatever path the most recent loadChargeList call resolved.
     */
    private String path;
    private static final String KEY = "charge";

    public ChargeManager(Context context) {
        mContext = context;
    }

    @Override
    public void onRefresh(String key) {
        loadChargeList();
    }

    /**
     * Double-checked locking on a volatile field, so only one instance is created, and it is bound
     * to the application context.
     */
    public static ChargeManager getInstance() {
        if (mInstance == null) {
            synchronized (ChargeManager.class) {
                if (mInstance == null) {
                    mInstance = new ChargeManager(BaseApplication.getInstance());
                }
            }
        }
        return mInstance;
    }

    /**
     * True only when the stored status is exactly "1". A null or empty status gives false.
     */
    public boolean isVip() {
        boolean result = false;
        String vipSta = CommonSetting.instance().getVipStatus();
        if (!StringUtil.isEmpty(vipSta) && "1".equals(vipSta)) {
            result = true;
        }
        return result;
    }

    /**
     * Once VIP_TYPE has been set to true it stays true, even if isVip later returns false.
     */
    public boolean isLoginVip() {
        boolean vipType = (boolean) SPUtils.get("VIP_TYPE", false);
        if (!vipType) {
            if (isVip()) {
                vipType = true;
                SPUtils.put("VIP_TYPE", true);
            }
        }
        return vipType;
    }

    private void loadChargeList() {
        path = CommonConfig.getChargeFilePath();
        ver = CommonSetting.instance().getChargeVersion();
        servVer = GrayControlManager.instance().getChargeVersion();
        File file = new File(path);
        // Example: the local version is 3 and the server version is 4, so the stale cache is
        // dropped before a fresh request.
        if (servVer > ver) {
            file.delete();
            requestCharge();
        } else {
            long time = (long) SPUtils.get("charge_time", 0L);
            // charge_time is stored in seconds. For example, a time saved at 1000 and a current
            // time of 8300 differ by 7300, which is more than 7200, so the list is refreshed. The
            // default of 0 makes the first run always refresh.
            if ((System.currentTimeMillis() / 1000) - time > 2 * 3600) {
                if (file.exists()) {
                    file.delete();
                }
                requestCharge();
            } else {
                // A list already in memory is kept as it is. The cache or the network is used only
                // when the list is empty.
                if (list == null || list.size() == 0) {
                    if (file.exists()) {
                        readFileData(file);
                    } else {
                        requestCharge();
                    }
                }
            }
        }
    }

    /**
     * Each line is decrypted and parsed, and each result replaces list, so the last line wins. A
     * null parse, or a first entry with no fields, discards the cache and starts a new request. An
     * empty parsed list makes get(0) throw, and the catch block swallows that, leaving the version
     * unchanged.
     */
    private void readFileData(File file) {
        try {
            InputStream instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                Gson gson = new Gson();
                list = gson.fromJson(Base64DES.decrypt(line, KEY), new TypeToken<List<ChargeInfo>>() {
                }.getType());
                if (list == null) {
                    file.delete();
                    requestCharge();
                    return;
                }
                if (gson.toJson(list.get(0)).equals("{}")) {
                    file.deleteOnExit();
                    requestCharge();
                    return;
                }
            }
            // Reached only when every line parsed, so the version is recorded only for a usable
            // cache.
            CommonSetting.instance().setChargeVersion(servVer);
            instream.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the field itself, which may be empty, or may be replaced later when a pending
     * request completes.
     */
    public List<ChargeInfo> loadData() {
        return list;
    }

    /**
     * Replaces the list, stamps the current server version and writes the encrypted JSON to the
     * cache path.
     */
    public void setList(List<ChargeInfo> list) {
        this.list = list;
        CommonSetting.instance().setChargeVersion(servVer);
        Gson gson = new Gson();
        FileUtil.saveFile(path, Base64DES.encrypt(gson.toJson(list), KEY), false);
    }

    public List<ChargeInfo> loadVipList() {
        if (vips == null || vips.size() == 0) {
            // Parsing charge.data here assigns list, the same field that loadData returns.
            String json = Base64DES.decrypt(FileUtil.readJson(mContext, "charge.data"), KEY);
            list = new Gson().fromJson(json, new TypeToken<List<ChargeInfo>>() {
            }.getType());
        }
        return vips;
    }

    private void requestCharge() {
        // Without a network connection the code goes straight to the cache file, then to
        // charge.data.
        if (Utils.isHasNet(mContext)) {
            long lastTime = System.currentTimeMillis() / 1000;
            // The timestamp is saved before the request, so a failed request still counts as fresh
            // for the next two hours.
            SPUtils.put("charge_time", lastTime);
            NetRequestUtil.httpRequest(mContext, "1041", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String json) {
                    Gson gson = new Gson();
                    Data data = gson.fromJson(json, Data.class);
                    // This runs asynchronously, so loadData returns the previous list until the
                    // response arrives.
                    list = data.product;
                    CommonSetting.instance().setChargeVersion(servVer);
                    FileUtil.saveFile(path, Base64DES.encrypt(gson.toJson(list), KEY), false);
                }

                @Override
                public void onFailed(String error) {
                    // On failure the fallback order is the cache file first, then charge.data.
                    File file = new File(path);
                    if (file.exists()) {
                        readFileData(file);
                    } else {
                        String json = Base64DES.decrypt(FileUtil.readJson(mContext, "charge.data"), KEY);
                        Gson gson = new Gson();
                        list = gson.fromJson(json, new TypeToken<List<ChargeInfo>>() {
                        }.getType());
                    }
                }
            });
        } else {
            File file = new File(path);
            if (file.exists()) {
                readFileData(file);
            } else {
                String json = Base64DES.decrypt(FileUtil.readJson(mContext, "charge.data"), KEY);
                list = new Gson().fromJson(json, new TypeToken<List<ChargeInfo>>() {
                }.getType());
            }
        }
    }

}
