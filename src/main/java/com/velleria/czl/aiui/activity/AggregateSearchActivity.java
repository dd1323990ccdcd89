/*
 * Searches three local catalogs (creation templates, private assistants and tools) for the text in
 * the search box, and shows a result section for each catalog that has matches, or the
 * trending-search grid when none match. Each keystroke runs filterSort, which calls the three
 * filter methods in turn. On the first non-empty query each filter builds its list and adapter,
 * then asks the adapter to search by title and shows or hides its header and list. The tool
 * catalog is read from preferences when its cached version equals the current one, otherwise it is
 * fetched over the network, and a successful fetch reruns filterSort so tools appear without
 * another keystroke. Clicking a result opens the matching creation, drawing, watermark or chat
 * screen.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.action.KeyboardAction;
import com.velleria.czl.aiui.activity.draw.AIDrawActivity;
import com.velleria.czl.aiui.activity.tools.RemoveWatermarkActivity;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.adapter.rv.CreateSortRvAdapter;
import com.velleria.czl.aiui.adapter.rv.PrivateSortRvAdapter;
import com.velleria.czl.aiui.adapter.rv.TextRVAdapter;
import com.velleria.czl.aiui.adapter.rv.ToolsRvAdapter;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.ReadAssetManager;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AggregateSearchActivity extends BaseActivity implements KeyboardAction {
    private TextView mTrendingSearchTv;
    private RecyclerView mTrendingSearchRv;
    private TextRVAdapter mTrendingSearchRVAdapter;
    private EditText mSearchEt;
    private View mSearchTv;
    private NestedScrollView mSearchResultLl;
    private TextView mAiCreationTv;
    private RecyclerView mAiCreationRv;
    CreateSortRvAdapter mSortAdapter;
    /**
     * Null until the first non-empty query; filterSortAICreation treats null as the signal to
     * build the creation list and its adapter, and reuses both afterwards.
     */
    List<SortInfo> mSortInfoList;

    private TextView mPrivateAssistantTv;
    private RecyclerView mPrivateAssistantRv;
    /**
     * Null or empty means the assistant list and adapter have not been built;
     * filterSortPrivateAssistant rebuilds both in either case.
     */
    private List<ToolsBean> mSorts = null;
    private PrivateSortRvAdapter mSortRvAdapter;


    private TextView mAiToolsTv;
    private RecyclerView mAiToolsRv;
    private ToolsRvAdapter mSearchRvAdapter;
    /**
     * Copy of mSortsAll given to the tools adapter; it is filled, and the adapter recreated, only
     * while it is empty, so it stays empty until the tool catalog has loaded.
     */
    private final List<ToolsBean> mSortsSearch = new ArrayList<>(); //搜索结果数据
    /**
     * Flattened tool catalog; showRightData clears and refills it from the cached JSON or from a
     * network response.
     */
    private final List<ToolsBean> mSortsAll = new ArrayList<>();//所有数据

    /**
     * Retry budget shared by every requestRight call: each failure decrements it and nothing
     * resets it, so once it is spent, later loads make a single attempt with no retries.
     */
    private int requestRightRetryCount = 3;

    @Override
    protected int setLayout() {
        return R.layout.activity_aggregate_search;
    }

    @Override
    protected void initView() {
        bindView();
        hideStatusBar(findViewById(R.id.m_root_ll));
        setTitle("搜索功能");
        goBack();

        // Trending terms come from a string array resource and are shown in a two-column grid.
        String[] trendingSearchData = getResources().getStringArray(R.array.trending_search);
        mTrendingSearchRVAdapter = new TextRVAdapter(this, R.layout.item_text3);
        mTrendingSearchRVAdapter.setData(Arrays.asList(trendingSearchData));
        mTrendingSearchRVAdapter.setOnItemClickListener((view, itemView, position) -> {
            if (mTrendingSearchRVAdapter.getData() != null) {
                // setText fires the text watcher, which already runs filterSort once; the cursor
                // is then moved to the end and the query is filtered again.
                mSearchEt.setText((CharSequence) mTrendingSearchRVAdapter.getData().get(position));
                int length = mSearchEt.getText().toString().length();
                mSearchEt.setSelection(length);
                showTrendingSearch(false);
                filterSort();
            }
        });

        mTrendingSearchRv.setAdapter(mTrendingSearchRVAdapter);
        mTrendingSearchRv.setLayoutManager(new GridLayoutManager(this, 2));

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box brings back the trending grid; filterSort still runs, but with
                // empty text every section hides and no empty-result toast is shown.
                if (s.length() < 1) {
                    showTrendingSearch(true);
                }
                filterSort();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onViewClicked(View view) {
        // Only the search button is routed here, and it reruns the same filter the text watcher
        // runs.
        if (view.getId() == R.id.search_tv) {
            filterSort();
        }
    }


    /**
     * 筛选AI创作、私有专属助手、工具,都没有结果时提示结果为空
     */
    private void filterSort() {
        // All three filters are evaluated into locals first so none is skipped by
        // short-circuiting; each one also shows or hides its own section.
        boolean AICreationResultVisible = filterSortAICreation();
        boolean privateAssistantResultVisible = filterSortPrivateAssistant();
        boolean AIToolsResultVisible = filterAITools();

        if (AICreationResultVisible || privateAssistantResultVisible || AIToolsResultVisible) {
            showTrendingSearch(false);
        } else {
            showTrendingSearch(true);
            // The toast appears only for a non-empty query with no hits in any section; an empty
            // box just returns to the trending grid.
            if (!StringUtil.isEmpty(mSearchEt.getText().toString())) {
                toast("结果为空");
            }
        }
    }

    /**
     * AI创作
     */
    private boolean filterSortAICreation() {
        String content = mSearchEt.getText().toString();
        if (!StringUtil.isEmpty(content)) {

            // The first non-empty query builds the list from ReadAssetManager and wires the
            // adapter; later queries reuse them.
            if (mSortInfoList == null) {
                mSortInfoList = new ArrayList<>();
                mSortInfoList.addAll(ReadAssetManager.getInstance().getSortInfoList());
                mSortAdapter = new CreateSortRvAdapter(this);
                mSortAdapter.setData(mSortInfoList);
                mSortAdapter.setOnChildClickListener(R.id.collect_iv, new BaseRVAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(RecyclerView parent, View view, int position) {
                        SortInfo sortInfo = mSortAdapter.getItem(position);
                        // Favorites are kept as a JSON array under COLLECT_DATA, with an empty
                        // array as the default; the tapped item is removed if present and added
                        // otherwise, so contains and remove rely on SortInfo equality.
                        String jsonStr = (String) SPUtils.get("COLLECT_DATA", "[]");
                        List<SortInfo> dataList = GsonUtils.jsonToList(jsonStr, SortInfo.class);
                        if (dataList.contains(sortInfo)) {
                            dataList.remove(sortInfo);
                        } else {
                            dataList.add(sortInfo);
                            UmengUtil.exportEvent("收藏", sortInfo.title);
                        }
                        // The adapter redraws first, then the updated list is saved and a refresh
                        // event tells other subscribers that the favorites changed.
                        mSortAdapter.notifyDataSetChanged();

                        jsonStr = GsonUtils.beanToJson(dataList);
                        SPUtils.put("COLLECT_DATA", jsonStr);
                        RxBus.get().post("refresh", new RefreshEvent("COLLECT_DATA"));
                    }
                });
                mSortAdapter.setOnItemClickListener((parent, view, position) -> {
                    Intent intent = new Intent();
                    SortInfo sortInfo = mSortAdapter.getItem(position);
                    // promptId picks the target: -1 opens the drawing screen, -2 the watermark
                    // screen, and any other value the creation screen with title, prompt id,
                    // creators and, when present, examples.
                    if (!"-1".equals(sortInfo.promptId) && !"-2".equals(sortInfo.promptId)) {
                        intent.setClass(this, Creater2Activity.class);
                        intent.putExtra("title", sortInfo.title);
                        intent.putExtra("promptId", sortInfo.promptId);
                        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
                        if (sortInfo.example != null) {
                            intent.putExtra("examples", (Serializable) sortInfo.example);//例句
                        }
                        UmengUtil.exportEvent("聚合搜索", sortInfo.title);
                    } else if ("-1".equals(sortInfo.promptId)) {
                        intent.setClass(this, AIDrawActivity.class);
                        UmengUtil.exportEvent("聚合搜索", "AI绘画");
                    } else if ("-2".equals(sortInfo.promptId)) {
                        intent.setClass(this, RemoveWatermarkActivity.class);
                        UmengUtil.exportEvent("聚合搜索", "视频去水印");
                    }
                    startActivity(intent);
                });
                mAiCreationRv.setAdapter(mSortAdapter);
                mAiCreationRv.setLayoutManager(new GridLayoutManager(this, 2));
            }

            // searchByTitle narrows the adapter's data; the count after it decides whether this
            // section is shown.
            mSortAdapter.searchByTitle(content);
            if (mSortAdapter.getCount() > 0) {
                mAiCreationRv.setVisibility(View.VISIBLE);
                mAiCreationTv.setVisibility(View.VISIBLE);
                return true;
            } else {
                mAiCreationRv.setVisibility(View.GONE);
                mAiCreationTv.setVisibility(View.GONE);
            }

        } else {
            mAiCreationRv.setVisibility(View.GONE);
            mAiCreationTv.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 私有专属助手
     */
    private boolean filterSortPrivateAssistant() {
        // 私有专属助手
        String content = mSearchEt.getText().toString();
        if (!StringUtil.isEmpty(content)) {

            // The list is rebuilt whenever it is null or empty, so an empty asset list is read
            // again on each query.
            if (mSorts == null || mSorts.isEmpty()) {
                mSorts = new ArrayList<>();
                mSorts.addAll(ReadAssetManager.getInstance().getSortAssistantList());
                // On the jlad channel the first assistant titled 医疗顾问 is dropped; break ends the
                // loop right after the removal, before the shortened list could be indexed with
                // the old length.
                if ("jlad".equals(Utils.getAppChannel())) {
                    int len = mSorts.size();
                    for (int i = 0; i < len; i++) {
                        if (mSorts.get(i).title.equals("医疗顾问")) {
                            mSorts.remove(i);
                            break;
                        }
                    }
                }

                mSortRvAdapter = new PrivateSortRvAdapter(this);
                mSortRvAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        ToolsBean toolsBean = mSortRvAdapter.getItem(position);
                        Intent intent = new Intent(AggregateSearchActivity.this, ChatActivity.class);
                        intent.putExtra("TITLE", toolsBean.title);
                        intent.putExtra("TEXT", toolsBean);
                        AggregateSearchActivity.this.startActivity(intent);
                    }
                });

                mSortRvAdapter.setOnItemLongClickListener(new BaseRVAdapter.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                        // Returning false leaves long presses unhandled.
                        return false;
                    }
                });

                mSortRvAdapter.setData(mSorts);
                mPrivateAssistantRv.setAdapter(mSortRvAdapter);
            }

            mSortRvAdapter.searchByTitle(content);

            // Visibility follows the adapter's data after searchByTitle, not mSorts itself.
            if (mSortRvAdapter.getData() != null && mSortRvAdapter.getData().size() > 0) {
                mPrivateAssistantRv.setVisibility(View.VISIBLE);
                mPrivateAssistantTv.setVisibility(View.VISIBLE);
                return true;
            } else {
                mPrivateAssistantRv.setVisibility(View.GONE);
                mPrivateAssistantTv.setVisibility(View.GONE);
            }

        } else {
            mPrivateAssistantRv.setVisibility(View.GONE);
            mPrivateAssistantTv.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 工具
     */
    private boolean filterAITools() {
        // The catalog loads only while it is empty: from cache when the stored version equals
        // GrayControlManager's and JSON exists, otherwise via requestRight. For example, with
        // nothing cached the stored version reads -1, so a request is sent. The network path is
        // asynchronous, so this call still sees an empty catalog.
        if (mSortsAll == null || mSortsAll.isEmpty()) {
            int cachedDataVersion = (int) SPUtils.get("TOOLS_RIGHT_PAGE_DATA_VERSION3", -1);
            int currentDataVersion = GrayControlManager.instance().getToolsPageDataVersion();
            String cachedJson = (String) SPUtils.get("TOOLS_RIGHT_PAGE_DATA_KEY", "");
            if ((cachedDataVersion == currentDataVersion) && !StringUtil.isEmpty(cachedJson)) {
                showRightData(cachedJson);
            } else {
                requestRight(requestRightRetryCount);
            }
        }

        String content = mSearchEt.getText().toString();
        if (!StringUtil.isEmpty(content)) {
            // If the catalog was still empty here, mSortsSearch stays empty and the adapter is
            // rebuilt on the next query; once data has arrived it is copied once and kept.
            if (mSortsSearch.isEmpty()) {
                mSortsSearch.addAll(mSortsAll);

                mSearchRvAdapter = new ToolsRvAdapter(this, R.layout.item_tools_search);
                mSearchRvAdapter.setOnItemClickListener((parent, view, position) -> {
                    ToolsBean toolsBean = mSearchRvAdapter.getItem(position);
                    // The chat screen gets the tool with a fixed greeting in secondContent; this
                    // sets the field on the same bean the list holds.
                    toolsBean.secondContent = "好的请开始你的提问";
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("TITLE", toolsBean.getName());
                    intent.putExtra("TEXT", toolsBean);

                    startActivity(intent);
                    UmengUtil.exportEvent("AI工具", toolsBean.title);

                });

                mSearchRvAdapter.setOnItemLongClickListener((parent, view, position) -> false);
                mSearchRvAdapter.setData(mSortsSearch);
                mAiToolsRv.setAdapter(mSearchRvAdapter);
            }

            mSearchRvAdapter.searchByTitle(content);
            if (mSearchRvAdapter.getData() != null && mSearchRvAdapter.getData().size() > 0) {
                mAiToolsRv.setVisibility(View.VISIBLE);
                mAiToolsTv.setVisibility(View.VISIBLE);
                return true;
            } else {
                mAiToolsRv.setVisibility(View.GONE);
                mAiToolsTv.setVisibility(View.GONE);
            }

        } else {
            mAiToolsRv.setVisibility(View.GONE);
            mAiToolsTv.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * 请求工具页右侧数据
     */
    private void requestRight(int retryCount) {//错误重试功能
        // The request body is this map as JSON; the appid entry is added only when AppConfig.df is
        // jlad.
        HashMap<String, String> map = new HashMap<>();
        map.put("content", "secondCategoryXzya");
        if ("jlad".equals(AppConfig.df)) {
            map.put("appid", "andczl_jlad");
        }
        NetRequestUtil.httpRequest(this, "1185", GsonUtils.beanToJson(map), new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                ToolsBean.ResponseData responseData = GsonUtils.buildGson().fromJson(data, ToolsBean.ResponseData.class);
                // Only status 0 with descinfo success counts; any other reply is dropped without a
                // retry.
                if ("0".equals(responseData.getStatus()) && "success".equals(responseData.getDescinfo())) {
                    HashMap<String, List<ToolsBean>> map = responseData.getData();
                    // The current version is stored beside the JSON so filterAITools uses the
                    // cache until the version changes.
                    SPUtils.put("TOOLS_RIGHT_PAGE_DATA_VERSION3", GrayControlManager.instance().getToolsPageDataVersion());
                    SPUtils.put("TOOLS_RIGHT_PAGE_DATA_KEY", GsonUtils.beanToJson(map));
                    // The search reruns so that a query typed before the reply arrived now shows
                    // tools.
                    showRightData(GsonUtils.beanToJson(map));
                    if (!StringUtil.isEmpty(mSearchEt.getText().toString())) {
                        filterSort();
                    }
                }
            }

            @Override
            public void onFailed(String errCode, String errMessage) {
                // Starting from 3, failures call again with 2, 1 and then 0, after which the next
                // failure stops, so there are at most four requests; retryCount is the value
                // passed in, while the counter decremented is the shared field.
                if (retryCount <= 0) return;
                requestRightRetryCount--;
                requestRight(requestRightRetryCount);
            }
        });
    }

    private void showRightData(String jsonStr) {
        mSortsAll.clear();
        // Gson parses the JSON into a map from category key to tools; mSortsAll was cleared first,
        // so repeated loads do not duplicate entries.
        HashMap<String, List<ToolsBean>> map = GsonUtils.buildGson().fromJson(jsonStr, new TypeToken<HashMap<String, List<ToolsBean>>>() {
        }.getType());
        Set<String> keys = map.keySet();
        for (String k : keys) {
            // Tools under key -1 are tagged type -1 and all others are added unchanged; HashMap
            // iteration decides the order of categories in the flattened list.
            if ("-1".equals(k)) {
                List<ToolsBean> list = map.get(k);
                for (int i = 0; i < list.size(); i++) {
                    ToolsBean tool = list.get(i);
                    tool.type = -1;
                    mSortsAll.add(tool);
                }
            } else {
                mSortsAll.addAll(map.get(k));
            }
        }
    }

    /**
     * The trending views and the results scroll view are never visible together.
     */
    private void showTrendingSearch(boolean show) {
        if (show) {
            mTrendingSearchTv.setVisibility(View.VISIBLE);
            mTrendingSearchRv.setVisibility(View.VISIBLE);
            mSearchResultLl.setVisibility(View.GONE);
        } else {
            mTrendingSearchTv.setVisibility(View.GONE);
            mTrendingSearchRv.setVisibility(View.GONE);
            mSearchResultLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding the keyboard in onStop keeps it from staying up when a result opens another
        // screen.
        hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs first in initView because every later step uses these views.
     */
    private void bindView() {
        mTrendingSearchTv = findViewById(R.id.trending_search_tv);
        mTrendingSearchRv = findViewById(R.id.trending_search_rv);
        mSearchEt = findViewById(R.id.search_et);
        mSearchTv = findViewById(R.id.search_tv);
        mSearchResultLl = findViewById(R.id.search_result_ll);

        mAiCreationTv = findViewById(R.id.ai_creation_tv);
        mAiCreationRv = findViewById(R.id.ai_creation_rv);

        mPrivateAssistantTv = findViewById(R.id.private_assistant_tv);
        mPrivateAssistantRv = findViewById(R.id.private_assistant_rv);

        mAiToolsTv = findViewById(R.id.ai_tools_tv);
        mAiToolsRv = findViewById(R.id.ai_tools_rv);

        mSearchTv.setOnClickListener(v -> onViewClicked(v));
    }

}
