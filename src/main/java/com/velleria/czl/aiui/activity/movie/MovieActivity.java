/*
 * Shows a searchable, paged list of movie text samples that can be filtered by type, area and
 * year, and opens a detail screen when a row is tapped. initView binds the views, wires the list
 * and the type grid, and registers refresh and load-more handlers that both call
 * requestSearchMovieTextSample. It then loads the type options and starts a refresh, which fetches
 * page 1. The filter values and the page number are fields shared by the click handlers and the
 * request, and picking any filter calls autoRefresh, so results restart from page 1. The area and
 * year popups are built on their first tap and reused after that.
 */
package com.velleria.czl.aiui.activity.movie;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.adapter.rv.MovieRVAdapter;
import com.velleria.czl.aiui.adapter.rv.MovieTypeSelectRVAdapter;
import com.velleria.czl.aiui.popup.MovieMorePopup;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.MovieTextSampleResult;
import com.velleria.czl.network.bean.MovieTextTypeResult;
import com.velleria.czl.network.bean.MovieTypeBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose layout comes from setLayout and whose setup runs in initView, as BaseActivity
 * requires.
 */
public class MovieActivity extends BaseActivity {


    private SmartRefreshLayout mSmartRefreshLayout;
    private EditText mSearchEt;
    private TextView mTypeTv;
    private TextView mAreaTv;
    private TextView mYearsTv;
    private RecyclerView mRecyclerView;
    /**
     * Type filter panel; type_tv toggles it, and a tap on the title bar, the panel itself, the
     * area or year labels, or a type pick hides it.
     */
    ConstraintLayout mMoreCl;
    private RecyclerView mTypeRV;
    private LinearLayout mMoreLl;
    private View mSearchTv;
    private View mMBackIv;
    private View mTitleLl;
    private View mHistoricalRecord;

    @Override
    protected int setLayout() {
        return R.layout.activity_movie;
    }

    @Override
    protected void initView() {
        // Must run first, because every view field used below is assigned there.
        bindView();
        hideStatusBar(findViewById(R.id.title_ll));
        mMovieRVAdapter = new MovieRVAdapter();
        // The request callbacks clear and extend mList in place and then notify this adapter, so
        // this list is the one the adapter is given.
        mMovieRVAdapter.setNewInstance(mList);
        // A tap on the row and a tap on a child view both open the detail screen for the same
        // position.
        mMovieRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                toMovieInfoActivity(position);
            }
        });
        mMovieRVAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                toMovieInfoActivity(position);
            }
        });
        mRecyclerView.setAdapter(mMovieRVAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMovieTypeSelectRVAdapter = new MovieTypeSelectRVAdapter();
        mMovieTypeSelectRVAdapter.setNewInstance(mTypeList);
        // A type pick marks the cell as selected and stores its display text in mType, which is
        // sent as the type filter. autoRefresh then runs the refresh listener, so the list reloads
        // from page 1, and the panel is hidden 200 ms later.
        mMovieTypeSelectRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            mMovieTypeSelectRVAdapter.selected(position);
            mType = mMovieTypeSelectRVAdapter.getItem(position).getMovieType();
            mTypeTv.setText(mType);
            mSmartRefreshLayout.autoRefresh();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMoreCl.setVisibility(View.GONE);
                }
            }, 200);
        });
        mTypeRV.setLayoutManager(new GridLayoutManager(this, 4));
        mTypeRV.setAdapter(mMovieTypeSelectRVAdapter);
        // A pull to refresh always restarts at page 1 and takes the current search box text as the
        // title filter.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            mTitle = mSearchEt.getText().toString();
            requestSearchMovieTextSample(mPage);
        });
        // Load more asks for the next page unless the search text has changed since the last
        // request. In that case it restarts at page 1 with the new text. For example, with "abc"
        // loaded to page 2 and the box now showing "abd", mPage becomes 3 and is then reset to 1,
        // and the page-1 response replaces the list.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            String searchText = mSearchEt.getText().toString();
            if (!mTitle.equals(searchText)){
                mTitle = searchText;
                mPage =1;
            }
            requestSearchMovieTextSample(mPage);
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        // Asynchronous, like the search started below, so the type grid may fill in after the
        // first results arrive.
        requestMovieTextType();
        // Shown by the adapter while mList is empty, which includes a first page that comes back
        // with no items.
        mMovieRVAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_empty_movie, null));

        // Triggers the refresh listener, so the first load is page 1 with the current search text
        // and no filters.
        mSmartRefreshLayout.autoRefresh();

    }

    /**
     * Reads the row's content and title from the adapter at this position and passes them to
     * MovieInfoActivity under "key" and "key_index".
     */
    private void toMovieInfoActivity(int position) {
        KLog.d(GsonUtils.beanToJson(mMovieRVAdapter.getItem(position)));
        Intent intent = new Intent(this, MovieInfoActivity.class);
        intent.putExtra("key", mMovieRVAdapter.getItem(position).getContent());
        intent.putExtra("key_index", mMovieRVAdapter.getItem(position).getTitle());
        startActivity(intent);
    }

    /**
     * Adapters and popups for the area and year filters. They stay null until the matching label
     * is first tapped.
     */
    private MovieTypeSelectRVAdapter mMovieAreaSelectRVAdapter;
    private MovieTypeSelectRVAdapter mMovieYearsSelectRVAdapter;
    MovieMorePopup.Builder mAreaPopup;
    MovieMorePopup.Builder mYearsPopup;

    /**
     * Sends each bound view's click to its action by view id. Ids that match no branch do nothing.
     */
    private void onViewClicked(View view) {
        if (view.getId() == R.id.search_tv) {
            mTitle = mSearchEt.getText().toString();
            // An empty search box is rejected with a toast, and no request is made.
            if (StringUtil.isEmpty(mTitle)) {
                toast("请输入影视名称");
                return;
            }
            mPage = 1;
            // The loading dialog is dismissed in both the success and failure callbacks of the
            // search request.
            showDialog("搜索中...");
            requestSearchMovieTextSample(mPage);
        } else if (view.getId() == R.id.m_back_iv) {
            finish();
        } else if (view.getId() == R.id.type_tv) {
            // Toggles the type panel, showing it if it is gone and hiding it otherwise.
            if (mMoreCl.getVisibility() == View.GONE) {
                mMoreCl.setVisibility(View.VISIBLE);
            } else {
                mMoreCl.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.title_ll || view.getId() == R.id.more_cl) {
            mMoreCl.setVisibility(View.GONE);
        } else if (view.getId() == R.id.area_tv) {
            mMoreCl.setVisibility(View.GONE);
            // Filled only once. The first entry is preselected and is stripped to an empty area
            // filter when the request is built.
            if (mAreaList.isEmpty()) {
                MovieTypeBean movieTypeBean = new MovieTypeBean("全部", 0);
                movieTypeBean.setSelected(true);
                mAreaList.add(movieTypeBean);
                mAreaList.add(new MovieTypeBean("华语", 1));
                mAreaList.add(new MovieTypeBean("欧美", 2));
                mAreaList.add(new MovieTypeBean("韩国", 3));
                mAreaList.add(new MovieTypeBean("日本", 4));
                mAreaList.add(new MovieTypeBean("中国", 5));
                mAreaList.add(new MovieTypeBean("美国", 6));
                mAreaList.add(new MovieTypeBean("英国", 7));
                mAreaList.add(new MovieTypeBean("法国", 8));
                mAreaList.add(new MovieTypeBean("德国", 9));
                mAreaList.add(new MovieTypeBean("意大利", 10));
                mAreaList.add(new MovieTypeBean("印度", 11));
                mAreaList.add(new MovieTypeBean("西班牙", 12));
                mAreaList.add(new MovieTypeBean("泰国", 13));
                mAreaList.add(new MovieTypeBean("俄罗斯", 14));
                mAreaList.add(new MovieTypeBean("加拿大", 15));
                mAreaList.add(new MovieTypeBean("澳大利亚", 16));
                mAreaList.add(new MovieTypeBean("爱尔兰", 17));
                mAreaList.add(new MovieTypeBean("瑞典", 18));
                mAreaList.add(new MovieTypeBean("巴西", 19));
                mAreaList.add(new MovieTypeBean("丹麦", 20));
            }
            KLog.d(GsonUtils.beanToJson(mAreaList));
            // Built on the first tap only. Later taps reuse the popup, its adapter and the
            // selection. A pick sets mArea to the cell's display text and refreshes, but the popup
            // stays open until popup_cl is tapped.
            if (mAreaPopup == null) {
                mAreaPopup = new MovieMorePopup.Builder(this);
                RecyclerView recyclerView = (RecyclerView) mAreaPopup.findViewById(R.id.recycler_view);
                mMovieAreaSelectRVAdapter = new MovieTypeSelectRVAdapter();
                mMovieAreaSelectRVAdapter.setNewInstance(mAreaList);
                mMovieAreaSelectRVAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    mMovieAreaSelectRVAdapter.selected(position);
                    mArea = mMovieAreaSelectRVAdapter.getItem(position).getMovieType();
                    mAreaTv.setText(mArea);
                    mSmartRefreshLayout.autoRefresh();
                });
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                recyclerView.setAdapter(mMovieAreaSelectRVAdapter);
            }
            // Shown each time at the bottom, anchored to mMoreLl.
            mAreaPopup.setAnimStyle(R.style.IOSAnimStyle)
                    .setOnClickListener(R.id.popup_cl, (basePopup, v1) -> basePopup.dismiss())
                    .setGravity(Gravity.BOTTOM)
                    .showAtLocation(mMoreLl);
        } else if (view.getId() == R.id.years_tv) {
            mMoreCl.setVisibility(View.GONE);
            // Each entry holds a label and a value to send. For example, "2010年代" sends "201", and
            // the first entry sends "", so choosing it clears the year filter.
            if (mYearsList.isEmpty()) {
                MovieTypeBean movieTypeBean = new MovieTypeBean("全部", "", 0);
                movieTypeBean.setSelected(true);
                mYearsList.add(movieTypeBean);
                mYearsList.add(new MovieTypeBean("2023", "2023", 1));
                mYearsList.add(new MovieTypeBean("2022", "2022", 2));
                mYearsList.add(new MovieTypeBean("2021", "2021", 3));
                mYearsList.add(new MovieTypeBean("2020", "2020", 4));
                mYearsList.add(new MovieTypeBean("2019", "2019", 5));
                mYearsList.add(new MovieTypeBean("2010年代", "201", 6));
                mYearsList.add(new MovieTypeBean("2000年代", "200", 7));
                mYearsList.add(new MovieTypeBean("90年代", "199", 8));
                mYearsList.add(new MovieTypeBean("80年代", "198", 9));
                mYearsList.add(new MovieTypeBean("70年代", "197", 10));
                mYearsList.add(new MovieTypeBean("60年代", "196", 11));
            }
            KLog.d(GsonUtils.beanToJson(mYearsList));
            // Built once, like the area popup. A pick stores the entry's send value in mYear but
            // shows its label in mYearsTv, then reloads from page 1.
            if (mYearsPopup == null) {
                mYearsPopup = new MovieMorePopup.Builder(this);
                RecyclerView recyclerView = (RecyclerView) mYearsPopup.findViewById(R.id.recycler_view);
                mMovieYearsSelectRVAdapter = new MovieTypeSelectRVAdapter();
                mMovieYearsSelectRVAdapter.setNewInstance(mYearsList);
                mMovieYearsSelectRVAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    mMovieYearsSelectRVAdapter.selected(position);
                    MovieTypeBean movieTypeBean = mMovieYearsSelectRVAdapter.getItem(position);
                    mYear = movieTypeBean.getMovieTypeSend();
                    mYearsTv.setText(movieTypeBean.getMovieType());
                    mSmartRefreshLayout.autoRefresh();
                });
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                recyclerView.setAdapter(mMovieYearsSelectRVAdapter);
            }
            mYearsPopup.setAnimStyle(R.style.IOSAnimStyle)
                    .setOnClickListener(R.id.popup_cl, (basePopup, v1) -> basePopup.dismiss())
                    .setGravity(Gravity.BOTTOM)
                    .showAtLocation(mMoreLl);
        }else if (view.getId() == R.id.historical_record) {
            // Opens the history screen without changing any filter state.
            startActivity(new Intent(this, HistoryRecordsActivity.class));
        }
    }


    private MovieRVAdapter mMovieRVAdapter;
    private MovieTypeSelectRVAdapter mMovieTypeSelectRVAdapter;
    /**
     * Rows shown in the results list. Page 1 replaces its contents, and later pages are appended.
     */
    private List<MovieTextSampleResult.ImgmovietextsDTO> mList = new ArrayList<>();
    private List<MovieTypeBean> mTypeList = new ArrayList<>();
    private List<MovieTypeBean> mAreaList = new ArrayList<>();
    private List<MovieTypeBean> mYearsList = new ArrayList<>();

    /**
     * Number of the last requested page, starting at 1. The refresh and search paths set it back
     * to 1.
     */
    private int mPage = 1;
    /**
     * These filter fields start empty. The text "全部" is removed before sending, so for type, area
     * and year, both "" and "全部" send an empty filter.
     */
    private String mType = "";
    private String mTitle = "";
    private String mArea = "";
    private String mYear = "";

    /**
     * 获取类型
     */
    private void requestMovieTextType() {
        // The type request sends an empty JSON object under request code "1130".
        Map<String, String> params = new HashMap<>();
        String json = GsonUtils.beanToJson(params);
        NetRequestUtil.httpRequest(this, "1130", json, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                MovieTextTypeResult movieTextTypeResult = GsonUtils.jsonToBean(response, MovieTextTypeResult.class);

                // A status of "0" counts as success. Types are added only while the list is empty,
                // so a repeated response adds no duplicates. A preselected "全部" entry is inserted
                // at index 0, and picking it clears the type filter.
                if ("0".equals(movieTextTypeResult.getStatus())) {
                    if (mTypeList.isEmpty()) {

                        mTypeList.addAll(movieTextTypeResult.getTypes());
                        MovieTypeBean movieTypeBean = new MovieTypeBean();
                        movieTypeBean.setMovieType("全部");
                        movieTypeBean.setSelected(true);
                        mTypeList.add(0, movieTypeBean);
                        mMovieTypeSelectRVAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 搜索影视
     *
     * @param page 页码
     */
    private void requestSearchMovieTextSample(final int page) {
        // Builds the search parameters from the shared filter fields plus the page argument, which
        // is captured so that the callbacks know which page answered.
        Map<String, String> params = new HashMap<>();
        params.put("title", this.mTitle);
        params.put("area", mArea.replace("全部", ""));
        params.put("year", mYear.replace("全部", ""));
        params.put("type", mType.replace("全部", ""));
        params.put("page", page + "");
        String json = GsonUtils.beanToJson(params);
        NetRequestUtil.httpRequest(this, "1131", json, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                // Dismisses the dialog shown by the search button. On the refresh and load-more
                // paths no dialog was shown, so this call has nothing to close.
                dismissDialog();
                MovieTextSampleResult movieTextSampleResult = GsonUtils.jsonToBean(response, MovieTextSampleResult.class);
                if ("0".equals(movieTextSampleResult.getStatus())) {
                    // A page-1 answer clears the old rows first and ends both the refresh and
                    // load-more states. Any later page ends only load-more.
                    if (page == 1) {
                        mList.clear();
                        mMovieRVAdapter.notifyDataSetChanged();
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.finishLoadMore(true);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                    // An empty or missing page after page 1 marks the end of the data. An empty
                    // page 1 leaves the list empty, so the empty view appears.
                    if (movieTextSampleResult.getImgmovietexts() == null || movieTextSampleResult.getImgmovietexts().isEmpty()) {
                        if (page != 1) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        int size = mList.size();
                        mList.addAll(movieTextSampleResult.getImgmovietexts());
                        mMovieRVAdapter.notifyDataSetChanged();

                    }
                } else {
                    // A non-zero status ends both indicators as failed, and the rows already shown
                    // are kept.
                    mSmartRefreshLayout.finishRefresh(false);
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissDialog();
                // On a request failure, only the indicator matching the page is ended as failed.
                if (page == 1) {

                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }
        });
    }


    /**
     * Looks up the views from the layout and sends all their clicks to onViewClicked. It must run
     * before any field it sets is used.
     */
    private void bindView() {
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mAreaTv = (TextView) findViewById(R.id.area_tv);
        mYearsTv = (TextView) findViewById(R.id.years_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mMoreCl = (ConstraintLayout) findViewById(R.id.more_cl);
        mTypeRV = (RecyclerView) findViewById(R.id.type_rv);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mMoreLl = (LinearLayout) findViewById(R.id.more_ll);
        mSearchTv = findViewById(R.id.search_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mTitleLl = findViewById(R.id.title_ll);
        mHistoricalRecord = findViewById(R.id.historical_record);

        mSearchTv.setOnClickListener(vidcore -> onViewClicked(vidcore));
        mMBackIv.setOnClickListener(vidcore -> onViewClicked(vidcore));
        mTypeTv.setOnClickListener(vidcore -> onViewClicked(vidcore));
        mTitleLl.setOnClickListener(vidcore -> onViewClicked(vidcore));
        mMoreCl.setOnClickListener(vidcore -> onViewClicked(vidcore));
        mAreaTv.setOnClickListener(vidcore -> onViewClicked(vidcore));
        mYearsTv.setOnClickListener(vidcore -> onViewClicked(vidcore));
        mHistoricalRecord.setOnClickListener(vidcore -> onViewClicked(vidcore));
    }



}
