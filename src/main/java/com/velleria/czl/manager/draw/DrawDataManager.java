/*
 * Keeps in-memory caches of the drawing feature's catalogs and serves them through one shared
 * instance. The remote catalogs are paint types, text-to-image and image-to-image style data,
 * ID-photo templates, portraits and ID-photo replacement categories; two further catalogs, photo
 * sizes and background colours, are built locally. Each remote getter first checks its cache. If
 * the cache is empty, or for style data null or without styles, the getter sends a NetRequestUtil
 * request with a code and JSON parameters, parses the reply with Gson, stores the result and
 * passes it to the listener. Otherwise it answers at once from the cache. Nothing shown here
 * clears a cache, so data loaded once is reused while the process lives.
 */
package com.velleria.czl.manager.draw;

import android.graphics.Color;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.PaintTypeBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.draw.IDCardReplacementBean;
import com.velleria.czl.network.bean.draw.PaintStyleBean;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawDataManager {

    /**
     * Created on the first getInstance call and then shared by all callers.
     */
    private static DrawDataManager mInstance;
    /**
     * An empty list means "not loaded yet"; the same empty-check rule applies to the other list
     * caches below.
     */
    private List<PaintTypeBean> mPaintTypesList = new ArrayList<>();
    /**
     * Null means not loaded. A loaded value whose style list is null or empty is also requested
     * again.
     */
    private PaintStyleBean.DataBean mTextToImageStyleData;
    private PaintStyleBean.DataBean mImageToImageStyleData;
    private List<PortraitAndIDCardsBean> mPortraitList = new ArrayList<>();
    private List<PortraitAndIDCardsBean> mIDCardList = new ArrayList<>();
    private List<IDCardReplacementBean.Category> mIDCardReplacementList = new ArrayList<>();

    /**
     * Filled locally on first use and never from the network.
     */
    private List<TextBean> mSmartIDCardList = new ArrayList<>();
    private List<TextBean> mIDCardBackColorList = new ArrayList<>();

    public static DrawDataManager getInstance() {
        if (mInstance == null) {
            synchronized (DrawDataManager.class) {
                if (mInstance == null) {
                    mInstance = new DrawDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Sends request code "1182" with an empty body. If the server returns an empty list, the cache
     * stays empty and the next call asks the server again.
     */
    public void getPaintTypeList(OnDataListener<List<PaintTypeBean>> listener) {
        if (mPaintTypesList.isEmpty()) {
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1182", "",
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String json) {
                            BaseNetBean<List<PaintTypeBean>> bean = GsonUtils.buildGson().fromJson(json, new TypeToken<BaseNetBean<List<PaintTypeBean>>>() {
                            }.getType());
                            // The list is cleared and refilled instead of replaced, so a list
                            // object already handed to a listener stays the one that is cached and
                            // returned later.
                            mPaintTypesList.clear();
                            mPaintTypesList.addAll(bean.getList());
                            if (listener != null) {
                                listener.onSuccess(mPaintTypesList);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            if (listener != null) {
                                listener.onFailed(msg);
                            }
                        }
                    });
        } else {
            if (listener != null) {
                listener.onSuccess(mPaintTypesList);
            }
        }
    }

    public void getMixToImgStyleList(OnDataListener<PaintStyleBean.DataBean> listener) {
        // A fetch happens in three cases: nothing has been cached, the cached data has a null
        // style list, or the style list is empty.
        if (mTextToImageStyleData == null || mTextToImageStyleData.getStyles() == null || mTextToImageStyleData.getStyles().isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            // The "content" value picks the text-to-image style set; the image-to-image getter
            // below sends the same request code with a different content value.
            map.put("content", "mixToImgStyle");
            map.put("appid", "andczl");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1185", GsonUtils.beanToJson(map),
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String json) {
                            KLog.d(json);
                            // A parse exception and missing data both go through this callback's
                            // own onFailed, so the listener gets a failure message and no
                            // exception reaches the network layer.
                            try {
                                PaintStyleBean bean = GsonUtils.buildGson().fromJson(json, PaintStyleBean.class);
                                if (bean != null && bean.getData() != null) {
                                    mTextToImageStyleData = bean.getData();
                                    if (listener != null) {
                                        listener.onSuccess(mTextToImageStyleData);
                                    }
                                } else {
                                    // Calls the onFailed of this anonymous callback, which passes
                                    // the message on to the listener.
                                    onFailed("数据解析失败");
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
        } else {
            if (listener != null) {
                listener.onSuccess(mTextToImageStyleData);
            }
        }
    }

    /**
     * Works the same way as getMixToImgStyleList but caches in its own field. Both use request
     * code "1185" and differ only in the content value.
     */
    public void getMixToImgStyleImg2ImgList(OnDataListener<PaintStyleBean.DataBean> listener) {
        if (mImageToImageStyleData == null || mImageToImageStyleData.getStyles() == null || mImageToImageStyleData.getStyles().isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "mixToImgStyleImg2Img");
            map.put("appid", "andczl");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1185", GsonUtils.beanToJson(map),
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String json) {
                            KLog.d(json);
                            try {
                                PaintStyleBean bean = GsonUtils.buildGson().fromJson(json, PaintStyleBean.class);
                                if (bean != null && bean.getData() != null) {
                                    mImageToImageStyleData = bean.getData();
                                    if (listener != null) {
                                        listener.onSuccess(mImageToImageStyleData);
                                    }
                                } else {
                                    onFailed("数据解析失败");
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
        } else {
            if (listener != null) {
                listener.onSuccess(mImageToImageStyleData);
            }
        }
    }

    /**
     * Sends request code "1200". The cache is replaced by the response list instead of being
     * copied into it.
     */
    public void getIDCardList(OnDataListener<List<PortraitAndIDCardsBean>> listener) {
        if (mIDCardList.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appid", "andczl");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1200", GsonUtils.beanToJson(map),
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String json) {
                            BaseNetBean<List<PortraitAndIDCardsBean>> bean = GsonUtils.buildGson().fromJson(json, new TypeToken<BaseNetBean<List<PortraitAndIDCardsBean>>>() {
                            }.getType());
                            // The cache is updated only when a listener was supplied; with a null
                            // listener the reply is parsed and then dropped.
                            if (bean != null && listener != null) {
                                // When data is null the cache becomes a new empty list, so the
                                // next call requests again.
                                mIDCardList = bean.getData() != null ? bean.getData() : new ArrayList<>();
                                listener.onSuccess(mIDCardList);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            if (listener != null) {
                                listener.onFailed(msg);
                            }
                        }
                    });
        } else {
            if (listener != null) {
                listener.onSuccess(mIDCardList);
            }
        }
    }

    /**
     * Builds twelve entries once, with ids 0 to 11. The last argument is a size key that several
     * entries share; for example, ids 0 and 6 both use "ONE_INCH" and ids 4 and 9 both use
     * "LARGE_ONE_INCH". The pixel text is for display only.
     */
    public List<TextBean> getSmartIDCardList() {
        if (mSmartIDCardList.isEmpty()) {
            mSmartIDCardList.add(new TextBean(0, "一寸照", "像素尺寸：295×413PX", "ONE_INCH"));
            mSmartIDCardList.add(new TextBean(1, "二寸照", "像素尺寸：413×579PX", "TWO_INCH"));
            mSmartIDCardList.add(new TextBean(2, "小一寸照", "像素尺寸：259×377PX", "SMALL_ONE_INCH"));
            mSmartIDCardList.add(new TextBean(3, "小二寸照", "像素尺寸：413×531PX", "SMALL_TWO_INCH"));
            mSmartIDCardList.add(new TextBean(4, "大一寸照", "像素尺寸：390x567PX", "LARGE_ONE_INCH"));
            mSmartIDCardList.add(new TextBean(5, "大二寸照", "像素尺寸：413x626PX", "LARGE_TWO_INCH"));
            mSmartIDCardList.add(new TextBean(6, "简历照片(一寸)", "像素尺寸：295x413PX", "ONE_INCH"));
            mSmartIDCardList.add(new TextBean(7, "驾驶证、驾照", "像素尺寸：413x626PX", "DRIVER_LICENSE"));
            mSmartIDCardList.add(new TextBean(8, "身份证(无回执)", "像素尺寸：358x441PX", "ID_CARD"));
            mSmartIDCardList.add(new TextBean(9, "普通话水平测试", "像素尺寸：390x567PX", "LARGE_ONE_INCH"));
            mSmartIDCardList.add(new TextBean(10, "大学报名电子照", "像素尺寸：295x413PX", "UNIVERSITY"));
            mSmartIDCardList.add(new TextBean(11, "社保证(无回执)", "像素尺寸：358x441PX", "SOCIAL_SECURITY"));
        }
        return mSmartIDCardList;
    }

    /**
     * Builds seven background colours once. The third argument is the RGB text for display and the
     * fourth is the packed colour int from Color.rgb with full alpha; for example, red (255,0,0)
     * packs to 0xFFFF0000. Every entry is given id 0.
     */
    public List<TextBean> getIDCardBackColorList() {
        if (mIDCardBackColorList.isEmpty()) {
            mIDCardBackColorList.add(new TextBean(0, "白色", "255,255,255", Color.rgb(0xff, 0xff, 0xff)));
            mIDCardBackColorList.add(new TextBean(0, "浅蓝", "192,207,255", Color.rgb(192, 207, 255)));
            mIDCardBackColorList.add(new TextBean(0, "蓝", "34,135,244", Color.rgb(34, 135, 244)));
            mIDCardBackColorList.add(new TextBean(0, "深蓝", "56,85,192", Color.rgb(56, 85, 192)));
            mIDCardBackColorList.add(new TextBean(0, "红", "255,0,0", Color.rgb(0xff, 0x00, 0x00)));
            mIDCardBackColorList.add(new TextBean(0, "深红", "150,0,19", Color.rgb(150, 0, 19)));
            mIDCardBackColorList.add(new TextBean(0, "黄", "255, 184, 60", Color.rgb(255, 184, 60)));
        }
        return mIDCardBackColorList;
    }

    /**
     * Sends request code "1209" and parses the reply straight into IDCardReplacementBean. It uses
     * the same null and listener rules as getIDCardList.
     */
    public void getIDCardReplacementList(OnDataListener<List<IDCardReplacementBean.Category>> listener) {
        if (mIDCardReplacementList.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appid", "andczl");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1209", GsonUtils.beanToJson(map),
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String json) {
                            KLog.d(json);
                            IDCardReplacementBean bean = GsonUtils.buildGson().fromJson(json, IDCardReplacementBean.class);
                            if (bean != null && listener != null) {
                                mIDCardReplacementList = bean.getData() != null ? bean.getData() : new ArrayList<>();
                                listener.onSuccess(mIDCardReplacementList);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            if (listener != null) {
                                listener.onFailed(msg);
                            }
                        }
                    });
        } else {
            if (listener != null) {
                listener.onSuccess(mIDCardReplacementList);
            }
        }
    }

    /**
     * Sends request code "1201" and follows the same cache rules as getIDCardList.
     */
    public void getPortraitList(OnDataListener<List<PortraitAndIDCardsBean>> listener) {
        if (mPortraitList.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("appid", "andczl");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1201", GsonUtils.beanToJson(map),
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String json) {
                            BaseNetBean<List<PortraitAndIDCardsBean>> bean = GsonUtils.buildGson().fromJson(json, new TypeToken<BaseNetBean<List<PortraitAndIDCardsBean>>>() {
                            }.getType());
                            if (bean != null && listener != null) {
                                mPortraitList = bean.getData() != null ? bean.getData() : new ArrayList<>();
                                // The listener is given the raw data: the same list object as the
                                // cache when data is non-null, and null when data is null, while
                                // the cache then holds an empty list.
                                listener.onSuccess(bean.getData());
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            if (listener != null) {
                                listener.onFailed(msg);
                            }
                        }
                    });
        } else {
            if (listener != null) {
                listener.onSuccess(mPortraitList);
            }
        }
    }
}
