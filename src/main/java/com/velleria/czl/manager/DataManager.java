/*
 * Central store for the lists the screens show. Some lists are built from fixed entries in memory;
 * others are fetched from the server through NetRequestUtil or TwRequestUtils and kept in fields
 * or maps so later calls can skip the request. Callers reach it through the lazily created shared
 * instance and pass an OnDataListener for the fetched kinds. A stored answer reaches the listener
 * at once, while a miss sends a request whose callback parses the reply with Gson into a wrapper
 * bean and hands its data on. Only the video category lookup hops to the main thread through the
 * shared Handler; the rest call the listener from wherever the request callback runs.
 */
package com.velleria.czl.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.BaseDataResultBean;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.bean.DrawStylesInfo;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.bean.ExampleVideoCategory;
import com.velleria.czl.network.bean.ExampleVideoInfo;
import com.velleria.czl.network.bean.MarketStyleAndBgsResult;
import com.velleria.czl.network.bean.ModelInfo;
import com.velleria.czl.network.bean.PaintingStyleBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.TextColorStyle;
import com.velleria.czl.network.bean.VideoBackdropBean;
import com.velleria.czl.network.bean.VideoTextExampleBean;
import com.velleria.czl.network.bean.VideoVfxTypeBeans;
import com.velleria.czl.network.bean.WorkTaskBean3;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every cache below lives in this one object for as long as the static field holds it, and
 * getInstance is the only place that assigns that field.
 */
public class DataManager {
    /**
     * Simple class name, usable as a tag; nothing in this class reads it.
     */
    public static String key = DataManager.class.getSimpleName();

    private static DataManager mInstance;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread; only
     * getExampleList posts to it.
     */
    private static final Handler UI_REFRESH = new Handler(Looper.getMainLooper());

    /**
     * getExampleList checks this list: empty means send the request, anything else is replayed to
     * the listener.
     */
    private List<ExampleVideoCategory> videoCategoryList = new ArrayList<>();// 视频分类

    private List<ExampleBean> mHomeExampleList = new ArrayList<>();// 首页示例
    private List<String> txtExamples = new ArrayList<>();// 文本示例


    /**
     * Last list received by getModelList on a successful reply; each such reply overwrites it.
     */
    private List<ModelInfo> mModelsList = new ArrayList<>();// 模型列表
    /**
     * Refilled with the five built-in models on every getLocalModelList call, which is also the
     * answer getModelList gives when its request fails.
     */
    private List<ModelInfo> mLocalModelsList = new ArrayList<>();// 模型列表
    /**
     * Filled on first use by getOtherToPptWayList and returned as the same object afterwards.
     */
    private List<TextBean> mOtherToPptWayList = new ArrayList<>();// 其他生成方式


    /**
     * Empty means not yet fetched; getDrawStylesList replaces it with the server list.
     */
    private List<DrawStylesInfo.DataInfo> mDrawStyles = new ArrayList<>();// 画风
    /**
     * Keyed by the scene string sent as the content value; a missing or null entry makes
     * getImageStyleListV2 request again.
     */
    private HashMap<String, List<PaintingStyleBean>> mPaintingStyleV2 = new HashMap<>();// 画风v2
    /**
     * Empty means not yet fetched; getPlatFormData replaces it with the server list.
     */
    private List<AiPlatformBean> mPlatForms = new ArrayList<>();// 平台
    private List<TextBean> mFormatConversions = new ArrayList<>();// 格式转换
    private List<TextColorStyle> mTextColorStyle = new ArrayList<>();// 文本样式

    /**
     * Filled with three entries on first use by getHomeSetList.
     */
    private List<TextBean> mHomeSetList = new ArrayList<>();// 首页参数设置

    /**
     * Filled with ten localized labels on the first getThemeExamples call.
     */
    private List<TextBean> mThemeList = new ArrayList<>();
    /**
     * Latest background page stored by getVideoBgData, whatever its scene; the per-scene copies
     * are kept in mVideoBackMap.
     */
    private BaseDataResultBean<VideoBackdropBean> mVideoBackdropBean = null;
    /**
     * Per-scene store for getVideoBgData, keyed by the type value sent in the request.
     */
    private HashMap<String, BaseDataResultBean<VideoBackdropBean>> mVideoBackMap = new HashMap<>();
    /**
     * Maps a preview URL key to the server path returned for it, so a key that has been answered
     * once is not requested again.
     */
    private HashMap<String, String> mPreviewPic = new HashMap<>();
    private HashMap<String, MarketStyleAndBgsResult> marketStyleAndBgsResultV2 = new HashMap<>();

    /**
     * Null until a getVideoVfxTypeBeans reply carries data; a null value means a request is
     * needed.
     */
    private VideoVfxTypeBeans mVideoVfxTypeBeans;
    /**
     * Null until getVideoRadioList first runs.
     */
    private List<TextBean> mVideoRadios;

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another instance after a different thread already created one.
     */
    public static DataManager getInstance() {
        if (mInstance == null) {
            synchronized (DataManager.class) {
                if (mInstance == null) {
                    mInstance = new DataManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 获取视频分类
     */
    public void getExampleList(OnDataListener<List<ExampleVideoCategory>> listener) {
        // Only an empty field triggers the request; otherwise the stored categories are replayed.
        if (videoCategoryList.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            // The request body is this map serialized to JSON, for example {"type":"v2"}.
            map.put("type", "v2");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1197", GsonUtils.beanToJson(map), new BizCallBackListener() {
                @Override
                public void onSuccess(String json) {
                    // The whole reply is parsed into ExampleVideoInfo; its data part is the
                    // category list passed to the listener.
                    ExampleVideoInfo videoInfo = GsonUtils.jsonToBean(json, ExampleVideoInfo.class);
                    List<ExampleVideoCategory> videoCategoryList = videoInfo.getData();
                    // Both outcomes are posted to the main thread, so the listener can touch views
                    // directly.
                    UI_REFRESH.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(videoCategoryList);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String errMessage) {
                    UI_REFRESH.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailed(errMessage);
                            }
                        }
                    });
                }
            });
        } else {
            // The stored answer also goes through the Handler, so the listener runs after this
            // method returns, just as in the request branch.
            UI_REFRESH.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess(videoCategoryList);
                    }
                }
            });
        }
    }


    /**
     * 获取视频比例集合
     */
    public List<TextBean> getVideoRadioList() {
        // An empty list is treated like a missing one and rebuilt, so callers always get the five
        // entries.
        if (mVideoRadios != null && !mVideoRadios.isEmpty()) {
            return mVideoRadios;
        }
        mVideoRadios = new ArrayList<>();
        // Each entry holds an id, a label, a drawable, a float equal to width divided by height of
        // its resolution, and the resolution string. For example, 720x1280 gives 720/1280 = 0.5625
        // and 1280x720 gives 1280/720 ≈ 1.7777778. List order, not id, sets the order, so index 0
        // is the 9:16 entry.
        mVideoRadios.add(new TextBean(1, "9:16", R.drawable.shape_video_radio1, 0.5625f, "720x1280"));
        mVideoRadios.add(new TextBean(4, "16:9", R.drawable.shape_video_radio2, 1.7777778f, "1280x720"));
        mVideoRadios.add(new TextBean(2, "1:1", R.drawable.shape_video_radio3, 1.0f, "720x720"));
        mVideoRadios.add(new TextBean(3, "3:4", R.drawable.shape_video_radio4, 0.75f, "768x1024"));
        mVideoRadios.add(new TextBean(5, "4:3", R.drawable.shape_video_radio5, 1.3333334f, "1024x768"));
        return mVideoRadios;
    }

    /**
     * Compares the string exactly with each entry's resolution, so "1280x720" returns the 16:9
     * entry. A value StringUtil.isEmpty accepts, or an unknown one such as "1920x1080", falls back
     * to index 0, the 9:16 entry.
     */
    public TextBean findVideoRadioByResolution(String videoResolution) {
        if (StringUtil.isEmpty(videoResolution)) {
            return getInstance().getVideoRadioList().get(0);
        }
        List<TextBean> list = getInstance().getVideoRadioList();
        for (TextBean radio : list) {
            if (videoResolution.equals(radio.resolution)) {
                return radio;
            }
        }
        return list.get(0);
    }

    /**
     * Returns a fresh empty list on every call; nothing is stored.
     */
    public List<TextBean> getFontList() {
        return new ArrayList<>();
    }


    /**
     * 获取ppt画风
     */
    public void getDrawStylesList(OnDataListener<List<DrawStylesInfo.DataInfo>> listener) {
        // An empty cache sends the request; the body holds the content key plus the fixed appid.
        if (mDrawStyles.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", "mixWenImgStyle");
            map.put("appid", "andczl");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1185", GsonUtils.beanToJson(map), new BizCallBackListener() {
                @Override
                public void onSuccess(String json) {
                    // An empty reply body is reported as a failure with a fixed message instead of
                    // being parsed.
                    if (!StringUtil.isEmpty(json)) {
                        DrawStylesInfo result = new Gson().fromJson(json, DrawStylesInfo.class);
                        if (listener != null) {
                            // The server list replaces the cache before the listener hears of it,
                            // so a call made from inside onSuccess already finds the stored list.
                            mDrawStyles = result.getData();
                            listener.onSuccess(result.getData());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed("数据异常");
                        }
                    }
                }

                @Override
                public void onFailed(String errMessage) {
                    if (listener != null) {
                        listener.onFailed(errMessage);
                    }
                }
            });

        } else {
            // A stored list is delivered synchronously, on the caller's thread, with no Handler
            // hop.
            if (listener != null) {
                listener.onSuccess(mDrawStyles);
            }
        }

    }


    /**
     * 获取ai平台
     */
    public void getPlatFormData(OnDataListener<List<AiPlatformBean>> listener) {
        // Same request path and appid as getDrawStylesList; only the content value differs.
        if (mPlatForms.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("content", "modelPlateNew");
            map.put("appid", "andczl");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1185", GsonUtils.beanToJson(map), new BizCallBackListener() {
                @Override
                public void onSuccess(String json) {
                    if (!StringUtil.isEmpty(json)) {
                        // The reply is parsed into AiPlatformBean itself, and its data part is the
                        // platform list that gets stored and passed on.
                        AiPlatformBean result = GsonUtils.jsonToBean(json, AiPlatformBean.class);
                        if (listener != null) {
                            mPlatForms = result.getData();
                            listener.onSuccess(result.getData());
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed("数据异常");
                        }
                    }
                }

                @Override
                public void onFailed(String errMessage) {
                    if (listener != null) {
                        listener.onFailed(errMessage);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onSuccess(mPlatForms);
            }
        }

    }


    public void getVideoVfxTypeBeans(OnDataListener<VideoVfxTypeBeans> listener) {
        // The cache test is null rather than empty, so a stored object is reused whatever it
        // contains.
        if (mVideoVfxTypeBeans == null) {
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("content", "videoVfxTypePlus");
            NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1185", GsonUtils.beanToJson(infoMap),
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String json) {
                            Gson gson = GsonUtils.buildGson();
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds the data part as VideoVfxTypeBeans rather than a generic map.
                            Type type = new TypeToken<BaseNetBean<VideoVfxTypeBeans>>() {
                            }.getType();
                            BaseNetBean<VideoVfxTypeBeans> bean = (BaseNetBean) gson.fromJson(json, type);
                            // Stored before the listener runs; a reply with no data part leaves
                            // the field null, so the next call requests again.
                            mVideoVfxTypeBeans = bean.getData();
                            if (listener != null) {
                                listener.onSuccess(mVideoVfxTypeBeans);
                            }
                        }

                        @Override
                        public void onFailed(String errMessage) {
                            if (listener != null) {
                                listener.onFailed(errMessage);
                            }
                        }
                    });
        } else {
            if (listener != null) {
                listener.onSuccess(mVideoVfxTypeBeans);
            }
        }

    }


    public void getModelList(OnDataListener<List<ModelInfo>> listener) {
        // There is no cache check: each call sends an empty body and replaces mModelsList with the
        // reply.
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1240", "", new BizCallBackListener() {

            @Override
            public void onSuccess(String json) {
                // The model entries come from the items field of the parsed Data object.
                Data modelInfo = new Gson().fromJson(json, Data.class);
                if (listener != null) {
                    mModelsList = modelInfo.items;
                    listener.onSuccess(mModelsList);
                }
            }

            @Override
            public void onFailed(String errMessage) {
                // A failed request still reports success with the five built-in models, so a
                // network failure leaves the caller with models to show.
                listener.onSuccess(getLocalModelList());
            }
        });


    }

    public List<ModelInfo> getLocalModelList() {

        // Each call builds new ModelInfo objects; ids 1 to 5 pair with codes 10001 to 10005 in the
        // same order.
        ModelInfo model1 = new ModelInfo();
        model1.id = "1";
        model1.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/default1.png";
        model1.code = "10001";
        model1.name = "默认";
        model1.desc = "智能选择：自动调用适合模型生成PPT，满足多场景需求";


        ModelInfo model2 = new ModelInfo();
        model2.id = "2";
        model2.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/deepseek.png";
        model2.code = "10002";
        model2.name = "DeepSeek";
        model2.desc = "大纲层级清晰，能精准提炼核心论点，避免冗余内容，适配专业场景需求";

        ModelInfo model3 = new ModelInfo();
        model3.id = "3";
        model3.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/doubao.png";
        model3.code = "10003";
        model3.name = "豆包";
        model3.desc = "适合营销策划、新媒体运营类PPT，可提供创意标题，%n热点话题与社交传播框架";

        ModelInfo model4 = new ModelInfo();
        model4.id = "4";
        model4.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/wxyy.png";
        model4.code = "10004";
        model4.name = "文心一言";
        model4.desc = "适合政府报告、教育培训类正式场合PPT，减少后期%n文字润色工作量";


        ModelInfo model5 = new ModelInfo();
        model5.id = "5";
        model5.icon = "http://cdn.example/iflytts/Assets/ppt/ai_models/zpqy.png";
        model5.code = "10005";
        model5.name = "智谱清言";
        model5.desc = "强调逻辑推理与结构化输出，适合学术汇报或技术文%n档类PPT";

        // Clearing first keeps the shared list at five entries however often this runs; anyone
        // holding the returned list sees it refilled in place.
        mLocalModelsList.clear();
        mLocalModelsList.add(model1);
        mLocalModelsList.add(model2);
        mLocalModelsList.add(model3);
        mLocalModelsList.add(model4);
        mLocalModelsList.add(model5);
        return mLocalModelsList;
    }

    /**
     * 其他生成方式列表
     */
    public List<TextBean> getOtherToPptWayList() {
        // Filled once; ids 0 to 3 match their list positions.
        if (mOtherToPptWayList.isEmpty()) {
            mOtherToPptWayList.add(new TextBean(0, "文档生成", R.mipmap.ic_home_other_to_ppt_way_00));
            mOtherToPptWayList.add(new TextBean(1, "文本生成", R.mipmap.ic_home_other_to_ppt_way_01));
            mOtherToPptWayList.add(new TextBean(2, "大纲生成", R.mipmap.ic_home_other_to_ppt_way_02));
            mOtherToPptWayList.add(new TextBean(3, "链接生成", R.mipmap.ic_home_other_to_ppt_way_03));
        }
        return mOtherToPptWayList;
    }

    /**
     * 首页参数列表
     */
    public List<TextBean> getHomeSetList() {
        if (mHomeSetList.isEmpty()) {
            // This entry uses the four-argument constructor with an empty string, unlike the other
            // two.
            mHomeSetList.add(new TextBean(0, "DeepSeek", "", R.mipmap.ic_deepseek));
            mHomeSetList.add(new TextBean(1, "10-15页", R.mipmap.ic_sheep));
            mHomeSetList.add(new TextBean(2, "通用", R.mipmap.ic_scene));
        }
        return mHomeSetList;
    }

    /**
     * 首页选择主题默认的一些列表
     */
    public List<TextBean> getThemeExamples(Activity mContext) {
        // Labels are resolved with the Activity passed on the first call. Later calls return those
        // stored strings and ignore their own context, so a later change in language does not
        // refresh them.
        if (mThemeList.isEmpty()) {
            mThemeList.add(new TextBean(mContext.getString(R.string.高效学习方法分享), 0));
            mThemeList.add(new TextBean(mContext.getString(R.string.新媒体运营年终述职报告), 1));
            mThemeList.add(new TextBean(mContext.getString(R.string.可持续发展全球挑战与机遇), 2));
            mThemeList.add(new TextBean(mContext.getString(R.string.大学生职业规划书), 3));
            mThemeList.add(new TextBean(mContext.getString(R.string.客户专员年度总结), 4));
            mThemeList.add(new TextBean(mContext.getString(R.string.中学语文老师的年终总结), 5));
            mThemeList.add(new TextBean(mContext.getString(R.string.职场沟通技巧全攻略), 6));
            mThemeList.add(new TextBean(mContext.getString(R.string.气候变化对全球农业的影响), 7));
            mThemeList.add(new TextBean(mContext.getString(R.string.宠物店创业计划), 8));
            mThemeList.add(new TextBean(mContext.getString(R.string.数字化转型在企业管理中的应用), 9));
        }
        return mThemeList;
    }


    /**
     * 根据视频分类id获取视频示例
     */
    public void getVideoTextExampleList(String catId, OnDataListener<List<VideoTextExampleBean>> listener) {
        // Nothing is stored: every call asks the server again for the given category id.
        Map<String, Object> itemInfo = new HashMap<>();
        itemInfo.put("cat_id", catId);
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1202", GsonUtils.beanToJson(itemInfo),
                new BizCallBackListener() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = GsonUtils.buildGson();
                        // The reply uses the BaseNetListBean2 wrapper, and its data is handed
                        // straight to the listener.
                        Type type = new TypeToken<BaseNetListBean2<VideoTextExampleBean>>() {
                        }.getType();
                        BaseNetListBean2<VideoTextExampleBean> bean = gson.fromJson(json, type);
                        if (listener != null) {
                            listener.onSuccess(bean.getData());
                        }
                    }
                });
    }


    /**
     * 获取画风列表v2
     */
    public void getImageStyleListV2(String imageScene, OnDataListener<List<PaintingStyleBean>> onDataListener) {
        // A scene already stored is answered at once; otherwise the same string is sent as the
        // content value.
        if (mPaintingStyleV2.get(imageScene) != null) {
            if (onDataListener != null) {
                onDataListener.onSuccess(mPaintingStyleV2.get(imageScene));
            }
            return;
        }
        HashMap<String, Object> requestMap = new HashMap();
        requestMap.put("appid", "andczl");
        requestMap.put("content", imageScene);

        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1185", GsonUtils.beanToJson(requestMap),
                new BizCallBackListener() {
                    @Override
                    public void onSuccess(String json) {
                        Gson gson = GsonUtils.buildGson();
                        Type type = new TypeToken<BaseNetBean<List<PaintingStyleBean>>>() {
                        }.getType();
                        BaseNetBean<List<PaintingStyleBean>> bean = gson.fromJson(json, type);
                        if (onDataListener != null) {
                            // Stored under the scene before the listener runs, so the next call
                            // with the same scene skips the request.
                            mPaintingStyleV2.put(imageScene, bean.getData());
                            onDataListener.onSuccess(bean.getData());
                        }
                    }

                    @Override
                    public void onFailed(String errMessage) {
                        if (onDataListener != null) {
                            onDataListener.onFailed(errMessage);
                        }
                    }
                });


    }

    /**
     * Uses TwRequestUtils instead of NetRequestUtil and passes the map itself rather than a JSON
     * string.
     */
    public void getVideoBgData(Context mContext, String imageScene, OnDataListener<BaseDataResultBean<VideoBackdropBean>> onDataListener) {
        if (mVideoBackMap.get(imageScene) != null) {
            if (onDataListener != null) {
                onDataListener.onSuccess(mVideoBackMap.get(imageScene));
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Asks for page 1 with a page size of 999, so a single request covers up to 999 items for
        // the type.
        map.put("pageNo", 1);
        map.put("type", imageScene);
        map.put("pageSize", 999);
        TwRequestUtils.tweetRequestCVAT_V2(mContext, "13007", map, new BizCallBackListener() {
            @Override
            public void onSuccess(String json) {
                Gson gson = GsonUtils.buildGson();
                Type type = new TypeToken<BaseNetListBean<VideoBackdropBean>>() {
                }.getType();
                BaseNetListBean<VideoBackdropBean> bean = gson.fromJson(json, type);
                if (onDataListener != null) {
                    // Only code 0 counts as success. A null parse result or any other code reaches
                    // onFailed with an empty message and stores nothing.
                    if (bean != null && bean.getCode() == 0) {
                        mVideoBackdropBean = bean.getData();
                        mVideoBackMap.put(imageScene, mVideoBackdropBean);
                        onDataListener.onSuccess(mVideoBackdropBean);
                    } else {
                        onDataListener.onFailed("");
                    }

                }
            }

            @Override
            public void onFailed(String errMessage) {
                if (onDataListener != null) {
                    onDataListener.onFailed(errMessage);
                }

            }
        });
    }

    /**
     * 获取预览图地址
     */
    public void getPreviewData(Context mContext, String previewPicUrl, HashMap<String, Object> requestMap, OnDataListener<String> onDataListener) {
        // The cache key is the URL alone and ignores the request map, so a second call with the
        // same URL but a different map returns the first stored path.
        if (mPreviewPic.get(previewPicUrl) != null) {
            if (onDataListener != null) {
                onDataListener.onSuccess(mPreviewPic.get(previewPicUrl));
            }
            return;
        }

        TwRequestUtils.tweetRequestCVAT_V2(mContext, "13005", requestMap, new BizCallBackListener() {
            @Override
            public void onSuccess(String json) {
                Gson gson = GsonUtils.buildGson();
                Type type = new TypeToken<BaseNetBean<WorkTaskBean3>>() {
                }.getType();
                BaseNetBean<WorkTaskBean3> bean = gson.fromJson(json, type);

                // A reply without a data part is reported as a failure with a fixed message.
                if (bean != null && bean.getData() != null) {
                    String serverPath = bean.getData().getServerPath();
                    if (onDataListener != null) {
                        // Stored only once a path arrives, so a failed lookup is tried again on
                        // the next call.
                        mPreviewPic.put(previewPicUrl, serverPath);
                        onDataListener.onSuccess(serverPath);
                    }
                } else {
                    onDataListener.onFailed("数据为空");
                }
            }

            @Override
            public void onFailed(String errMessage) {
                onDataListener.onFailed(errMessage);

            }
        });
    }

    /**
     * 获取素材管理tab列表
     */
    public List<TextBean> getMaterialTabsList() {
        // Built fresh on each call, so a caller may change the returned list without affecting
        // other callers.
        List<TextBean> mList = new ArrayList<>();
        mList.add(new TextBean("视频素材", 1, true));
        mList.add(new TextBean("相册视频", 2, false));
        mList.add(new TextBean("相册图片", 3, false));
        return mList;
    }


    /**
     * 获取素材管理tab列表
     */
    public List<TextBean> getMaterialTabsList2() {
        List<TextBean> mList = new ArrayList<>();
        // Same three tabs as getMaterialTabsList, with an extra entry, id 0, placed first.
        mList.add(new TextBean("AI绘画", 0, true));
        mList.add(new TextBean("视频素材", 1, true));
        mList.add(new TextBean("相册视频", 2, false));
        mList.add(new TextBean("相册图片", 3, false));
        return mList;
    }

    /**
     * 格式转换操作列表
     */
    public List<TextBean> getFormatConversion() {
        // Position and id differ, e.g. the first entry has id 5 and the second id 1, so the id,
        // not the index, identifies the conversion.
        if (mFormatConversions.isEmpty()) {
            mFormatConversions.add(new TextBean(5, "PPT转PDF", R.mipmap.icon_conver_item_ppt_pdf));
            mFormatConversions.add(new TextBean(1, "PDF转PPT", R.mipmap.icon_conver_item_pdf_ppt));
            mFormatConversions.add(new TextBean(0, "PDF转Excel", R.mipmap.icon_conver_item_pdf_excel));
            mFormatConversions.add(new TextBean(6, "PPT转图片", R.mipmap.icon_conver_item_pic_pdf));
            mFormatConversions.add(new TextBean(2, "PDF转图片", R.mipmap.icon_conver_item_pdf_oic));
            mFormatConversions.add(new TextBean(3, "PDF转Word", R.mipmap.icon_conver_item_pdf_word));
            mFormatConversions.add(new TextBean(10, "Word转PDF", R.mipmap.icon_conver_item_word_pdf));
        }
        return mFormatConversions;
    }

    /**
     * 获取字幕样式列表
     */
    public List<TextColorStyle> getTextStyleColors() {
        // Five presets, each with two hex colour strings, the same 0.1f value and a preview icon;
        // filled on first use and shared afterwards.
        if (mTextColorStyle.isEmpty()) {
            mTextColorStyle.add(new TextColorStyle("#FFFFFF", "#000000", 0.1f, R.mipmap.icon_text_style_a));
            mTextColorStyle.add(new TextColorStyle("#FDFE08", "#000000", 0.1f, R.mipmap.icon_text_style_b));
            mTextColorStyle.add(new TextColorStyle("#000000", "#FFFFFF", 0.1f, R.mipmap.icon_text_style_c));
            mTextColorStyle.add(new TextColorStyle("#FFFFFF", "#FF0000", 0.1f, R.mipmap.icon_text_style_d));
            mTextColorStyle.add(new TextColorStyle("#000000", "#000000", 0.1f, R.mipmap.icon_text_style_e));
        }
        return mTextColorStyle;
    }


}
