/*
 * Loads category and tool lists from bundled JSON assets and caches each list in memory on first
 * use. Home categories come from sort.data, the second category list from sort_czs.data, and tools
 * from sort_assistant.data. The tools' selected flags are applied from a saved list of ids.
 * findByPromptId searches the cached home list. Callers receive the cached lists themselves, not
 * copies.
 */
package com.velleria.czl.manager;

import android.text.TextUtils;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 读取 assets 中的分类配置
 */
public class ReadAssetManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ReadAssetManager mInstance = null;

    public static ReadAssetManager getInstance() {
        if (mInstance == null) {
            synchronized (ReadAssetManager.class) {
                if (mInstance == null) {
                    mInstance = new ReadAssetManager();
                }
            }
        }
        return mInstance;
    }

    List<SortInfo> allSortInfoList = new ArrayList<>();
    public List<SortInfo> getSortInfoHomeList(){
        // Emptiness is the only marker of "not loaded". An asset whose sorts list is empty is read
        // and parsed again on every call.
        if (allSortInfoList.isEmpty()) {
            String json = FileUtil.readJson(BaseApplication.getInstance(), "sort.data");
            SortInfo cacheInfo = GsonUtils.jsonToBean(json, SortInfo.class);
            allSortInfoList.addAll(cacheInfo.sorts);
        }
        return allSortInfoList;
    }
    List<SortInfo> mSortInfoList = new ArrayList<>();
    public List<SortInfo> getSortInfoList() {
        if (mSortInfoList.isEmpty()) {
            String json = FileUtil.readJson(BaseApplication.getInstance(), "sort_czs.data");
            SortInfo cacheInfo = GsonUtils.jsonToBean(json, SortInfo.class);
            mSortInfoList.addAll(cacheInfo.sorts);
        }
        return mSortInfoList;
    }

    List<ToolsBean> mSortAssistantList = new ArrayList<>();
    public List<ToolsBean> getSortAssistantList() {
        if (mSortAssistantList.isEmpty()) {
            // The saved value is a JSON array of tool ids; an empty string means nothing saved.
            String collectIds = (String) SPUtils.get("sort_assistant_collect", "");
            List<Integer> collectList = null;
            if (!TextUtils.isEmpty(collectIds)) {
                collectList = GsonUtils.jsonToList(collectIds, Integer.class);
            }
            List<ToolsBean> toolsBeans = GsonUtils.jsonToList(FileUtil.readJson(BaseApplication.getInstance(), "sort_assistant.data"), ToolsBean.class);
            for (ToolsBean toolsBean : toolsBeans) {
                // When nothing is saved, each tool keeps the selected value it was parsed with
                // from the asset.
                if (collectList != null) {
                    toolsBean.selected = collectList.contains(toolsBean.id);
                }
                mSortAssistantList.add(toolsBean);
            }
        }
        return mSortAssistantList;
    }

    /**
     * promptId must be non-null. The first home category with an equal promptId wins, and the
     * method returns null when none matches.
     */
    public SortInfo findByPromptId(String promptId) {
        List<SortInfo> sortInfoList = getSortInfoHomeList();
        for (SortInfo info : sortInfoList) {
            if (promptId.equals(info.promptId)) {
                return info;
            }
        }
        return null;
    }

}
