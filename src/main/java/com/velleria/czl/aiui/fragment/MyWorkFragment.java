/*
 * Shows the signed-in user's works as a paged list loaded from a server request, and lets the user
 * open, rename, delete or download each one. Every list load goes through requestWorkList: a
 * manual or event-driven page-1 load replaces the adapter data, later pages are appended, and a
 * background page-1 load only swaps the first row. creativeVideoWorkBean holds the first record of
 * the latest page-1 response. A main-thread runnable, queued from onResume and removed in onPause,
 * polls every five seconds while that record reports generating. mCurrentPage is shared by the
 * pull-to-refresh, load-more, refresh-icon and event paths, and each of them resets or advances it
 * before requesting.
 */
package com.velleria.czl.aiui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.VideoWorkActivity;
import com.velleria.czl.aiui.adapter.rv.WorkRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseDataResultBean2;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.WorkTaskBean3;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hjq.window.EasyWindow;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * Registered with RxBus from onCreateView until onDestroy, so onRefresh receives "refresh" events
 * for the whole life of the view.
 */
public class MyWorkFragment extends BaseFragment {

    private LinearLayout aiVideoTitle;
    private ImageView mBackIv, mRefreshIv;
    private TextView mTipTv;
    private RecyclerView mWorkRv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private EasyWindow<?> mEasyWindow;

    private WorkRVAdapter mWorkAdapter;
    /**
     * Page that load-more asks for, counted from 1. Every full reload resets it to 1, and it steps
     * back by one when a later page comes back empty.
     */
    private int mCurrentPage = 1;


    private final int mMaxAutoRefresh = 60;
    private int mCurrentAutoRefresh = 0;

    /**
     * First record of the most recent page-1 response, or null when that page had no records; the
     * poller only sends a request while this reports generating.
     */
    private WorkTaskBean3 creativeVideoWorkBean;
    // 主线程 Handler
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself on every tick, even when it sends no request, so the five-second chain
     * runs until onPause removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // 确保页面存活才刷新
            if (isAdded() && !isDetached() && creativeVideoWorkBean!=null && creativeVideoWorkBean.isGenerating()) {
                // A background page-1 load also replaces creativeVideoWorkBean, so polling stops by
                // itself once the first record no longer reports generating.
                requestWorkList(1, true);
            }
            // 5秒后再次执行
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    public void onResume() {
        // The first poll runs five seconds after the page becomes visible, not straight away.
        super.onResume();
        // 页面可见时启动刷新
        handler.postDelayed(refreshRunnable, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面不可见时停止刷新
        handler.removeCallbacks(refreshRunnable);
    }

    public MyWorkFragment() {
    }

    LoadingDialog2 mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_work, null);
        // Views must be bound before initView, because the list and refresh setup reach them
        // through these fields.
        bindView(rootView);
        RxBus.get().register(this);
        initView();
        return rootView;
    }

    private void initView() {
        hideStatusBar(aiVideoTitle);
        initTextToolMenu();
        showFloatBox();
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String type = event.type;
        if ("REFRESH_LIST".equals(type)) {
            // Events can name any row, so an index outside the current data is ignored instead of
            // being passed to the adapter.
            if (mWorkAdapter != null && event.index >= 0 && event.index < mWorkAdapter.getItemCount()) {
                mWorkAdapter.notifyItemChanged(event.index);
            }
        } else if ("REFRESH_WORK_LIST".equals(type)) {
            // A full reload starts again from page 1, so the next load-more asks for page 2.
            mCurrentPage = 1;
            requestWorkList(1, false);
        }
    }


    private void initTextToolMenu() {
        mWorkAdapter = new WorkRVAdapter();
        mWorkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WorkTaskBean3 item = mWorkAdapter.getItem(position);
                KLog.d(GsonUtils.beanToJson(item));
                // Checks run in order: a generating work only shows a toast, a failed one shows
                // its error, and only the rest open the detail screen.
                if (item.isGenerating()) {
                    toast("生成中，请耐心等待");
                    return;
                }

                if (item.isError()) {
                    if (StringUtil.isEmpty(item.getMessage())) {
                        toast("生成失败");
                    } else {
                        // The server message and the work id are joined with a semicolon; for
                        // example "timeout" and id 42 show as "timeout;42".
                        toastLong(item.getMessage() + ";" + item.getId());
                    }
                    return;
                }


                VideoWorkActivity.start(requireContext(), item);
            }
        });

        mWorkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.iv_more) {
                showMoreDialog(position);
                return;
            }

            if (viewId == R.id.tvWorkDownLoad) {
                // Checks run in order: sign-in first, then membership, then the work's own status.
                // A signed-out user is never asked to buy membership.
                if (!UserBizInfo.instance().isValid()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                if (!ChargeManager.getInstance().isVip()) {
                    toast("请开通会员");
                    Utils.goVipCenter(requireActivity(), 0);
                    return;
                }
                WorkTaskBean3 item = mWorkAdapter.getItem(position);
                // Only status 1 counts as a finished, downloadable work; any other status stops
                // here.
                if (item.getStatus() != 1) {
                    toast("未完成的作品无法下载");
                    return;
                }
                downloadWork(item);
            }
        });

        mWorkAdapter.setUseEmpty(true);
        // Shown by the adapter whenever its data list is empty, including after a page-1 load with
        // no records.
        mWorkAdapter.setEmptyView(LayoutInflater.from(requireActivity()).inflate(R.layout.item_empty_movie, null));
        mWorkRv.setAdapter(mWorkAdapter);
        mWorkRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        mWorkRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every row a 10 dp gap below it, converted to pixels for the current screen
                // density.
                outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 10));
            }
        });

        // Pull-to-refresh resets the page counter and loads page 1 as a full reload, so the list
        // is replaced instead of patched.
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mCurrentPage = 1;
            requestWorkList(mCurrentPage, false);
        });

        // Load-more advances the counter before asking. The autoRefresh call just below starts the
        // first page-1 load through the refresh listener as soon as the list is set up.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mCurrentPage++;
            requestWorkList(mCurrentPage, false);
        });
        // 自动刷新
        mSmartRefreshLayout.autoRefresh();
    }


    /**
     * 显示三个点弹窗
     */
    private void showMoreDialog(int position) {
        // The item is captured when the sheet opens, and both the rename and delete handlers read
        // this same object.
        WorkTaskBean3 item = mWorkAdapter.getItem(position);
        if (item.isGenerating()) {
            toast("生成中，请耐心等待");
            return;
        }

        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(requireActivity());
        builder.setContentView(R.layout.dialog_more)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.rename_tv, (dialog, view) -> {
                    // Generating is checked again here because the sheet can stay open while
                    // polling updates the work.
                    if (item.isGenerating()) {
                        toast("未完成的作品无法重命名");
                        return;
                    }
                    //重命名
                    showMoreRenameDialog(position);
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.del_tv, (dialog, view) -> {
                    // The sheet closes in both branches; delete only runs its request for a work
                    // that is not generating.
                    if (item.isGenerating()) {
                        toast("未结束的任务无法删除");
                    } else {
                        //删除
                        requestDeleteWork(item);
                    }
                    dialog.dismiss();
                });
        builder.show();
    }

    /**
     * 显示重命名弹窗
     */
    private void showMoreRenameDialog(int position) {
        WorkTaskBean3 item = mWorkAdapter.getItem(position);

        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(requireActivity());
        builder.setContentView(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        EditText renameEt = (EditText) builder.findViewById(R.id.rename_et);
        // Pre-fills the field with the current name, so submitting it unchanged still sends a
        // rename request.
        renameEt.setText(item.getTaskName());
        builder.setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    String name = renameEt.getText().toString();
                    // An empty name keeps the dialog open with a prompt; only a non-empty name
                    // sends the request and closes it.
                    if (StringUtil.isEmpty(name)) {
                        ToastUtil.show(requireActivity(), "请输入名称");
                    } else {
                        requestRenameWork(item, name, position);
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    protected void showFloatBox() {
        mRefreshIv.setOnClickListener(v -> {
            // The loading dialog is only shown when signed in, because the signed-out branch of
            // requestWorkList returns without dismissing it.
            if (UserBizInfo.instance().isValid()) {
                showDialog("请稍后");
            }
            mCurrentPage = 1;
            requestWorkList(mCurrentPage, false);
        });
    }

    private void requestWorkList(int pageNo, boolean autoRefresh) {
        // The list request needs a signed-in user. Without one, the page resets and both refresh
        // indicators are closed after a one-second delay, so the spinner does not hang.
        if (!UserBizInfo.instance().isValid()) {
            mCurrentPage = 1;
            postDelayed(() -> {
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }, 1000);
            // 拉取作品列表接口要登录，没登陆先不请求
            return;
        }
        // Keeps the shared counter at 1 or above before sending the request.
        if (mCurrentPage < 1) {
            mCurrentPage = 1;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", pageNo);
        // Pages hold 20 works; an empty later page is the only signal that there is no more data.
        params.put("pageSize", 20);
        TwRequestUtils.tweetRequest(requireActivity(), "1031", params, new BizCallBackListener() {
            @Override
            public void onSuccess(String responseStr) {
                BaseNetBean<BaseDataResultBean2<WorkTaskBean3>> bean = GsonUtils.buildGson().fromJson(responseStr, new TypeToken<BaseNetBean<BaseDataResultBean2<WorkTaskBean3>>>() {
                }.getType());
                // An unparsable response closes both indicators as failed. It skips the dialog
                // dismissal at the end of this callback.
                if (bean == null) {
                    toast("获取作品列表失败");
                    if (!isNotAvailable() && mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                    return;
                }
                // Page 1 either patches the top row for a background poll or replaces the whole
                // list. Any other page is appended.
                if (pageNo == 1) {
                    // This path tracks the newest work for polling and updates that row while it is
                    // still first. It leaves the rest of the list and the refresh state untouched.
                    if (autoRefresh) {
                        List<WorkTaskBean3> records = bean.getData().getRecords();
                        WorkTaskBean3 first = records == null || records.isEmpty() ? null : records.get(0);
                        //自动刷新,不需要刷新整个页面了，只需要修改第一个bean的值就行了
                        creativeVideoWorkBean = first;
                        // The row is swapped only when its id matches the new first record,
                        // compared as strings. For example, if row 0 has id 42 and the poll
                        // returns 42 first, row 0 is updated; if it returns 43 first, the list
                        // stays as it is, but polling now follows 43.
                        if (first != null && !mWorkAdapter.getData().isEmpty()
                                && String.valueOf(mWorkAdapter.getData().get(0).getId()).equals(String.valueOf(first.getId()))) {
                            mWorkAdapter.setData(0, first);
                        }
                    } else {
                        // Replaces the adapter data and records the new first work, so polling
                        // follows whatever is now on top.
                        mWorkAdapter.setNewInstance(bean.getData().getRecords());
                        mSmartRefreshLayout.finishRefresh(true);
                        List<WorkTaskBean3> records = bean.getData().getRecords();
                        WorkTaskBean3 first = records == null || records.isEmpty() ? null : records.get(0);
                        creativeVideoWorkBean = first;
                    }

                } else {
                    // An empty later page marks the end of the list and undoes the increment. For
                    // example, if page 3 is empty the counter returns to 2, and another load-more
                    // asks for page 3 again.
                    if (bean.getData().getRecords() == null || bean.getData().getRecords().isEmpty()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mCurrentPage--;
                    } else {
                        mWorkAdapter.addData(bean.getData().getRecords());
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                }
                // If the fragment has lost its activity or view while the request ran, the loading
                // dialog is left alone.
                if (getActivity() == null || isDetached() || mSmartRefreshLayout == null) return;

                // The dialog closes one second after the list has been updated.
                postDelayed(() -> dismissDialog(), 1000);

            }

            @Override
            public void onFailed(String errMsg) {
                // Failure closes the dialog and marks both refresh and load-more as failed, but
                // mCurrentPage is not stepped back.
                if (getActivity() == null || isNotAvailable() || mSmartRefreshLayout == null) return;
                dismissDialog();
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                // The error is shown before the availability check, so it still appears after the
                // page has gone.
                toast(errMsg);
                if (getActivity() == null || isNotAvailable() || mSmartRefreshLayout == null) return;
                dismissDialog();
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }
        });
    }

    private void downloadWork(WorkTaskBean3 work) {
        try {

            // The progress dialog is created and first shown only when none exists yet; later
            // downloads reuse the same instance.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog2(requireActivity());
                mLoadingDialog.showDialogWithText("下载中:0%");
            }
            // The file is named after the work id, for example id 42 gives "42_.mp4" in the temp
            // folder.
            String fileName = work.getId() + "_" + ".mp4";
            // A malformed result URL throws here and falls to the catch below, which only logs it.
            DownloadUtil.get().download(new URL(work.getResult()), CommonConfig.getTmpPath(), fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    MyWorkFragment.this.post(() -> {
                        // The saved file is rebuilt from the temp path and name instead of using
                        // the callback's file, then copied into the device's media store.
                        FileUtil.saveToMediaStore(new File(CommonConfig.getTmpPath() + fileName), requireActivity());
                        mLoadingDialog.dismiss();
                        dismissDialog();
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    MyWorkFragment.this.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress can arrive after the screen has closed, so updates stop
                            // once the activity is gone or finishing.
                            if (getActivity() == null || getActivity().isFinishing() || mLoadingDialog == null)
                                return;
                            mLoadingDialog.showDialogWithText("下载中:" + progress + "%");
                        }
                    });
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // The UI cleanup is posted, but the error is logged directly from the download
                    // callback.
                    MyWorkFragment.this.post(() -> {
                        mLoadingDialog.dismiss();
                        dismissDialog();
                        toast("下载失败");
                    });
                    KLog.e(e.getMessage());
                }
            });
        } catch (Exception e) {
            // Any setup failure is only logged; no toast is shown to the user.
            e.printStackTrace();
            KLog.d(e.getMessage());
        }
    }

    private void requestDeleteWork(WorkTaskBean3 workTaskBean) {
        // The dialog is dismissed in both outcomes below, so it never stays up after the request
        // ends.
        showDialog("删除中...");

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", workTaskBean.getId());
        params.put("taskName", workTaskBean.getTaskName());
        TwRequestUtils.tweetRequest(requireActivity(), "1038", params, new BizCallBackListener() {
            @Override
            public void onSuccess(String responseStr) {
                toast("删除成功!");
                dismissDialog();
                // Removes the captured bean from the adapter, so rows that shifted while the
                // request ran are still matched correctly.
                mWorkAdapter.remove(workTaskBean);
            }

            @Override
            public void onFailed(String errMsg) {
                toast("删除失败!");
                dismissDialog();
            }
        });
    }

    private void requestRenameWork(WorkTaskBean3 workTaskBean, String name, int position) {
        showDialog("重命名中...");

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", workTaskBean.getId());
        params.put("taskName", name);
        TwRequestUtils.tweetRequest(requireActivity(), "1037", params, new BizCallBackListener() {
            @Override
            public void onSuccess(String responseStr) {
                toast("重命名成功!");
                // The new name is written into the captured bean. Its row is then looked up again
                // instead of reusing the clicked position; if a reload has replaced the list, the
                // lookup may find no row and nothing is redrawn.
                workTaskBean.setTaskName(name);
                int index = mWorkAdapter.getData().indexOf(workTaskBean);
                if (index >= 0) {
                    mWorkAdapter.notifyItemChanged(index);
                }
                dismissDialog();
            }

            @Override
            public void onFailed(String errMsg) {
                toast("重命名失败!");
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so no further events reach this fragment
        // after it is destroyed.
        RxBus.get().unregister(this);

        removeCallbacks();
    }

    private void bindView(View rootView) {
        aiVideoTitle = rootView.findViewById(R.id.ai_video_title);
        mBackIv = rootView.findViewById(R.id.m_back_iv);
        mTipTv = rootView.findViewById(R.id.tv_tip);
        mWorkRv = rootView.findViewById(R.id.work_rv);
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        mRefreshIv = rootView.findViewById(R.id.refresh_iv);

        // The back icon closes the whole hosting activity, not just this fragment.
        mBackIv.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }
}
