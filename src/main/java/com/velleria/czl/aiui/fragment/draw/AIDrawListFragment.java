/*
 * Shows a two-column staggered grid of paint items for one type id, loaded with the network
 * request coded "1183" when the fragment is first lazily shown. lazyLoad reads the type id from
 * the arguments, builds the adapter once, then calls autoRefresh, which fires the refresh listener
 * and so requests page 1. The response handler drops items whose id was already seen. It then
 * replaces the list on page 1 or appends on later pages, and ends the matching refresh or
 * load-more state. Tapping an item whose type id does not start with "-" opens the detail screen
 * with that item.
 */
package com.velleria.czl.aiui.fragment.draw;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velleria.czl.aiui.activity.draw.AIDrawInfoActivity;
import com.velleria.czl.aiui.adapter.AIPaintListRVAdapter;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.databinding.FragmentAiDrawListBinding;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.PaintListBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AIDrawListFragment extends BaseLazyFragment<FragmentAiDrawListBinding> {

    private SmartRefreshLayout mSrl;
    private RecyclerView mAiPaintRv;
    private String mTypeId;
    private AIPaintListRVAdapter mAIPaintListRVAdapter;
    /**
     * Page number sent with each request; reset to 1 by pull-to-refresh and stepped back by one in
     * handleError when a later page fails.
     */
    private int mCurrentPage = 1; // 当前页码
    /**
     * Reset to true on refresh; set false when a later page brings nothing new or any page leaves
     * fewer than 10 items after de-duplication.
     */
    private boolean hasMoreData = true; // 是否还有更多数据
    /**
     * The fragment's own copy of what the grid shows: cleared and refilled on page 1, appended to
     * on later pages in step with the adapter.
     */
    List<PaintListBean.DataBean> mPaintList = new ArrayList<>(); // 绘图数据列表

    // 用于去重的ID集合
    private Set<String> loadedItemIds = new HashSet<>();

    @Override
    protected void lazyLoad() {
        initLoadData();
    }

    @Override
    protected void initView() {
        bindView();

        // Registered here and unregistered in onDestroyView, so the registration lasts exactly as
        // long as the view.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void bindView() {
        mSrl = getBinding().mSrl;
        mAiPaintRv = getBinding().mAiPaintRv;

        // Lets the load-more gesture start even when the items shown do not fill the screen.
        mSrl.setEnableLoadMoreWhenContentNotFull(true);
        mSrl.setOnRefreshLoadMoreListener(mOnRefreshLoadMoreListener);
    }

    private void initLoadData() {

        if (getArguments() != null) {
            // Sent as type_id in every request; stays null when the fragment has no arguments.
            mTypeId = getArguments().getString("key");
        }

        // Must run before the first refresh, because the response handler calls the adapter
        // without a null check.
        initAIPaintListRVAdapter();

        // 首次加载
        mSrl.autoRefresh();
    }

    /*
     * 下拉刷新和上拉加载更多
     * */
    private final OnRefreshLoadMoreListener mOnRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {

        /*
         * 下拉刷新
         * @param refreshLayout
         * */
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Requesting page 1 also makes the response handler clear the seen-id set and the list
            // before adding new items.
            mCurrentPage = 1;
            hasMoreData = true;
            requestPaintListData(mCurrentPage);
        }

        /*
         * 上拉加载更多：直接标记为没有更多数据
         * @param refreshLayout
         * */
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Ends load-more at once in the no-more-data state without sending a request, so the
            // only request made from this listener is the page 1 refresh.
            mSrl.finishLoadMoreWithNoMoreData();
        }

    };

    private void initAIPaintListRVAdapter() {

        // Guard keeps the adapter, item decoration and scroll listener from being added a second
        // time if loading runs again.
        if (mAIPaintListRVAdapter == null) {

            mAIPaintListRVAdapter = new AIPaintListRVAdapter(requireActivity());
            mAIPaintListRVAdapter.setOnItemClickListener(new AIPaintListRVAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(PaintListBean.DataBean item, int position) {
                    handleItemClick(item, position);
                }
            });

            mAiPaintRv.setAdapter(mAIPaintListRVAdapter);
            mAiPaintRv.setHasFixedSize(true);
            mAiPaintRv.setItemViewCacheSize(20); // 增加视图缓存数量

            mAiPaintRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each item gets 5dp on the left and right and 10dp below, so two neighbouring
                    // columns sit 10dp apart and the outer edges 5dp from the list edge.
                    int verticalSpacing = Utils.dip2px(requireContext(), 10);
                    int horizontalSpacing = Utils.dip2px(requireContext(), 5);
                    outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing);
                }
            });

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // Lets the layout manager move items between the two columns to close gaps left when
            // item heights differ.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            mAiPaintRv.setLayoutManager(layoutManager);

            mAiPaintRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Done only once scrolling stops, so column assignments are not recomputed
                        // while the list is still moving.
                        layoutManager.invalidateSpanAssignments(); // 强制重新布局
                    }
                }
            });
        }

    }

    /**
     * Items whose type id starts with "-" go through the switch and do not open the detail screen;
     * getType_id() must not return null here, or startsWith throws.
     */
    private void handleItemClick(PaintListBean.DataBean item, int position) {
        Intent intent = new Intent();
        if (item.getType_id().startsWith("-")) {
            switch (item.getType_id()) {
                case "-1":
                    break;
                case "-2":

                    break;

            }
        } else {
            intent.setClass(requireActivity(), AIDrawInfoActivity.class);
            // The whole item is passed under "key", so putExtra accepts it only because DataBean
            // is Serializable or Parcelable.
            intent.putExtra("key", item);
            startActivity(intent);
        }
    }

    private void requestPaintListData(int page) {

        // These three values are sent as one JSON body; the page size of 10 must match the 10 used
        // below to detect the last page.
        Map<String, String> params = new HashMap<>();
        params.put("type_id", this.mTypeId);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");

        // The callbacks capture page, so each response is handled for the page it was requested
        // for even if mCurrentPage changes meanwhile.
        NetRequestUtil.httpRequest(requireContext(), "1183", GsonUtils.beanToJson(params), new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {

                try {
                    PaintListBean beanList = GsonUtils.jsonToBean(response, PaintListBean.class);
                    // Only a non-null body whose descinfo is exactly "success" is used; any other
                    // body is handled like a failed request for this page.
                    if (beanList != null && "success".equals(beanList.getDescinfo())) {
                        List<PaintListBean.DataBean> newData = beanList.getData();

                        // 去重处理
                        if (newData != null) {
                            if (page == 1) {
                                // A fresh set on page 1 lets items that were shown before the
                                // refresh be accepted again.
                                loadedItemIds.clear(); // 刷新时清空已加载ID
                            }

                            // 过滤重复数据
                            List<PaintListBean.DataBean> filteredData = new ArrayList<>();
                            // Example: seen ids {a, b} and response [b, c, c] give filtered [c]
                            // and seen ids {a, b, c}; repeats inside one response are dropped too.
                            for (PaintListBean.DataBean item : newData) {
                                if (!loadedItemIds.contains(item.getId())) {
                                    filteredData.add(item);
                                    loadedItemIds.add(item.getId());
                                }
                            }
                            newData = filteredData;
                        }

                        if (page == 1) {
                            // 刷新数据
                            mPaintList.clear();
                            if (newData != null) {
                                mPaintList.addAll(newData);
                            }
                            // Hands the adapter the fragment's own list, just refilled above.
                            mAIPaintListRVAdapter.setData(mPaintList);
                            mSrl.finishRefresh();
                        } else {
                            // 加载更多数据
                            if (newData != null && !newData.isEmpty()) {
                                int oldSize = mPaintList.size();
                                // Both the backing list and the adapter get the same new items,
                                // keeping the two in step.
                                mPaintList.addAll(newData);
                                // 使用addData方法追加数据
                                mAIPaintListRVAdapter.addData(newData);
                            } else {
                                hasMoreData = false; // 没有更多数据
                            }
                            mSrl.finishLoadMore();
                        }

                        // 检查是否还有更多数据
                        if (newData == null || newData.size() < 10) {
                            // Counts items left after de-duplication: 10 returned with 2 already
                            // seen leaves 8, which marks the end.
                            hasMoreData = false;
                        }
                    } else {
                        // 处理请求失败的情况
                        handleError(page);
                    }
                } catch (Exception e) {
                    // A parse error or any exception while applying the data ends the refresh or
                    // load-more as failed, the same way a network failure does.
                    handleError(page);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                handleError(page);
            }
        });

    }

    /**
     * 创建手动指定图片的DataBean
     */
    private PaintListBean.DataBean createManualDataBean(String id, int imageResId) {
        // Uses one value as both id and type id, so an id such as "-1" would take the switch
        // branch in handleItemClick.
        PaintListBean.DataBean bean = new PaintListBean.DataBean();
        bean.setId(id);
        bean.setType_id(id);
        bean.setImagePath(imageResId);
        return bean;
    }

    /**
     * 处理错误情况
     */
    private void handleError(int page) {
        // On page 1 only the refresh is ended as failed and the list is left as it was; on a later
        // page mCurrentPage is also stepped back by one.
        if (page == 1) {
            mSrl.finishRefresh(false);
        } else {
            mCurrentPage--; // 回退页码
            mSrl.finishLoadMore(false);
        }
    }

    /**
     * The type id is stored under "key" and later read back as mTypeId.
     */
    public static AIDrawListFragment newInstance(String typeId) {
        Bundle args = new Bundle();
        args.putString("key", typeId);

        AIDrawListFragment recFragment = new AIDrawListFragment();
        recFragment.setArguments(args);

        return recFragment;
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (loadedItemIds != null) {
            // Empties the seen-id set when the fragment itself is destroyed, not just its view.
            loadedItemIds.clear();
        }
        super.onDestroy();
    }

}
