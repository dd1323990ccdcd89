/*
 * Searches two template catalogues by keyword and shows the results in two tabbed grids: common
 * PPT templates come from NetRequestUtil.pptRequest with code "1047", and material templates come
 * from httpRequest with code "1166". Tapping the search view schedules a debounced search that
 * resets both page counters and fires both requests. Each refresh layout's pull-to-refresh and
 * load-more then reloads or extends only its own list, using the current search text. Both
 * requests share isRequesting and the loading dialog. Each callback edits the list object its
 * adapter was given, so every change to those lists is followed by an adapter notification.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.adapter.rv.BeCommonTemplateAdapter;
import com.velleria.czl.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.velleria.czl.databinding.ActivityMaterialTemplaterSearchBinding;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.bean.OfficeBean;
import com.velleria.czl.network.bean.OfficeDTO;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MaterialTemplateSearchActivity extends BaseVBActivity<ActivityMaterialTemplaterSearchBinding> {
    /**
     * Pending debounced search, kept so that a second tap within 500 ms can cancel it before it
     * runs.
     */
    private Runnable runnable;
    /**
     * Backing list for the common grid; the adapter is given this same list object, and the
     * callbacks change it in place and then notify.
     */
    private List<ListPptTemplateItemBean> mCommonSearchList = new ArrayList<>();
    /**
     * Backing list for the material grid, shared with its adapter in the same way as the common
     * list.
     */
    private List<OfficeDTO> mMaterialSearchList = new ArrayList<>();
    /**
     * 1-based page counters: load-more raises them before requesting, refresh and new searches
     * reset them to 1, and a failed load-more lowers them again.
     */
    private int mCommonPage = 1;
    private int mMaterialPage = 1;
    BeCommonTemplateAdapter mCommonAdapter;
    MaterialTemplateRVAdapter mMaterialTemplateRVAdapter;
    /**
     * Last parsed material response, overwritten on every successful material request.
     */
    private OfficeBean mOfficeBeans;
    /**
     * Sent as the "KEY" extra when a material item is opened; nothing in this class changes it.
     */
    private String mFiletype = "ppt";
    /**
     * Set by the debounced search and cleared by either request callback or by an empty search, so
     * it turns false once the first of the two requests returns.
     */
    private boolean isRequesting = false;//是否正在请求
    /**
     * A no-argument Handler binds to the creating thread's looper, so the debounced Runnable runs
     * on that thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * "OutlineId" extra; whether it is empty decides what tapping a common template does.
     */
    String mOutline;

    @Override
    protected void initView() {
        // Reads the outline id once and wires pull-to-refresh and load-more for both lists;
        // initView does not bind click listeners or build adapters.
        hideStatusBar(getBinding().mRootLl);
        mOutline = getIntent().getStringExtra("OutlineId");
        getBinding().mCommonSl.setOnRefreshListener(refreshLayout -> {
            // With an empty search box there is nothing to query, so the refresh is ended at once
            // to stop the spinner.
            if (Objects.equals(getBinding().mSearchEt.getText().toString(), "")) {
                getBinding().mCommonSl.finishRefresh(true);
            } else {
                mCommonPage = 1;
                getSearchCommonList(getBinding().mSearchEt.getText().toString(), mCommonPage);
            }
        });
        getBinding().mCommonSl.setOnLoadMoreListener(refreshLayout -> {
            if (Objects.equals(getBinding().mSearchEt.getText().toString(), "")) {
                getBinding().mCommonSl.finishLoadMore(true);
            } else {
                // The page is advanced before the request; onFailed steps it back if the request
                // fails.
                mCommonPage = mCommonPage + 1;
                getSearchCommonList(getBinding().mSearchEt.getText().toString(), mCommonPage);
            }
        });
        getBinding().mMaterialSl.setOnRefreshListener(refreshLayout -> {
            if (Objects.equals(getBinding().mSearchEt.getText().toString(), "")) {
                getBinding().mMaterialSl.finishRefresh(true);
            } else {
                mMaterialPage = 1;
                getSearchMaterial(getBinding().mSearchEt.getText().toString(), mMaterialPage);
            }
        });
        getBinding().mMaterialSl.setOnLoadMoreListener(refreshLayout -> {
            if (Objects.equals(getBinding().mSearchEt.getText().toString(), "")) {
                getBinding().mMaterialSl.finishLoadMore(true);
            } else {
                mMaterialPage = mMaterialPage + 1;
                getSearchMaterial(getBinding().mSearchEt.getText().toString(), mMaterialPage);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: new adapters are built over the same backing lists, so earlier
        // results are shown again rather than lost.
        initData();
        initClick();
    }

    private void initData() {
        showFilterMaterialList();
        showFilterCommonList();
    }

    private void filterSearch(String keywords) {
        // Callers set both page counters to 1 before calling, so a non-empty keyword always starts
        // both lists from their first page.
        if (!Objects.equals(keywords, "")) {
            showDialog("搜索中...");
            getSearchCommonList(keywords, mCommonPage);
            getSearchMaterial(keywords, mMaterialPage);
        } else {
            // An empty keyword clears both result sets and shows both empty views without any
            // network call.
            mCommonSearchList.clear();
            mMaterialSearchList.clear();
            mCommonAdapter.notifyDataSetChanged();
            mMaterialTemplateRVAdapter.notifyDataSetChanged();
            getBinding().commonEmpty.emptyCl.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
            getBinding().materialEmpty.emptyCl.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
            // No callback will run for an empty search, so the flag is reset here; otherwise every
            // later search would be blocked.
            isRequesting = false;
        }
    }

    private void initClick() {
        getBinding().mCommonLl.setOnClickListener(view -> mCommonLlClick());
        getBinding().mMaterialLl.setOnClickListener(view -> mMaterialLlClick());
        getBinding().mBackTv.setOnClickListener(view -> finish());
        getBinding().mSearchTv.setOnClickListener(view -> mSearchTvClick());
    }

    /**
     * Debounce: each tap cancels the pending search and schedules a new one. For example, taps at
     * 0 ms and 300 ms produce one search at 800 ms.
     */
    private void mSearchTvClick() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // 创建一个新的 Runnable 对象
        runnable = new Runnable() {
            @Override
            public void run() {
                // A tap whose delay ends while a search is in flight is dropped, not queued.
                if (!isRequesting) {
                    isRequesting = true;
                    // 在这里执行请求操作
                    mMaterialPage = 1;
                    mCommonPage = 1;
                    // The text is read when the Runnable runs, not at tap time, so edits made
                    // during the delay are included.
                    filterSearch(getBinding().mSearchEt.getText().toString());
                }
            }
        };

        // 延迟 500 毫秒后执行 Runnable
        handler.postDelayed(runnable, 500);
    }

    private void mMaterialLlClick() {
        // Selects the material tab: its label turns title-coloured at 20sp, the common label is
        // greyed at 18sp, and only the material container stays visible.
        getBinding().mCommonTv.setTextColor(ContextCompat.getColor(this, R.color.c_bfbfbf));
        getBinding().mCommonTv.setTextSize(18F);
        getBinding().mCommonInd.setVisibility(View.INVISIBLE);
        getBinding().mMaterialTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        getBinding().mMaterialTv.setTextSize(20F);
        getBinding().mMaterialInd.setVisibility(View.VISIBLE);
        getBinding().mCommonCl.setVisibility(View.GONE);
        getBinding().mMaterialCl.setVisibility(View.VISIBLE);
    }

    private void mCommonLlClick() {
        // Mirror of mMaterialLlClick that selects the common tab.
        getBinding().mCommonTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        getBinding().mCommonTv.setTextSize(20F);
        getBinding().mCommonInd.setVisibility(View.VISIBLE);
        getBinding().mMaterialTv.setTextColor(ContextCompat.getColor(this, R.color.c_bfbfbf));
        getBinding().mMaterialTv.setTextSize(18F);
        getBinding().mMaterialInd.setVisibility(View.INVISIBLE);
        getBinding().mCommonCl.setVisibility(View.VISIBLE);
        getBinding().mMaterialCl.setVisibility(View.GONE);
    }

    private void getSearchMaterial(String keywords, final int page) {
        // The material endpoint takes "page", "pageSize" and "keyword"; these differ from the
        // common endpoint's names.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 20);
        params.put("keyword", keywords);
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1166", GsonUtils.beanToJson(params), new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                mOfficeBeans = GsonUtils.jsonToBean(response, OfficeBean.class);
                // Page 1 replaces results, so the list is cleared and notified before appending;
                // the range insert below then starts at 0.
                if (page == 1) {
                    mMaterialSearchList.clear();
                    mMaterialTemplateRVAdapter.notifyDataSetChanged();
                    getBinding().mMaterialSl.finishRefresh(true);
                } else {
                    getBinding().mMaterialSl.finishLoadMore(true);
                }
                if (mOfficeBeans != null && mOfficeBeans.getData() != null && mOfficeBeans.getData().getList() != null && !mOfficeBeans.getData().getList().isEmpty()) {
                    // Example: with 20 items held, a page 2 response of 20 items gives
                    // notifyItemRangeInserted(20, 20).
                    int oldSize = mMaterialSearchList.size();
                    mMaterialSearchList.addAll(mOfficeBeans.getData().getList());
                    mMaterialTemplateRVAdapter.notifyItemRangeInserted(oldSize, mMaterialSearchList.size() - oldSize);
                }
                // After any page past the first, load-more is marked as having no more data when
                // the returned page holds fewer than 20 items. The empty view is only re-evaluated
                // for page 1.
                if (page != 1) {
                    // A missing data object or list also ends paging; for example, page 3
                    // returning 7 items stops further load-more.
                    if (mOfficeBeans == null || mOfficeBeans.getData() == null || mOfficeBeans.getData().getList() == null || mOfficeBeans.getData().getList().size() < 20) {
                        getBinding().mMaterialSl.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (mMaterialSearchList.isEmpty()) {
                        getBinding().materialEmpty.emptyCl.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().materialEmpty.emptyCl.setVisibility(View.GONE);
                    }
                }
                isRequesting = false;
                dismissDialog();
            }

            @Override
            public void onFailed(String msg) {
                // A failed page 1 ends the refresh as unsuccessful and keeps whatever is listed.
                if (page == 1) {
                    getBinding().mMaterialSl.finishRefresh(false);
                } else {
                    // The counter is rolled back only if it still equals this page, so a newer
                    // reset to 1 is not overwritten. Example: page 3 fails with the counter at 3,
                    // so it returns to 2 and the next load-more retries page 3.
                    if (mMaterialPage == page) {
                        mMaterialPage = page - 1;
                    }
                    getBinding().mMaterialSl.finishLoadMore(false);
                }
                isRequesting = false;
                toast(msg);
                dismissDialog();
            }
        });

    }

    private void showFilterMaterialList() {
        // Sets the empty view from the current backing list, builds a fresh adapter over it, and
        // lays items out in a 3-column grid.
        if (mMaterialSearchList.isEmpty()) {
            getBinding().materialEmpty.emptyCl.setVisibility(View.VISIBLE);
        } else {
            getBinding().materialEmpty.emptyCl.setVisibility(View.GONE);
        }
        mMaterialTemplateRVAdapter = new MaterialTemplateRVAdapter();
        mMaterialTemplateRVAdapter.setNewInstance(mMaterialSearchList);
        mMaterialTemplateRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Opens the material detail screen with the tapped OfficeDTO as "TITLE" and the
                // file type as "KEY".
                OfficeDTO officeDTO = mMaterialTemplateRVAdapter.getItem(i);
                Intent intent = new Intent(MaterialTemplateSearchActivity.this, MaterialTemplateInfoActivity.class);
                intent.putExtra("TITLE", officeDTO);
                intent.putExtra("KEY", mFiletype);
                startActivity(intent);
            }
        });
        getBinding().mMaterialRv.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().mMaterialRv.setAdapter(mMaterialTemplateRVAdapter);
        if (mMaterialSearchList.isEmpty()) {
            getBinding().materialEmpty.emptyCl.setVisibility(View.VISIBLE);
        } else {
            getBinding().materialEmpty.emptyCl.setVisibility(View.GONE);
        }
    }

    private void showFilterCommonList() {
        // Builds the common adapter; the grid uses 4 columns on large screens and 2 otherwise.
        if (mCommonSearchList.isEmpty()) {
            getBinding().commonEmpty.emptyCl.setVisibility(View.VISIBLE);
        } else {
            getBinding().commonEmpty.emptyCl.setVisibility(View.GONE);
        }
        mCommonAdapter = new BeCommonTemplateAdapter();
        mCommonAdapter.setNewInstance(mCommonSearchList);
        mCommonAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            ListPptTemplateItemBean listPptTemplateItemBean = mCommonAdapter.getItem(i);
            // With no outline id, the tap opens a preview; the URL is GrayControlManager's preview
            // prefix followed by "0", and template id, name, cover, status and link are passed
            // along.
            if (StringUtils.isEmpty(mOutline)) {
                Intent intent = new Intent(this, PPTPreviewActivity.class);
                intent.putExtra("PPTUrl", GrayControlManager.instance().getPptPreview() + "0");
                intent.putExtra("MainIdea", listPptTemplateItemBean.getFileName());
                intent.putExtra("TemplateId", listPptTemplateItemBean.getId());
                intent.putExtra("TemplateName", listPptTemplateItemBean.getFileName());
                intent.putExtra("TemplateCover", listPptTemplateItemBean.getCover());
                intent.putExtra("CollectStatus", listPptTemplateItemBean.getStatus());
                intent.putExtra("DownloadLink", listPptTemplateItemBean.getFileLink());
                startActivity(intent);
            } else {
                // With an outline id, the tapped row is marked selected and the template is posted
                // on RxBus under tag "refresh" as a "refresh_template" event instead of opening a
                // screen.
                mCommonAdapter.setSelectPosition(i);
                RefreshEvent event = new RefreshEvent("refresh_template");
                event.setTemplate(listPptTemplateItemBean);
                RxBus.get().post("refresh", event);
            }
        });
        getBinding().mCommonRv.setAdapter(mCommonAdapter);
        int spanCount = ScreenUtils.isLargeScreen(this) ? 4 : 2;
        getBinding().mCommonRv.setLayoutManager(new GridLayoutManager(this, spanCount));
    }

    private void getSearchCommonList(String keywords, final int page) {
        // The common endpoint takes "keywords" and "pageNo" plus isCustomCover=true, with the same
        // page size of 20 as the material search.
        Map<String, Object> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("pageNo", page);
        params.put("pageSize", 20);
        params.put("isCustomCover", true);
        NetRequestUtil.pptRequest(BaseApplication.getInstance(), "1047",
                GsonUtils.beanToJson(params), 0, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String response) {
                        // A TypeToken keeps the generic element type, which a plain Class cannot
                        // carry, so records parse as ListPptTemplateItemBean.
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(response, type);
                        if (page == 1) {
                            mCommonSearchList.clear();
                            mCommonAdapter.notifyDataSetChanged();
                            getBinding().mCommonSl.finishRefresh(true);
                            if (bean != null && bean.getData() != null) {
                                // The prefix URL is stored under "PPT_LINK" only from first-page
                                // responses that carry data.
                                SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                            }
                        } else {
                            getBinding().mCommonSl.finishLoadMore(true);
                        }
                        // Records are appended and only the new range is notified, the same as in
                        // the material search.
                        if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                            int oldSize = mCommonSearchList.size();
                            mCommonSearchList.addAll(bean.getData().getRecord());
                            mCommonAdapter.notifyItemRangeInserted(oldSize, mCommonSearchList.size() - oldSize);
                        }
                        if (page != 1) {
                            // A short or missing record list after page 1 marks the common list as
                            // having no more data.
                            if (bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().size() < 20) {
                                getBinding().mCommonSl.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (mCommonSearchList.isEmpty()) {
                                getBinding().commonEmpty.emptyCl.setVisibility(View.VISIBLE);
                            } else {
                                getBinding().commonEmpty.emptyCl.setVisibility(View.GONE);
                            }
                        }
                        // Clears the shared flag and dialog even if the material request is still
                        // running.
                        isRequesting = false;
                        dismissDialog();
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (page == 1) {
                            getBinding().mCommonSl.finishRefresh(false);
                        } else {
                            // Same rollback rule as the material search: only a counter still on
                            // this page steps back by one.
                            if (mCommonPage == page) {
                                mCommonPage = page - 1;
                            }
                            getBinding().mCommonSl.finishLoadMore(false);
                        }
                        isRequesting = false;
                        toast(msg);
                        dismissDialog();
                    }
                });
    }
}
