/*
 * Builds a tools page from two requests to the same endpoint. One returns the category list shown
 * in a horizontal strip; the other returns a map from category id to tool entries, shown in a
 * vertical list. Each result is applied only while the fragment is visible, and each is also saved
 * in SPUtils together with a data version from GrayControlManager. Picking a category in the strip
 * or in the bottom "更多" dialog calls setTypeData, which refills the shared mSorts list from
 * mRightMap; tapping a tool opens a chat screen. The strip uses one row on large screens and two
 * otherwise, and onConfigurationChanged rebuilds it when that changes.
 */
package com.velleria.czl.aiui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.ChatActivity;
import com.velleria.czl.aiui.activity.CreateAgentActivity;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.adapter.rv.ToolsRvAdapter;
import com.velleria.czl.aiui.adapter.rv.ToolsSortRvAdapter;
import com.velleria.czl.aiui.adapter.rv.ToolsTopRvAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.network.bean.ToolsTypeBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToolsFragment extends BaseFragment {
    /**
     * Shared retry counter for requestRight, decremented on each failure and never reset; after a
     * single initial call, failures pass counts 3, 2, 1, 0, and the call made with 0 stops on
     * failure, so at most four requests are sent.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private int requestRightRetryCount = MAX_RETRY_COUNT;

    private ToolsTopRvAdapter mTopRvAdapter;
    private ToolsSortRvAdapter mToolsSortRvAdapter;
    private ToolsRvAdapter mRightRvAdapter;
    /**
     * The one list shown by the tool adapter; later category switches refill it in place and only
     * notify the adapter.
     */
    private final List<ToolsBean> mSorts = new ArrayList<>();
    List<ToolsTypeBean> mToolsTypeBeansAll;
    List<ToolsTypeBean> mToolsTypeBeansTop = new ArrayList<>();
    /**
     * Tool entries keyed by the category id in string form, with "-1" holding the initial set
     * shown before any category is picked.
     */
    HashMap<String, List<ToolsBean>> mRightMap;

    /**
     * First entry of the "-1" group, captured once and only logged.
     */
    private ToolsBean mToolsBean = null;

    private RecyclerView mLeftRv;
    private RecyclerView mRightRv;
    private LinearLayout mRootLl;
    private LinearLayout mCreateLl;

    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rows in the horizontal strip, 1 on large screens and 2 otherwise; onConfigurationChanged
     * compares against it so the strip is rebuilt only on a real change.
     */
    int mSpanCount = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tools, null);
        bindView(view);

        // Pairs with the unregister in onDestroyView, so the subscription lasts as long as this
        // view.
        RxBus.get().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        // Both requests start together and can complete in either order; until the tool list
        // arrives, setTypeData returns early, so picking a category does nothing.
        requestLeft();
        requestRight(MAX_RETRY_COUNT);
    }

    public void showLeftData(List<ToolsTypeBean> data) {
        mToolsTypeBeansAll = data;

        // An empty category list leaves the strip with no adapter and no layout manager.
        if (mToolsTypeBeansAll.isEmpty()) {
            return;
        }
        // The strip holds up to the first seven categories plus a trailing "更多" entry. The last
        // position is therefore always "更多", and the positions before it match the same positions in mToolsTypeBeansAll.
        mToolsTypeBeansAll.get(0).selected = true;
        // Example: with ten categories the strip holds the first seven plus "更多", eight positions;
        // with three it holds all three plus "更多", and position 3 opens the dialog.
        mToolsTypeBeansTop.addAll(mToolsTypeBeansAll.subList(0, Math.min(7, mToolsTypeBeansAll.size())));
        ToolsTypeBean allType = new ToolsTypeBean();
        allType.setName("更多");
        mToolsTypeBeansTop.add(allType);

        mTopRvAdapter = new ToolsTopRvAdapter(requireContext());
        mTopRvAdapter.setData(mToolsTypeBeansTop);
        mTopRvAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            KLog.d("position = " + position);
            // Any position before the last is the same index in the full list, which is why the
            // same position is also applied to the dialog adapter when one exists.
            if(position != mToolsTypeBeansTop.size() - 1){
                // 选择不同的分类
                mTopRvAdapter.setSelect(position);
                //设置数据
                setTypeData(mTopRvAdapter.getItem(position).id);

                if(mToolsSortRvAdapter != null){
                    mToolsSortRvAdapter.setSelect(position);
                    setTypeData(mToolsSortRvAdapter.getItem(position).id);
                }
            }else{
                // 点击更多
                showAllSortDialog(requireActivity());
            }
        });
        // Sets the initial row count from the activity; later size changes go through
        // onConfigurationChanged.
        if (ScreenUtils.isLargeScreen(requireActivity())) {
            mSpanCount = 1;
        } else {
            mSpanCount = 2;
        }
        mLayoutManager = new StaggeredGridLayoutManager(mSpanCount, StaggeredGridLayoutManager.HORIZONTAL);
        mLeftRv.setLayoutManager((StaggeredGridLayoutManager) mLayoutManager);
        mLeftRv.setAdapter(mTopRvAdapter);

    }



    public void showRightData(String rightData) {
        // Parses the map that requestRight re-serialised; keys are category ids in string form.
        mRightMap = GsonUtils.buildGson().fromJson(rightData, new TypeToken<HashMap<String, List<ToolsBean>>>() {
        }.getType());

        mRightRvAdapter = new ToolsRvAdapter(requireContext(), R.layout.item_tools_search);
        mRightRvAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            ToolsBean info = mRightRvAdapter.getItem(position);
            // Fixed reply text is written into the entry object itself before the entry is passed
            // to the chat screen.
            info.secondContent = "好的请开始你的提问";
            Intent intent = new Intent(requireActivity(), ChatActivity.class);
            intent.putExtra("TITLE", info.getName());
            intent.putExtra("TEXT", info);
            startActivity(intent);
        });
        mRightRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRightRv.setAdapter(mRightRvAdapter);

        // 设置第一级数据
        setTypeData(-1);
    }

    /**
     * mRightMap is set in the same call that creates the adapter, so this check covers it too; an
     * id with no key or an empty list leaves mSorts empty, e.g. typeId 5 with no "5" key shows no
     * tools.
     */
    private void setTypeData(int typeId) {
        if (mRightRvAdapter == null) {
            return;
        }
        mSorts.clear();
        List<ToolsBean> typeList = mRightMap.get("" + typeId);
        if (typeList != null && !typeList.isEmpty()) {
            mSorts.addAll(typeList);
        }
        List<ToolsBean> data = mRightRvAdapter.getData();
        // The adapter receives mSorts only while it has no data; later calls change mSorts in
        // place and rely on the notify below.
        if (data == null || data.isEmpty()) {
            mRightRvAdapter.setData(mSorts);
        }
        if (typeId == -1 && mToolsBean == null && !mSorts.isEmpty()) {
            mToolsBean = mSorts.get(0);
            KLog.d(GsonUtils.beanToJson(mToolsBean));
        }
        mRightRvAdapter.notifyDataSetChanged();
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        event.type.equals("UPDATE_INFO");
    }

    private void onViewClicked(View v) {
        if (v.getId() == R.id.m_create_ll) {
            // 创建智能体
            startActivity(new Intent(requireContext(), CreateAgentActivity.class));
        }
    }

    public void showAllSortDialog(Activity activity) {
        // Each opening builds a new dialog and a new ToolsSortRvAdapter over the full category
        // list, which replaces the adapter held in mToolsSortRvAdapter.
        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(activity);
        builder.setContentView(R.layout.dialog_tools_all_sort) // 指定 Dialog 布局
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle) // 动画
                .setCancelable(true) // 点外部可取消
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });

        RecyclerView rv = (RecyclerView) builder.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        mToolsSortRvAdapter = new ToolsSortRvAdapter(requireContext());
        mToolsSortRvAdapter.setData(mToolsTypeBeansAll);
        mToolsSortRvAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Updates the dialog selection and the tool list, closes the dialog, then redraws
                // the strip.
                mToolsSortRvAdapter.setSelect(position);
                setTypeData(mToolsSortRvAdapter.getItem(position).id);

                builder.dismiss();
                mTopRvAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(mToolsSortRvAdapter);
        builder.show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing can be rebuilt until showLeftData has created the strip adapter.
        if (mLeftRv != null && mTopRvAdapter != null) {
            // 切换
            boolean isLargeScreen = ScreenUtils.isLargeScreen(newConfig.screenWidthDp, newConfig.screenHeightDp);
            // Only a change across the large-screen threshold swaps in a new layout manager; the
            // adapter is set again with it.
            if (isLargeScreen) {
                // 大屏
                if (mSpanCount != 1) {
                    KLog.d();
                    mSpanCount = 1;
                    mLayoutManager = new StaggeredGridLayoutManager(mSpanCount, StaggeredGridLayoutManager.HORIZONTAL);
                    mLeftRv.setLayoutManager((StaggeredGridLayoutManager) mLayoutManager);
                    mLeftRv.setAdapter(mTopRvAdapter);
                }
            } else {
                // 小屏
                if (mSpanCount != 2) {
                    KLog.d();
                    mSpanCount = 2;
                    mLayoutManager = new StaggeredGridLayoutManager(mSpanCount, StaggeredGridLayoutManager.HORIZONTAL);
                    mLeftRv.setLayoutManager((StaggeredGridLayoutManager) mLayoutManager);
                    mLeftRv.setAdapter(mTopRvAdapter);
                }
            }
        }
    }

    private void requestLeft() {
        HashMap<String, Object> params = new HashMap<>();
        // The content value selects which data set the shared endpoint returns; requestRight sends
        // "secondCategoryXzya" for the tools instead.
        params.put("content", "firstCategoryXzya");

        if("jlad".equals(AppConfig.umengChannel)){
            params.put("appid", "andczl_jlad");
        }

        NetRequestUtil.httpRequest(requireActivity(), "1185", GsonUtils.beanToJson(params), new BizCallBackListener() {
            @Override
            public void onSuccess(String jsonData) {
                KLog.d(jsonData);
                BaseNetListBean2<ToolsTypeBean> baseBean = GsonUtils.buildGson().fromJson(jsonData, new TypeToken<BaseNetListBean2<ToolsTypeBean>>() {
                }.getType());
                // A result that arrives while the fragment isn't visible is not shown, but it is
                // still stored below.
                if (isVisible()){
                    showLeftData(baseBean.getData());
                }

                SPUtils.put("TOOLS_LEFT_PAGE_DATA_VERSION3", GrayControlManager.instance().getToolsPageDataVersion());
                SPUtils.put("TOOLS_LEFT_PAGE_DATA_KEY", jsonData);
            }
        });


    }

    private void requestRight(int requestCount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", "secondCategoryXzya");
        if("jlad".equals(AppConfig.umengChannel)){
            params.put("appid", "andczl_jlad");
        }

        NetRequestUtil.httpRequest(requireActivity(), "1185", GsonUtils.beanToJson(params), new BizCallBackListener() {
            @Override
            public void onSuccess(String jsonData) {
                ToolsBean.ResponseData baseBean = GsonUtils.buildGson().fromJson(jsonData, ToolsBean.ResponseData.class);

                // Only status "0" with descinfo "success" is shown and stored; any other response
                // is dropped without a retry, because retries happen only in onFailed.
                if("0".equals(baseBean.getStatus()) && "success".equals(baseBean.getDescinfo())){
                    HashMap<String, List<ToolsBean>> data = baseBean.getData();
                    String dataJson = GsonUtils.beanToJson(data);
                    if (isVisible()){
                        showRightData(dataJson);
                    }

                    SPUtils.put("TOOLS_RIGHT_PAGE_DATA_VERSION3", GrayControlManager.instance().getToolsPageDataVersion());
                    SPUtils.put("TOOLS_RIGHT_PAGE_DATA_KEY", dataJson);
                }

            }

            @Override
            public void onFailed(String code, String msg) {

                // A call made with a count of 0 or less ends the chain; otherwise the shared
                // counter drops by one and the request is sent again with the new value.
                if(requestCount <= 0){
                    return;
                }
                requestRightRetryCount--;
                requestRight(requestRightRetryCount);
            }
        });
    }

    private void bindView(View view) {
        mRootLl = view.findViewById(R.id.m_root_ll);
        mLeftRv = view.findViewById(R.id.left_rv);
        mRightRv = view.findViewById(R.id.right_rv);

        mCreateLl = view.findViewById(R.id.m_create_ll);

        mCreateLl.setOnClickListener(v -> onViewClicked(v));
    }
}
