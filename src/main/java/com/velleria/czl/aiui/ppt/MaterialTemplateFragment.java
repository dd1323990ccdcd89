/*
 * Shows one category's templates as a paged grid loaded with request code "1166" (cateid, page,
 * pageSize 20). Tapping an item opens MaterialTemplateInfoActivity with that item. The adapter,
 * layout and listeners are set up in onResume, guarded by isInitView. That flag turns true only
 * after a successful reply, so a first load that fails is set up again on the next resume.
 * Pull-to-refresh reloads page 1 and replaces the list. Load-more requests the next page and
 * appends to it, and mPage is stepped back when a load-more fails.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentMaterialTemplateBinding;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.OfficeBean;
import com.velleria.czl.network.bean.OfficeDTO;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.widget.FlowLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialTemplateFragment extends BaseVBFragment<FragmentMaterialTemplateBinding> {
    /**
     * Read from the "TITLE" argument that newInstance fills with the category id. It is "-1" if
     * the key is missing and stays null if there are no arguments.
     */
    private String mCateId;
    private boolean isInitView = false;
    private OfficeBean mOfficeBeans;
    private MaterialTemplateRVAdapter mAdapter;

    /**
     * The last page requested: 1 after a refresh, then raised by each load-more.
     */
    private int mPage = 1;
    /**
     * The adapter is given this list. Items are added and removed here directly, followed by the
     * matching notify call.
     */
    private List<OfficeDTO> mList = new ArrayList<>();
    @Override
    public void onStart() {
        super.onStart();
        RxBus.get().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
    private void initData() {
        if(isInitView) {
            return;
        }
        Bundle bundle = getArguments();
        if(bundle != null) {
            mCateId = bundle.getString("TITLE", "-1");
        }

        mAdapter = new MaterialTemplateRVAdapter();
        mAdapter.setNewInstance(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                OfficeDTO bean = mAdapter.getItem(i);
                Intent intent = new Intent(requireActivity(), MaterialTemplateInfoActivity.class);
                intent.putExtra("TITLE", bean);
                startActivity(intent);
            }
        });
        // Three columns normally, six when ScreenUtils reports a large screen.
        int spanCount = 3;
        if (ScreenUtils.isLargeScreen(requireActivity())){
            spanCount = 6;
        }
        getBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        getBinding().mRecyclerView.setAdapter(mAdapter);
        getBinding().mSrl.autoRefresh();
        // Resetting mPage keeps later load-more requests counting from 2 again.
        getBinding().mSrl.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestPptTplMaterials(1);
        });
        getBinding().mSrl.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increment: with mPage at 1 this requests page 2 and leaves mPage at 2. A failure
            // steps it back to 1.
            requestPptTplMaterials(++mPage);
        });
    }

    private void requestPptTplMaterials(int pindex) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cateid", mCateId);
        paramsMap.put("page", pindex);
        paramsMap.put("pageSize", 20);
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1166", GsonUtils.beanToJson(paramsMap), new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                // Set on any successful reply, including an empty one, so later onResume calls
                // skip setup.
                isInitView = true;
                mOfficeBeans = GsonUtils.jsonToBean(data, OfficeBean.class);
                // A page-1 reply first clears the old items so a refresh replaces the list, then
                // stops the refresh indicator. Other pages only stop the load-more indicator.
                if (pindex == 1){
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    getBinding().mSrl.finishRefresh(true);
                } else {
                    getBinding().mSrl.finishLoadMore(true);
                }
                if (mOfficeBeans != null && mOfficeBeans.getData() != null && mOfficeBeans.getData().getList() != null
                        && !mOfficeBeans.getData().getList().isEmpty()) {
                    // Only the appended range is announced. For example, with 20 items shown and
                    // 20 more arriving, this notifies 20 items inserted at position 20.
                    int oldSize = mList.size();
                    mList.addAll(mOfficeBeans.getData().getList());
                    mAdapter.notifyItemRangeInserted(oldSize, mList.size() - oldSize);
                    getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                } else {
                    // An empty later page marks the end of the data. An empty page 1 shows the
                    // empty view, since the list was just cleared above.
                    if (pindex != 1) {
                        getBinding().mSrl.finishLoadMoreWithNoMoreData();
                    } else {
                        if (mList.isEmpty()){
                            getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                        }
                    }
                }


            }

            @Override
            public void onFailed(String errCode) {
                // Stop whichever indicator this request started. The list is left as it was, and
                // a failed load-more steps mPage back.
                if (pindex == 1){
                    getBinding().mSrl.finishRefresh(false);
                } else {
                    mPage--;
                    getBinding().mSrl.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // Same handling as the one-argument failure callback.
                if (pindex == 1){
                    getBinding().mSrl.finishRefresh(false);
                } else {
                    mPage--;
                    getBinding().mSrl.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * The category id is stored under the "TITLE" key, which initData reads back into mCateId.
     */
    public static MaterialTemplateFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        MaterialTemplateFragment fragment = new MaterialTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //在此处监控屏幕横竖屏切换情况
        if (getBinding().mRecyclerView != null) {
            // After any configuration change the grid is replaced with a FlowLayoutManager, and
            // the same adapter is set again so its items carry over.
            FlowLayoutManager layoutManager = new FlowLayoutManager();
            getBinding().mRecyclerView.setLayoutManager(layoutManager);
            getBinding().mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        RxBus.get().unregister(this);
    }

    @Override
    protected void initView() {

    }
}
