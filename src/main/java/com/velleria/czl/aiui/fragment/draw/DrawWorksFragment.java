/*
 * Shows the user's drawing works in a two-column grid with pull-to-refresh and paging, and offers
 * per-item actions: view, delete and download. lazyLoad asks the refresh layout to refresh. The
 * refresh listener calls requestWorksData, whose reply reaches mDrawListener and then handleData,
 * which fills mDrawWorksList and the adapter. On refresh, the server page is merged with locally
 * stored records. The item menu's delete either removes a local record at once or goes through the
 * server and mDeleteDrawWorkListener. Both delete paths remove the adapter row at mMenuPosition,
 * which the child-click listener sets first.
 */
package com.velleria.czl.aiui.fragment.draw;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.draw.DrawWorksResultActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.draw.DrawWorksAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.databinding.FragmentDrawWorksBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.MediaDbManager;
import com.velleria.czl.manager.draw.DownloadManager;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.bean.draw.DrawWorksResultBean;
import com.velleria.czl.network.interfaces.draw.DownloadCallback;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.Utils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.TimeUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * desc   : 我的绘画列表界面
 */
public class DrawWorksFragment extends BaseLazyFragment<FragmentDrawWorksBinding> {
    /**
     * Used both as the requested page size and as the end-of-data test: a server page with fewer
     * than 10 items marks the list as having no more data.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Handed to the adapter with setNewInstance; the emptiness checks after addData and removeAt
     * read this field, so they assume the adapter works on this same list instance.
     */
    private List<DrawWorksResultBean.DataBean.ListBean> mDrawWorksList = new ArrayList<>();
    private DrawWorksAdapter mDrawWorksAdapter;
    /**
     * One-based page number; load-more increments it before requesting, and a failed or closed
     * load-more request steps it back.
     */
    private int mCurrentPage = 1;
    /**
     * Written by the item child-click listener and read later by both delete paths to pick the
     * adapter row to remove.
     */
    private int mMenuPosition = 0;
    /**
     * Also decides whether finishLoad ends a refresh or a load-more, and whether a failure rolls
     * back mCurrentPage.
     */
    private boolean isRefresh = true;// 是否是下拉刷新（否则为加载更多）
    private Disposable currentDownloadDisposable;  // 保存当前下载任务的 Disposable
    /**
     * Set in onDestroy just before the download is disposed, so onFailure can report a
     * cancellation instead of an error; each download callback resets it to false.
     */
    private boolean isDownloadCancelled = false;   // 标记是否已取消下载

    @Override
    protected void lazyLoad() {
        loadData1();
        initRefreshLayout();
        initDrawWorksAdapter();
    }

    @Override
    protected void initView() {
        initClick();
    }

    private void loadData1() {
        // Starts the refresh path: the refresh listener set in initRefreshLayout resets to page 1
        // and calls requestWorksData.
        getBinding().mSrl.autoRefresh();
    }

    private void initClick() {
        hideStatusBar(getBinding().aiVideoTitle);
        getBinding().includeTitle.mTitleTv.setText("我的绘画");
        getBinding().includeTitle.mBackIv.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    private void initRefreshLayout() {
        //刷新
        getBinding().mSrl.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            mCurrentPage = 1;
            requestWorksData(1);
        });
        //加载更多
        getBinding().mSrl.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            // Pre-increment: after page 1, load-more requests page 2 and mCurrentPage holds 2; if
            // that request fails, onFailed brings it back to 1.
            requestWorksData(++mCurrentPage);
        });
    }

    private void requestWorksData(int pageNum) {
        //绘图-本地已过期7天的记录，清空
        MediaDbManager.INSTANCE.clear7DayExpired();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pagenum", pageNum);
        hashMap.put("pagesize", PAGE_SIZE);
        hashMap.put("tooltype", "1,2");
        KLog.d(GsonUtils.beanToJson(hashMap));
        DrawRequestManager.getInstance().requestGetPageList(hashMap, mDrawListener);
    }

    private OnDrawListener mDrawListener = new OnDrawListener() {
        @Override
        public void onSuccess(String json) {
            KLog.d(json);
            DrawWorksResultBean drawWorksListBean = GsonUtils.jsonToBean(json, DrawWorksResultBean.class);
            // Only code "0" is handled as data; any other code shows the server's message.
            // finishLoad runs in both cases, so the spinner always stops.
            if (Objects.equals("0", drawWorksListBean.getCode())) {
                handleData(drawWorksListBean);
            } else {
                toast(drawWorksListBean.getMsg());
            }
            finishLoad();
        }

        @Override
        public void onFailed() {
            // The mCurrentPage > 1 guard keeps the page from dropping below 1, and a failed
            // refresh leaves the page number alone.
            if (!isRefresh && mCurrentPage > 1) mCurrentPage--;
            finishLoad();
        }

        @Override
        public void onClose() {
            if (!isRefresh && mCurrentPage > 1) mCurrentPage--;
            finishLoad();
        }
    };

    /**
     * On refresh, the server's first page is merged with every local database record through
     * mergeAndSort. On load-more, only server items are appended, so local records enter the list
     * only on refresh. Example: a refresh with 10 server items and 3 local ones gives 13 rows; a
     * load-more returning 4 items gives 17 rows and ends paging, because 4 < 10.
     */
    private void handleData(DrawWorksResultBean drawWorksListBean) {
        List<DrawWorksResultBean.DataBean.ListBean> netListBeans = drawWorksListBean.getData().getList();
        if (isRefresh) {
            // 从数据库获取图片数据，与网络数据合并排序
            List<DrawWorksResultBean.DataBean.ListBean> queryList = MediaDbManager.INSTANCE.queryAll();
            List<DrawWorksResultBean.DataBean.ListBean> totalData = MediaDbManager.INSTANCE.mergeAndSort(netListBeans, queryList);

            mDrawWorksList.clear();
            mDrawWorksList.addAll(totalData);
            // mDrawWorksList was just refilled in place, so the adapter is pointed at the same
            // instance again.
            mDrawWorksAdapter.setNewInstance(mDrawWorksList);
        } else {
            mDrawWorksAdapter.addData(netListBeans);
        }
        if (mDrawWorksList.isEmpty()) {
            getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
        } else {
            getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
        }
        mDrawWorksAdapter.notifyDataSetChanged();
        // Tests the server page size, not the merged size, so local records never affect when
        // paging stops.
        if (netListBeans.size() < PAGE_SIZE && getBinding().mSrl != null) {
            getBinding().mSrl.finishLoadMoreWithNoMoreData();
        }
    }

    private void finishLoad() {
        // Ends whichever gesture started the request, as chosen by isRefresh.
        if (getBinding().mSrl != null) {
            if (isRefresh) {
                getBinding().mSrl.finishRefresh();
            } else {
                getBinding().mSrl.finishLoadMore();
            }
        }
    }

    private void initDrawWorksAdapter() {
        mDrawWorksAdapter = new DrawWorksAdapter();
        getBinding().mWorksRv.setAdapter(mDrawWorksAdapter);
        getBinding().mWorksRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mDrawWorksAdapter.setNewInstance(mDrawWorksList);

        if (mDrawWorksList.isEmpty()) {
            getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
        } else {
            getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
        }

        // Child clicks open the item menu only for finished tasks, SUCCEEDED or FAILED; any other
        // status just shows a processing toast.
        mDrawWorksAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mMenuPosition = position;
            DrawWorksResultBean.DataBean.ListBean drawWorkInfoBean = mDrawWorksAdapter.getItem(position);
            if (drawWorkInfoBean.getTaskstatus().equals("SUCCEEDED")
                    || drawWorkInfoBean.getTaskstatus().equals("FAILED")) {
                showMenuDialog(drawWorkInfoBean);
            } else {
                toast("任务处理中");
            }
        });
        mDrawWorksAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from mDrawWorksList, while the child-click listener reads adapter.getItem;
            // both address the same row only if the adapter holds this list.
            DrawWorksResultBean.DataBean.ListBean drawWorkInfoBean = mDrawWorksList.get(position);
            KLog.d(GsonUtils.beanToJson(drawWorkInfoBean));
            if (drawWorkInfoBean.getTaskstatus().equals("SUCCEEDED")) {
                // Opens the result screen with the task name, and with the output URL under the
                // extra key "key".
                Intent intent = new Intent(requireActivity(), DrawWorksResultActivity.class);
                intent.putExtra("taskName", drawWorkInfoBean.getTaskname());
                intent.putExtra("key", drawWorkInfoBean.getOssoutputurl());
                startActivity(intent);
            } else if (drawWorkInfoBean.getTaskstatus().equals("FAILED")) {
                if (!TextUtils.isEmpty(drawWorkInfoBean.getMessage())) {
                    MessageDialog.show("失败原因", drawWorkInfoBean.getMessage(), "知道了");
                } else {
                    toast("任务失败");
                }
            } else {
                toast("任务处理中");
            }
        });
    }

    /**
     * desc :          删除作品
     */
    private void requestDeleteDrawWork(DrawWorksResultBean.DataBean.ListBean drawWorkInfoBean) {
        KLog.d(GsonUtils.beanToJson(drawWorkInfoBean));

        // The server delete call takes an array of trace ids; here it holds exactly one.
        String[] traceIds = new String[1];
        traceIds[0] = drawWorkInfoBean.getTraceid();

        // This waiting dialog is closed by mDeleteDrawWorkListener.
        showDialog(getString(R.string.请稍后));

        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("traceids", traceIds);
        DrawRequestManager.getInstance().requestDeleteVideo(stringObjectHashMap, mDeleteDrawWorkListener);
    }

    /**
     * Builds a bottom-sheet menu from dialog_work_menu and sets the visibility of its rows before
     * showing it. Each button first dismisses the dialog and then acts on the captured item.
     */
    private void showMenuDialog(DrawWorksResultBean.DataBean.ListBean drawWorkInfoBean) {
        KLog.d("showMenuDialog" + GsonUtils.beanToJson(drawWorkInfoBean));
        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(requireActivity());
        builder.setContentView(R.layout.dialog_work_menu)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        LinearLayout mRenameLl = (LinearLayout) builder.findViewById(R.id.m_rename_ll);
        LinearLayout mDoSpeechLl = (LinearLayout) builder.findViewById(R.id.m_do_speech_ll);
        LinearLayout mDownloadLl = (LinearLayout) builder.findViewById(R.id.m_download_ll);
        configureMenuVisibility(drawWorkInfoBean, mRenameLl, mDoSpeechLl, mDownloadLl);

        // 取消
        builder.setOnClickListener(R.id.m_cancel_tv, (dialog, v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // 删除
        builder.setOnClickListener(R.id.m_delete_tv, (dialog, v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Items whose tooltype is "MediaDatabaseHelper" are local records. The row is removed
            // from the adapter and the record is deleted from the database by its traceid, which
            // must parse as an integer, or Integer.parseInt throws. All other items are deleted
            // through the server.
            if (TextUtils.equals("MediaDatabaseHelper", drawWorkInfoBean.getTooltype())) {
                // 删除图片
                mDrawWorksAdapter.removeAt(mMenuPosition);
                if (mDrawWorksList.isEmpty()) {
                    getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
                }
                MediaDbManager.INSTANCE.deleteById(Integer.parseInt(drawWorkInfoBean.getTraceid()));
                toast("删除成功");
            } else {
                requestDeleteDrawWork(drawWorkInfoBean);
            }
        });
        // 重命名
        builder.setOnClickListener(R.id.m_rename_tv, (dialog, v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        //下载
        builder.setOnClickListener(R.id.m_download_tv, (dialog, v) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            mDownloadTvClick(drawWorkInfoBean);
        });

        builder.show();
    }

    /**
     * Checks run in order: storage permission, then VIP status, then the download. A failed check
     * sends the user to the permission or VIP screen and returns, so the user must tap download
     * again afterwards.
     */
    private void mDownloadTvClick(DrawWorksResultBean.DataBean.ListBean drawWorkInfoBean) {
        // 检查外部存储权限
        if (!PermissionUtils.checkPermission(requireContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> permissionNames = new ArrayList<>();
            ArrayList<String> permissionList = new ArrayList<>();
            permissionNames.add("存储权限用于保存图片");
            permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(requireContext(), permissionNames, permissionList);
            return;
        }

        // 检查 VIP 状态
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }

        showDialog("请稍后...");

        // 执行下载并保存
        DownloadManager manager = DownloadManager.getInstance();
        String folderName = CommonConfig.getWorksPath();
        // The saved image is named after the current integer timestamp.
        String imageTitle = String.valueOf(TimeUtil.getIntTimestamp());

        // The Disposable is kept so that onDestroy can stop a download still in progress.
        currentDownloadDisposable = manager.downloadToGallery(
                requireContext(),
                drawWorkInfoBean.getOssoutputurl(),
                folderName,
                imageTitle,
                new DownloadCallback() {
                    @Override
                    public void onSuccess(String taskId, String message) {
                        KLog.d(message);
                        dismissDialog();
                        isDownloadCancelled = false;
                        toastLong("成功导出到相册");
                    }

                    @Override
                    public void onFailure(String taskId, String errorMessage) {
                        dismissDialog();
                        // isDownloadCancelled is true here only when onDestroy set it before this
                        // callback ran.
                        if (isDownloadCancelled) {
                            KLog.d("下载已取消");
                            toast("下载已取消");
                        } else {
                            KLog.e("下载失败:info = " + errorMessage);
                            toast("下载失败");
                        }
                        isDownloadCancelled = false;
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                }
        );
    }

    /**
     * The rename and speech rows are always hidden. The download row shows for every status except
     * FAILED, since a failed task has no output to save.
     */
    private void configureMenuVisibility(DrawWorksResultBean.DataBean.ListBean drawWorkInfoBean,
                                         LinearLayout renameLl, LinearLayout doSpeechLl, LinearLayout downloadLl) {
        renameLl.setVisibility(View.GONE);
        doSpeechLl.setVisibility(View.GONE);
        downloadLl.setVisibility(View.VISIBLE);

        if (drawWorkInfoBean.getTaskstatus().equals("FAILED")) {
            downloadLl.setVisibility(View.GONE);
        }
    }

    /**
     * The waiting dialog shown by requestDeleteDrawWork is dismissed on every outcome: success,
     * server error, failure and close.
     */
    private OnDrawListener mDeleteDrawWorkListener = new OnDrawListener() {
        @Override
        public void onSuccess(String json) {
            // On success, the row removed is the one at mMenuPosition, as recorded when the menu
            // was opened.
            DrawWorksResultBean drawWorksListBean = GsonUtils.jsonToBean(json, DrawWorksResultBean.class);
            if (Objects.equals("0", drawWorksListBean.getCode())) {
                toast("删除成功");
                mDrawWorksAdapter.removeAt(mMenuPosition);
                if (mDrawWorksList.isEmpty()) {
                    getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
                }
            } else {
                toast(drawWorksListBean.getMsg());
            }
            dismissDialog();
        }

        @Override
        public void onFailed() {
            toast("删除失败");
            dismissDialog();
        }

        @Override
        public void onClose() {
            dismissDialog();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消下载任务
        isDownloadCancelled = true;
        if (currentDownloadDisposable != null && !currentDownloadDisposable.isDisposed()) {
            currentDownloadDisposable.dispose();
        }
    }
}
