/*
 * Paged list of usage records, filtered by a type string passed through newInstance. initView
 * reads the type, wires the adapter and the SmartRefreshLayout, then calls autoRefresh to fetch
 * page 1. Pull-to-refresh restarts at page 1 and load-more advances mPage. request posts the page
 * number and replaces or appends the adapter data when the reply arrives. The listeners and the
 * failure callback share mPage, and the failure callback rolls it back.
 */
package com.velleria.czl.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.UseHistoryActivity;
import com.velleria.czl.aiui.adapter.rv.ExpendRecordsRVAdapter;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizPath;
import com.velleria.czl.network.RightsInterestsRequest;
import com.velleria.czl.network.bean.Record;
import com.velleria.czl.network.bean.UseHistoryRsp;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpendRecordsFragment extends BaseFragment {
    /**
     * Bundle key for the type. The same value is passed to the adapter as its flag and to the
     * server as the flag parameter.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    int mPage = 1;
    /**
     * Starts empty and is the adapter's first data set; each later page-1 result replaces it with
     * the server's list.
     */
    List<Record> mLists;

    private ExpendRecordsRVAdapter mAdapter;
    private String mArgType = "";

    public ExpendRecordsFragment() {
        // Required empty public constructor
        mLists = new ArrayList<>();
    }

    /**
     * @return A new instance of fragment ExpendRecordsFragment.
     */
    public static ExpendRecordsFragment newInstance(String type) {
        ExpendRecordsFragment fragment = new ExpendRecordsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expend_records, null);
        RxBus.get().register(this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void initView(View view) {
        if (getArguments() != null) {
            // Missing arguments leave mArgType as the empty string, and that value is still sent
            // as the flag.
            mArgType = getArguments().getString(ARG_TYPE, "");
        }

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSmartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);

        mAdapter = new ExpendRecordsRVAdapter();
        mAdapter.setFlag(mArgType);
        mAdapter.setNewInstance(mLists);
        mRecyclerView.setAdapter(mAdapter);

//        获取空布局显示
        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(LayoutInflater.from(requireActivity()).inflate(R.layout.item_empty_movie, null));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When the host is UseHistoryActivity, a refresh also calls its
            // getRemainingTime(false).
            if (requireActivity() instanceof UseHistoryActivity) {
                ((UseHistoryActivity) requireActivity()).getRemainingTime(false);
            }
            mPage = 1;
            request(mPage);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            request(mPage);
        });

        // Fires the refresh listener above, so the first load takes the same path as
        // pull-to-refresh.
        mSmartRefreshLayout.autoRefresh();
    }


    private void request(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        // pageNum is sent as an int, while pageSize is sent as the fixed string "20".
        params.put("pageSize", "20");
        params.put("userid", UserBizInfo.userid);
        params.put("flag", mArgType);
        RightsInterestsRequest.http(requireActivity(), BizPath.RIGHTS.getPath(), "10093", params, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                UseHistoryRsp rsp = GsonUtils.jsonToBean(result, UseHistoryRsp.class);
                // A missing level anywhere in the reply is treated as the end of the data. On page
                // 1 this also closes the refresh spinner, and further loading is disabled.
                if (rsp == null || rsp.getData() == null || rsp.getData().getRecords() == null) {
                    if (page <= 1) {
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // page is the value captured when the request was sent, not the current mPage,
                    // so a late reply is applied by its own page number.
                    if (page > 1) {
                        mAdapter.addData(rsp.getData().getRecords());
                        mSmartRefreshLayout.finishLoadMore();
                    } else {
                        mAdapter.setNewInstance(rsp.getData().getRecords());
                        mSmartRefreshLayout.finishRefresh(true);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                if (page > 1) {
                    // Rolls back the load-more increment. If page 3 fails, mPage goes back to 2
                    // and the next load-more asks for 3 again. A failed page 1 leaves mPage at 1.
                    mPage = page - 1;
                }
                // Both finishers run because the callback does not record whether refresh or
                // load-more started the request.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }
        });
    }
}
