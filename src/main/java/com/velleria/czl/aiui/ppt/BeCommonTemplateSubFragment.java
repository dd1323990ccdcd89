/*
 * Shows one grid of PPT templates, with pull-to-refresh and load-more. The arguments pick the
 * source: type 1 pages through request "1050", any other type pages through request "1072"
 * filtered by classify code, and code -1 reads a JSON list stored under "USED_TEMP_LIST". Loading
 * starts in onResume, not initView. A click either opens PPTPreviewActivity, or, when an outline
 * or content was passed, marks the item selected for getSelectedItem and posts it on the RxBus
 * "refresh" tag. Collection changes come back on that same tag.
 */
package com.velleria.czl.aiui.ppt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velleria.czl.aiui.adapter.rv.BeCommonTemplateAdapter;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentBeCommonTemplateSubBinding;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 模板子页面
 */
public class BeCommonTemplateSubFragment extends BaseVBFragment<FragmentBeCommonTemplateSubBinding> {
    String mOutline;
    String mLanguage;
    String mContent;
    /**
     * Set only by the network onSuccess handlers; once true, initData returns early, so later
     * resumes keep the existing adapter and list. Until then, each resume rebuilds the adapter and
     * starts another refresh.
     */
    private boolean isInitView = false;
    private BeCommonTemplateAdapter mAdapter;
    /**
     * After initData this is the instance the adapter holds; rows are added and removed on this
     * list, and the adapter is only notified.
     */
    private List<ListPptTemplateItemBean> mList = new ArrayList<>();
    /**
     * Page of the most recent request; raised by load-more and rolled back by one when that
     * request fails.
     */
    private int mPage = 1;
    /**
     * -1 selects the locally stored list instead of a network request; the parent's "全部" tab
     * passes 0, which still uses the network.
     */
    private int classifyCode = 0;
    // 1 模板收藏
    int mType = 0;
    @Override
    protected void initView() {
        RxBus.get().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is started from here so it begins when the page is resumed; see isInitView for
        // when it repeats.
        initData();
    }

    private void initData() {
        if (isInitView ){
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString with a default gives "" for the null values newInstance may store,
            // so the isEmpty checks in the click handler see empty text, not null.
            mOutline = bundle.getString("OutlineId", "");
            mLanguage = bundle.getString("Language", "");
            mContent = bundle.getString("CONTENT", "");
            mType = bundle.getInt("key", 0);
            classifyCode = bundle.getInt("CODE", 0);
        }
        // Copies mList without null entries into a new list, which then becomes the instance
        // shared with the adapter.
        mList = mList.stream()
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        mAdapter = new BeCommonTemplateAdapter();
        mAdapter.setNewInstance(mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListPptTemplateItemBean itemBean = mAdapter.getItem(position);
            // Pages created with no outline and no content, as the template tabs are, open a
            // preview; otherwise the tap picks a template for the caller.
            if (StringUtils.isEmpty(mOutline) && StringUtils.isEmpty(mContent)) {
                Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                intent.putExtra("PPTUrl", GrayControlManager.instance().getPptPreview() + (0));
                intent.putExtra("MainIdea", itemBean.getFileName());
                intent.putExtra("TemplateId", itemBean.getId());
                intent.putExtra("TemplateCover", itemBean.getCover());
                intent.putExtra("TemplateName", itemBean.getFileName());
                intent.putExtra("CollectStatus", itemBean.getStatus());
                intent.putExtra("DownloadLink", itemBean.getFileLink());
                startActivity(intent);
            } else {
                // The selection is kept in the adapter, which is where getSelectedItem reads it
                // back.
                mAdapter.setSelectPosition(position);
                RefreshEvent refreshEvent = new RefreshEvent("refresh_template");
                refreshEvent.setTemplate(itemBean);
                // This fragment also listens on "refresh", but its onRefresh acts only on
                // "refresh_the_collection", so this "refresh_template" event is ignored here.
                RxBus.get().post("refresh",refreshEvent);
            }
        });
        // Two columns, or four on large screens; onConfigurationChanged makes the same choice
        // again when the window size changes.
        int spanCount = 2;
        // 平板
        if (ScreenUtils.isLargeScreen(requireActivity())) {
            spanCount = 4;
        }

        getBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        getBinding().mRecyclerView.setAdapter(mAdapter);
        // Starts the first load; the refresh listener set just below resets mPage to 1 and
        // requests page 1.
        getBinding().mSrl.autoRefresh();

        getBinding().mSrl.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestArticleType(1);
        });
        // Pre-increments, so after page 1 the first load-more asks for page 2.
        getBinding().mSrl.setOnLoadMoreListener(refreshLayout -> requestArticleType(++mPage));
    }

    /**
     * 获取选中的子项
     */
    public ListPptTemplateItemBean getSelectedItem() {
        // Null until initData has built the adapter, that is, before the page was first resumed.
        if (mAdapter != null) {
            return (mAdapter).getSelectPositionItem();
        }
        return null;
    }

    /**
     * 创建模板子页面
     */
    public static BeCommonTemplateSubFragment newInstance(String outlineId,String language,String content,int type,int code) {
        // The keys here are the ones initData reads back; a null string is stored as null and read
        // back as "".
        Bundle bundle = new Bundle();
        bundle.putString("OutlineId", outlineId);
        bundle.putString("Language", language);
        bundle.putString("CONTENT", content);
        bundle.putInt("key", type);
        bundle.putInt("CODE", code);
        BeCommonTemplateSubFragment fragment = new BeCommonTemplateSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 收藏状态变化时更新列表
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(tags = {@Tag("refresh")},thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only collection updates are handled: the event id locates the row, and tradeno is its
        // new status.
        if ("refresh_the_collection".equals(refreshEvent.type)) {
            String id = refreshEvent.getId();
            String tradeno = refreshEvent.getTradeno();
            KLog.d("id = " + id);
            KLog.d("tradeno = " + tradeno);
            if (mAdapter != null) {
                // findById gives -1 when no loaded row has that id, and the event is then ignored
                // on this page.
                int index = mAdapter.findById(id);
                if (index != -1) {
                    ListPptTemplateItemBean itemBean = mAdapter.getItem(index);
                    if (itemBean != null) {
                        // On type 1 pages (the comment on mType marks them as collections), a
                        // changed status removes the row; on other pages the row stays and shows
                        // the new status.
                        if (mType != 1) {
                            itemBean.setStatus(tradeno);
                            mAdapter.notifyItemChanged(index);
                        } else {
                            mAdapter.remove(itemBean);
                            // The removal goes through the shared mList, so checking mList tells
                            // whether the last row just went away.
                            if (mList.isEmpty()) {
                                getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                            }
                        }

                    }

                }

            }

        }
    }

    /**
     * 全部的模板（type=0） 我的收藏（type=1）
     */
    private void requestArticleType(int page) {
        // Both network branches send pageNo, pageSize 20 and isCustomCover; only the category
        // branch adds classifyCode.
        Map<String, Object> map = new HashMap<>();
        if (1 == mType) {
            map.put("pageNo", page);
            map.put("pageSize", 20);
            map.put("isCustomCover", true);
            NetRequestUtil.pptRequest(requireContext(), "1050", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
                @Override
                public void onSuccess(String data) {
                    // Records the first success, so initData will not rebuild on later resumes.
                    isInitView = true;
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();
                    BaseNetListBean<ListPptTemplateItemBean> mBean = GsonUtils.buildGson().fromJson(data, type);

                    // Page 1 replaces the list: it is cleared and redrawn before new rows are
                    // added, and the reply's prefix URL is saved under "PPT_LINK".
                    if (page == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        getBinding().mSrl.finishRefresh(true);
                        if (mBean != null && mBean.getData() != null) {
                            SPUtils.put("PPT_LINK", mBean.getData().getPrefixUrl());
                        }
                    } else {
                        getBinding().mSrl.finishLoadMore(true);
                    }

                    // Appends only non-empty record lists: with 20 rows loaded and 20 returned,
                    // rows 20 to 39 are announced as inserted.
                    if (mBean != null && mBean.getData() != null && mBean.getData().getRecord() != null && !mBean.getData().getRecord().isEmpty()) {
                        int preSize = mList.size();
                        mList.addAll(mBean.getData().getRecord());
                        mAdapter.notifyItemRangeInserted(preSize, mBean.getData().getRecord().size());
                        getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                    } else {
                        // 分页请求后没有数据了在设置一下
                        if (page != 1) {
                            // An empty later page ends paging, so the layout stops offering
                            // load-more.
                            getBinding().mSrl.finishLoadMoreWithNoMoreData();
                        } else {
                            // An empty first page has just cleared mList, so the empty view is
                            // shown.
                            if (mList.isEmpty()) {
                                getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
                            }else {
                                getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                            }
                        }
                    }

                }

                @Override
                public void onFailed(String errorMessage) {
                    if (page == 1) {
                        getBinding().mSrl.finishRefresh(false);
                    } else {
                        // Undoes the listener's increment: if page 3 fails, mPage goes back to 2,
                        // and the next load-more asks for page 3 again.
                        mPage = page - 1;
                        getBinding().mSrl.finishLoadMore(false);
                    }
                }

                @Override
                public void onFailed(String errorMessage, String code) {
                    // Same handling as the one-argument failure callback.
                    if (page == 1) {
                        getBinding().mSrl.finishRefresh(false);
                    } else {
                        mPage = page - 1;
                        getBinding().mSrl.finishLoadMore(false);
                    }
                }
            });
        }else {

            // Network path for category tabs; its handlers do the same steps as the type 1 branch.
            if (classifyCode != -1) {
                map.put("classifyCode", classifyCode);
                map.put("pageNo", page);
                map.put("pageSize", 20);
                map.put("isCustomCover", true);

                NetRequestUtil.pptRequest(requireContext(), "1072", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String data) {
                        isInitView = true;
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();
                        BaseNetListBean<ListPptTemplateItemBean> mBean = GsonUtils.buildGson().fromJson(data, type);

                        if (page == 1) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            getBinding().mSrl.finishRefresh(true);
                            if (mBean != null && mBean.getData() != null) {
                                SPUtils.put("PPT_LINK", mBean.getData().getPrefixUrl());
                            }
                        } else {
                            getBinding().mSrl.finishLoadMore(true);
                        }

                        if (mBean != null && mBean.getData() != null && mBean.getData().getRecord() != null && !mBean.getData().getRecord().isEmpty()) {
                            int preSize = mList.size();
                            mList.addAll(mBean.getData().getRecord());
                            mAdapter.notifyItemRangeInserted(preSize, mBean.getData().getRecord().size());
                            getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                        } else {
                            // 分页请求后没有数据了在设置一下
                            if (page != 1) {
                                getBinding().mSrl.finishLoadMoreWithNoMoreData();
                            } else {
                                if (mList.isEmpty()) {
                                    getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
                                }else {
                                    getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        if (page == 1) {
                            getBinding().mSrl.finishRefresh(false);
                        } else {
                            mPage = page - 1;
                            getBinding().mSrl.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage, String code) {
                        if (page == 1) {
                            getBinding().mSrl.finishRefresh(false);
                        } else {
                            mPage = page - 1;
                            getBinding().mSrl.finishLoadMore(false);
                        }
                    }
                });
            }else {
                // The stored value is a JSON array, "[]" when nothing is saved; page is ignored,
                // so a load-more re-reads the whole list.
                String storageString = (String) SPUtils.get("USED_TEMP_LIST", "[]");
                List<ListPptTemplateItemBean> list = GsonUtils.jsonToList(storageString, ListPptTemplateItemBean.class);
                if (!list.isEmpty()) {
                    // Refilled in place: the adapter holds this same list instance.
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }else {
                    // An empty stored list leaves mList as it was and sets the empty view from it.
                    if (mList.isEmpty()) {
                        getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
                    }else {
                        getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                    }
                }
                // This branch answers a refresh and a load-more at once, so both indicators are
                // finished; it never sets isInitView, so this list is re-read on every resume.
                getBinding().mSrl.finishRefresh(true);
                getBinding().mSrl.finishLoadMore(true);
            }
        }

    }

    /**
     * 该方法重写的时机是在pad等平板，窗口大小变化时，有些控件大小会随之变化
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int spanCount = 2;
        // Decides from the new width and height, since the window may have resized without the
        // activity being recreated.
        boolean largeScreen = ScreenUtils.isLargeScreen(newConfig.screenWidthDp, newConfig.screenHeightDp);
        // 平板
        if (largeScreen) {
            spanCount = 4;
        }
        // A new layout manager applies the new column count; the same adapter and list are
        // reattached, so loaded rows are kept.
        getBinding().mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        getBinding().mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed page.
        RxBus.get().unregister(this);
    }
}
