/*
 * Loads mixed-cut material data through NetRequestUtil and hands it to an OnDataListener. The
 * category list lives in one list on the singleton: getMaterialTypeList fills it from the first
 * non-empty answer and later returns that same list object. requestMaterialList keeps no state, so
 * the caller must track the page number and stop once a page comes back short. Both methods parse
 * the reply with Gson into BaseNetListBean2. A parse exception is sent through the callback's own
 * onFailed, so the listener sees one failure path for network and parse errors.
 */
package com.velleria.czl.manager;

import android.content.Context;

import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.bean.MaterialBean;
import com.velleria.czl.network.bean.MaterialTypeBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 混剪素材数据
 * The material types (1206 MixCutResourceType) are fetched once and then served from memory; an
 * empty answer counts as "not loaded". Material pages (1207 MixCutResource) are always fetched.
 * Both answers are {data:[...]}. Callbacks run on the main thread.
 */
public class MaterialDataManager {

    /**
     * 每页素材条数，少于这个数表示已是最后一页
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The double-checked locking in getInstance relies on volatile so that no thread can see a
     * half-built instance.
     */
    private static volatile MaterialDataManager mInstance;
    /**
     * Listeners receive this list itself rather than a copy, so anything a caller adds or removes
     * changes the cache for every later caller.
     */
    private final List<MaterialTypeBean> mMaterialTypeList = new ArrayList<>();

    public static MaterialDataManager getInstance() {
        if (mInstance == null) {
            synchronized (MaterialDataManager.class) {
                if (mInstance == null) {
                    mInstance = new MaterialDataManager();
                }
            }
        }
        return mInstance;
    }

    public void getMaterialTypeList(Context context, OnDataListener<List<MaterialTypeBean>> listener) {
        // Two calls made before the first answer arrives both find the list empty, so both send a
        // request.
        if (!mMaterialTypeList.isEmpty()) {
            if (listener != null) {
                listener.onSuccess(mMaterialTypeList);
            }
            return;
        }
        NetRequestUtil.httpRequest(context, "1206", "",
                new BizCallBackListener() {
                    @Override
                    public void onSuccess(String str) {
                        try {
                            BaseNetListBean2<MaterialTypeBean> bean = GsonUtils.buildGson().fromJson(str, new TypeToken<BaseNetListBean2<MaterialTypeBean>>() {
                            }.getType());
                            // The list is cleared before refilling so that two overlapping answers
                            // leave one set of types instead of a doubled one.
                            mMaterialTypeList.clear();
                            // A reply with no data leaves the list empty, so the next call asks
                            // the server again.
                            if (bean != null && bean.getData() != null) {
                                mMaterialTypeList.addAll(bean.getData());
                            }
                            if (listener != null) {
                                listener.onSuccess(mMaterialTypeList);
                            }
                        } catch (Exception e) {
                            // A malformed reply goes through onFailed below, so the listener gets
                            // "数据解析异常" and never a thrown exception.
                            onFailed("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                });
    }

    /**
     * 按类型分页获取素材
     *
     * @param typeId 素材类型 id
     * @param page   页码，从 1 开始
     */
    public void requestMaterialList(Context context, String typeId, int page, OnDataListener<List<MaterialBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        // Example: typeId "3" on page 2 posts {"type_id":"3","page":2,"pageSize":10}; HashMap does
        // not fix the key order.
        map.put("type_id", typeId);
        map.put("page", page);
        map.put("pageSize", PAGE_SIZE);
        NetRequestUtil.httpRequest(context, "1207", GsonUtils.beanToJson(map),
                new BizCallBackListener() {
                    @Override
                    public void onSuccess(String str) {
                        try {
                            BaseNetListBean2<MaterialBean> bean = GsonUtils.buildGson().fromJson(str, new TypeToken<BaseNetListBean2<MaterialBean>>() {
                            }.getType());
                            // Each page gets a fresh list, so a null bean or null data yields an
                            // empty list, which the caller reads as the last page.
                            List<MaterialBean> list = new ArrayList<>();
                            if (bean != null && bean.getData() != null) {
                                list.addAll(bean.getData());
                            }
                            if (listener != null) {
                                listener.onSuccess(list);
                            }
                        } catch (Exception e) {
                            onFailed("数据解析异常");
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                });
    }
}
