/*
 * Shows one category of materials as a paged vertical list and lets the user return a chosen item
 * to the calling screen. The category id comes from the "key" argument, and each page is fetched
 * through MaterialDataManager using the shared page counter. Pull-to-refresh resets that counter
 * and clears the list, while load-more advances it. Tapping an item only marks it selected in the
 * adapter; the apply button then hands the selected MaterialBean back as the activity result.
 */
package com.velleria.czl.aiui.fragment.tweet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.LocalMaterialActivity;
import com.velleria.czl.aiui.adapter.tweet.MaterialListRVAdapter2;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.manager.MaterialDataManager;
import com.velleria.czl.network.bean.MaterialBean;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class MaterialListFragment extends BaseFragment {
    /**
     * Backing list passed to the adapter at creation and emptied on refresh; fetched pages are
     * added through the adapter's addData.
     */
    private List<MaterialBean> mMaterialBeans = new ArrayList<>();
    //素材分类id
    private String mMaterialId;
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLl;
    TextView tvApply;

    protected int mCurPos = -1;
    protected int mLastPos = -1;

    MaterialListRVAdapter2 mMaterialListRVAdapter;

    public static MaterialListFragment newInstance(String key) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dubbing_list, null);
        RxBus.get().register(this);
        bindView(view);
        initView();

        return view;
    }


    /**
     * One-based page number sent with every request; onRefresh sets it back to 1 and each
     * onLoadMore raises it by one before requesting.
     */
    int pager = 1;

    private void bindView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRefreshLl = (SmartRefreshLayout) view.findViewById(R.id.m_refresh_ll);
        tvApply = (TextView) view.findViewById(R.id.tv_apply);
    }

    private void initView() {

        Bundle bundle = getArguments();
        if (null != bundle) {
            mMaterialId = bundle.getString("key");
        }

        mRefreshLl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pager++;
                requestMaterialList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pager = 1;
                mMaterialBeans.clear();
                // Hands the emptied list to the adapter so old rows disappear before the first
                // page of the new request arrives.
                mMaterialListRVAdapter.setNewInstance(mMaterialBeans);
                // A short page earlier may have switched load-more off, so a refresh turns it back
                // on before fetching again.
                mRefreshLl.setEnableLoadMore(true);
                requestMaterialList();
            }
        });
        // Built before the first request further down, because onSuccess calls addData on this
        // adapter.
        mMaterialListRVAdapter = new MaterialListRVAdapter2(mMaterialBeans);
        mMaterialListRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            mMaterialListRVAdapter.setSelectPosition(position);
        });
        mRecyclerView.setAdapter(mMaterialListRVAdapter);
        mLinearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp of space below every row and no other padding.
                outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 10));
            }
        });

        requestMaterialList();
        initClick();
    }

    private void requestMaterialList() {
        MaterialDataManager.getInstance()
                .requestMaterialList(requireActivity(), mMaterialId, pager,
                        new OnDataListener<List<MaterialBean>>() {
                            @Override
                            public void onSuccess(List<MaterialBean> data) {
                                // A non-empty page is appended and both refresh and load-more
                                // indicators are closed. A page of fewer than 10 items is treated
                                // as the last one: for example, 7 items disables load-more, while
                                // exactly 10 leaves it on for another page.
                                if (null != data && !data.isEmpty()) {
                                    mMaterialListRVAdapter.addData(data);
                                    mRefreshLl.finishRefresh();
                                    mRefreshLl.finishLoadMore();
                                    if (data.size() < 10) {
                                        mRefreshLl.setEnableLoadMore(false);
                                    }
                                } else {
                                    mRefreshLl.finishRefresh();
                                    mRefreshLl.finishLoadMoreWithNoMoreData();
                                    KLog.d("data is null or isEmpty");
                                }

                            }
                        });

    }


    public void initClick() {
        // Reads the adapter's selection at the moment of the click, not when an item was tapped.
        tvApply.setOnClickListener(v -> goGeneratePage(mMaterialListRVAdapter.getSelectItem()));
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView so the bus stops delivering to this
        // fragment once its view is gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void goGeneratePage(MaterialBean material) {
        FragmentActivity activity = getActivity();
        // Only when hosted by LocalMaterialActivity does the click return a result; under any
        // other host it does nothing.
        if (activity instanceof LocalMaterialActivity) {
            Intent intent = new Intent();
            // Putting MaterialBean in an Intent extra requires it to be Parcelable or
            // Serializable; the caller reads it back under the same "key".
            intent.putExtra("key", material);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
