/*
 * Lists the signed-in user's generated PPT works in a paged, pull-to-refresh RecyclerView, and
 * lets each row be previewed, renamed, deleted or downloaded. initData wires the adapter, list and
 * refresh layout, then autoRefresh starts requestPptGenerateFile for page 1, and load-more asks
 * for the following pages. Row clicks branch on remarkStage, status and pptSrc to reach
 * PPTPreviewActivity, a toast or downloadPpt. A child click stores mMenuPosition before
 * showMenuDialog, and both the rename dialog and requestEditPptInfo's reply later act on that row.
 * An RxBus subscription registered in initView and released in onDestroy lets other screens force
 * a refresh.
 */
package com.velleria.czl.aiui.ppt;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.MyWorkAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.databinding.ActivityMyWorkBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.bean.WorkItemBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity bound to ActivityMyWorkBinding; mList, mPage and mMenuPosition are shared by the click
 * handlers, the paging callbacks and the edit reply.
 */
public class MyWorkActivity extends BaseVBActivity<ActivityMyWorkBinding> {

    /**
     * Created in initData; each callback below reads rows from it by position.
     */
    private MyWorkAdapter myWorkAdapter;
    /**
     * The adapter is given this very list through setNewInstance, so rows change only when mList
     * is changed and a matching notify call follows.
     */
    private final List<WorkItemBean> mList = new ArrayList<>();
    /**
     * Last page number requested. Load-more raises it before the request, and a failed or skipped
     * load-more lowers it again.
     */
    private int mPage = 1;
    /**
     * Row index taken from the last child click, reused later by the rename dialog and by the edit
     * reply.
     */
    private int mMenuPosition = 0;

    /**
     * Registers for RxBus events first, so a refresh sent while the list is set up is not missed,
     * then sets the title bar and builds the list.
     */
    @Override
    protected void initView() {
        RxBus.get().register(this);
        hideStatusBar(getBinding().includeTitle.mRootLl, true, false);
        setTitle("我的PPT");
        initData();
    }

    /**
     * The empty view starts hidden and is shown only after a page-1 reply with no records. The
     * final autoRefresh fires the refresh listener, which loads page 1.
     */
    private void initData() {
        getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
        myWorkAdapter = new MyWorkAdapter();
        // Tapping a row's child view opens the action menu, except for rows still being generated.
        myWorkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored before the checks, so mMenuPosition changes even when the menu stays
                // closed.
                mMenuPosition = position;
                // Stage "0" blocks the menu only while status is 0; stage "1" always blocks it;
                // any other stage opens the menu.
                if (Objects.equals(myWorkAdapter.getItem(position).getRemarkStage(), "0")) {
                    if (myWorkAdapter.getItem(position).getStatus() == 0) {
                        toast(R.string.正在生成中);
                        return;
                    }
                } else if (Objects.equals(myWorkAdapter.getItem(position).getRemarkStage(), "1")) {
                    toast(R.string.正在生成中);
                    return;
                }
                showMenuDialog(myWorkAdapter.getItem(position));
            }
        });
        // Routes a row tap by remarkStage and then by status or pptSrc; any stage or status not
        // matched below does nothing.
        myWorkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WorkItemBean item = myWorkAdapter.getItem(position);
                // Stage "0" with status 1 opens the preview, status 0 shows the generating toast,
                // status 2 the failure toast.
                if (Objects.equals(item.getRemarkStage(), "0")) {
                    if (item.getStatus() == 0) {
                        toast(R.string.正在生成中);
                    } else if (item.getStatus() == 1) {
                        Intent intent = new Intent(MyWorkActivity.this, PPTPreviewActivity.class);
                        intent.putExtra("MainIdea", item.getPptName());
                        intent.putExtra("PPTUrl", GrayControlManager.instance().getPptPreview() + "2");
                        intent.putExtra("OutlineId", item.getOutlineId());
                        intent.putExtra("RecordId", item.getId());
                        intent.putExtra("TaskId", item.getTaskId());
                        intent.putExtra("TraceId", item.getTraceId());
                        intent.putExtra("RemarkStage", item.getRemarkStage());
                        startActivity(intent);
                    } else if (item.getStatus() == 2) {
                        toast(R.string.生成失败);
                    }
                } else if (Objects.equals(item.getRemarkStage(), "1")) {
                    toast(R.string.正在生成中);
                } else if (Objects.equals(item.getRemarkStage(), "2")) {
                    // 外部导入 直接下载
                    if (item.getPptSrc().equals("1")) {
                        // Imported files are not previewed: confirming the dialog hands the file
                        // URL and name to downloadPpt, which still applies its VIP and permission
                        // checks.
                        DialogHelper.showExternalFilesDialog(MyWorkActivity.this, new BaseDialog2.OnTooFewWordsOptionListener() {
                            @Override
                            public void onSubmit() {
                                downloadPpt(item.getFileUrl(), item.getPptName());
                            }
                        });
                    } else {
                        // Same extras as the stage "0" preview, so PPTPreviewActivity gets one
                        // format from both paths.
                        Intent intent = new Intent(MyWorkActivity.this, PPTPreviewActivity.class);
                        intent.putExtra("MainIdea", item.getPptName());
                        intent.putExtra("PPTUrl", GrayControlManager.instance().getPptPreview() + "2");
                        intent.putExtra("OutlineId", item.getOutlineId());
                        intent.putExtra("RecordId", item.getId());
                        intent.putExtra("TaskId", item.getTaskId());
                        intent.putExtra("TraceId", item.getTraceId());
                        intent.putExtra("RemarkStage", item.getRemarkStage());
                        startActivity(intent);
                    }
                } else if (Objects.equals(item.getRemarkStage(), "3")) {
                    // Stage "3" shows the server's reason text for the row.
                    toast(item.getReason());
                }
            }
        });
        // Attached before the first request, so replies that append to mList have an adapter to
        // notify.
        myWorkAdapter.setNewInstance(mList);
        getBinding().mRecyclerView.setAdapter(myWorkAdapter);
        getBinding().mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp below every row; nothing is added on the other sides.
                outRect.set(0, 0, 0, Utils.dip2px(MyWorkActivity.this, 10));
            }
        });
        // Pull-to-refresh resets paging to page 1, which clears mList once the reply arrives.
        getBinding().mSrl.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestPptGenerateFile(1);
        });
        // Pre-increment: with mPage at 2 this asks for page 3 and leaves mPage at 3.
        getBinding().mSrl.setOnLoadMoreListener(refreshLayout -> requestPptGenerateFile(++mPage));
        // Shows the refresh header and runs the refresh listener above, so the first page loads
        // without a pull.
        getBinding().mSrl.autoRefresh();
    }

    /**
     * RxBus handler on the main thread for the "refresh" tag; it can touch views directly.
     */
    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(RefreshEvent refreshEvent) {
        // Both "SHOW_MY_WORK" and "login" events reload from page 1; other types are ignored.
        if ("SHOW_MY_WORK".equals(refreshEvent.type)) {
            getBinding().mSrl.autoRefresh();
        } else if ("login".equals(refreshEvent.type)) {
            getBinding().mSrl.autoRefresh();
        }
    }

    /**
     * Loads one page of works. Page 1 replaces the list, and any later page appends to it. Each
     * path ends the matching refresh or load-more state so the layout's spinner stops.
     */
    private void requestPptGenerateFile(int pageNo) {
        // With no valid user no request is sent; the spinner stops as failed and a load-more page
        // is rolled back.
        if (!UserBizInfo.instance().isValid()) {
            if (pageNo == 1) {
                getBinding().mSrl.finishRefresh(false);
            } else {
                getBinding().mSrl.finishLoadMore(false);
                // Rolls back only if no newer load-more has moved mPage. If page 3 fails with
                // mPage at 3, mPage returns to 2 and the next load-more asks for 3 again.
                if (mPage == pageNo) {
                    mPage--;
                }
            }
            return;
        }
        // The reply is parsed as a BaseNetListBean of WorkItemBean, whose data holds the records
        // and a prefix URL.
        Type listType = new TypeToken<BaseNetListBean<WorkItemBean>>() {
        }.getType();
        Map<String, Object> map = new HashMap<>();
        // Pages hold up to 20 rows; pageNo is the page passed in, starting at 1.
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("taskId", null);
        // Current time in milliseconds goes with every request.
        map.put("time", System.currentTimeMillis());
        map.put("isCustomCover", true);
        // Request "1046" returns the paged work list; the callbacks below share pageNo, so each
        // reply handles its own page.
        NetRequestUtil.pptRequest(this, "1046", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                // listBean may be null, so every read below checks it first.
                BaseNetListBean<WorkItemBean> listBean = GsonUtils.buildGson().fromJson(response, listType);
                Log.d("requestPptGenerateFile", "onSuccess: " + GsonUtils.beanToJson(listBean));
                // Clearing happens only when page 1 succeeds, so a failed refresh keeps the old
                // rows on screen.
                if (pageNo == 1) {
                    mList.clear();
                    myWorkAdapter.notifyDataSetChanged();
                    getBinding().mSrl.finishRefresh(true);
                    if (listBean != null && listBean.getData() != null) {
                        // The page-1 prefix URL is saved under "PPT_LINK_WORK" for later readers
                        // of SPUtils.
                        SPUtils.put("PPT_LINK_WORK", listBean.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().mSrl.finishLoadMore(true);
                }
                // Records are appended only when data and a non-empty record list are present;
                // otherwise the else branch handles the empty case.
                if (listBean != null && listBean.getData() != null && listBean.getData().getRecord() != null && !listBean.getData().getRecord().isEmpty()) {
                    getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                    int size = mList.size();
                    mList.addAll(listBean.getData().getRecord());
                    // The new rows are reported as inserted, counted by the number of rows added.
                    myWorkAdapter.notifyItemRangeInserted(size, mList.size() - size);
                } else {
                    // An empty later page marks the end of the data, so load-more stops asking for
                    // more.
                    if (pageNo != 1) {
                        getBinding().mSrl.finishLoadMoreWithNoMoreData();
                    } else {
                        // On page 1 mList was cleared above, so an empty reply shows the empty
                        // view.
                        if (mList.isEmpty()) {
                            getBinding().mEmptyWork.emptyCl.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().mEmptyWork.emptyCl.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String result) {
                // Failure handling mirrors the invalid-user path: stop the spinner as failed and
                // roll back a load-more page.
                if (pageNo == 1) {
                    getBinding().mSrl.finishRefresh(false);
                } else {
                    getBinding().mSrl.finishLoadMore(false);
                    if (mPage == pageNo) {
                        mPage--;
                    }
                }
            }

            @Override
            public void onFailed(String result, String msg) {
                if (pageNo == 1) {
                    getBinding().mSrl.finishRefresh(false);
                } else {
                    getBinding().mSrl.finishLoadMore(false);
                    if (mPage == pageNo) {
                        mPage--;
                    }
                }
            }
        });
    }


    /**
     * Edits one work through request "1048": a non-empty name renames it, and delFlag "-1" leaves
     * delFlag out of the request. Delete passes (null, "1") and rename passes (title, "-1"). The
     * reply updates the row at mMenuPosition, so that index must still point to the edited row
     * when the reply arrives.
     */
    private void requestEditPptInfo(WorkItemBean bean, String name, String delFlag) {
        showDialog(getString(R.string.请稍后));
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        // A null or empty name is left out, so a delete request carries only id and delFlag.
        if (!StringUtil.isEmpty(name)) {
            map.put("pptName", name);
        }
        // "-1" means no delete flag; any other value, such as "1", is sent as delFlag.
        if (!"-1".equals(delFlag)) {
            map.put("delFlag", delFlag);
        }
        NetRequestUtil.pptRequest(this, "1048", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                dismissDialog();
                // "1" removes the row from the adapter; any other flag writes the new name into
                // the row and redraws it.
                if ("1".equals(delFlag)) {
                    myWorkAdapter.removeAt(mMenuPosition);
                } else {
                    myWorkAdapter.getItem(mMenuPosition).setPptName(name);
                    myWorkAdapter.notifyItemChanged(mMenuPosition);
                }
            }

            @Override
            public void onFailed(String result) {
                toast(R.string.操作失败);
                dismissDialog();
            }

            @Override
            public void onFailed(String result, List<String> senWords) {
                // Shows the first reported sensitive word next to the warning text.
                toast("注意敏感词：" + senWords.get(0));
                dismissDialog();
            }
        });
    }

    /**
     * Bottom sheet of actions for one work. Which rows are shown depends on remarkStage and
     * pptSrc; the cancel and delete entries are always wired.
     */
    private void showMenuDialog(WorkItemBean workItemBean) {
        BaseDialog2.Builder menuBuilder = new BaseDialog2.Builder<>(this);
        menuBuilder.setContentView(R.layout.dialog_work_menu)
                // 设置 Dialog 重心
                .setGravity(Gravity.BOTTOM)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.BottomAnimStyle)
                // 设置 Dialog 是否可以取消
                .setCancelable(true)
                // 设置点击空白处是否可以取消
                .setCanceledOnTouchOutside(true);

        // Action rows are looked up in the builder's content view before show, so their visibility
        // is set before the sheet appears.
        LinearLayout rename_ll = (LinearLayout) menuBuilder.findViewById(R.id.m_rename_ll);
        LinearLayout do_speech_ll = (LinearLayout) menuBuilder.findViewById(R.id.m_do_speech_ll);
        LinearLayout download_ll = (LinearLayout) menuBuilder.findViewById(R.id.m_download_ll);

        // Stage "0" offers rename only.
        if (Objects.equals(workItemBean.getRemarkStage(), "0")) {// 未进行语音步骤
            rename_ll.setVisibility(View.VISIBLE);
            do_speech_ll.setVisibility(View.GONE);
            download_ll.setVisibility(View.GONE);
        } else {
            // Imported files (pptSrc "1") offer only download, and not even that at stage "3".
            // Other sources offer only rename. The speech row is hidden in every branch here.
            if (workItemBean.getPptSrc().equals("1")) {// 外部导入
                if (Objects.equals(workItemBean.getRemarkStage(), "3")) {
                    download_ll.setVisibility(View.GONE);
                } else {
                    download_ll.setVisibility(View.VISIBLE);
                }
                rename_ll.setVisibility(View.GONE);
                do_speech_ll.setVisibility(View.GONE);
            } else {
                rename_ll.setVisibility(View.VISIBLE);
                do_speech_ll.setVisibility(View.GONE);
                download_ll.setVisibility(View.GONE);
            }
        }
        // Each action first closes the sheet and then runs its step.
        menuBuilder.setOnClickListener(R.id.m_cancel_tv,
                        (dialog, view) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                .setOnClickListener(R.id.m_delete_tv,
                        (dialog, view) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // A null name and flag "1" make requestEditPptInfo send a delete for
                            // this work.
                            requestEditPptInfo(workItemBean, null, "1");
                        }).setOnClickListener(R.id.m_rename_tv,
                        (dialog, view) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The rename dialog reads the row from mMenuPosition, which the child
                            // click already set to this work.
                            showRenameDialog();
                        }).setOnClickListener(R.id.m_download_tv,
                        (dialog, view) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            downloadPpt(workItemBean.getFileUrl(), workItemBean.getPptName());
                        })
                .setOnClickListener(R.id.m_do_speech_tv,
                        (dialog, view) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Checks whether speech notes may be started for this work before
                            // asking for them.
                            checkRemark(workItemBean);
                        })
                .show();
    }

    /**
     * Sends request "1092" with the user id and reads a boolean data field. True shows the
     * progress dialog, whose submit does nothing; false goes on to requestGenerateRemark.
     */
    private void checkRemark(WorkItemBean item) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserBizInfo.instance().userid);
        NetRequestUtil.pptRequest(this, "1092", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                KLog.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code and message are read but not used; if either key is missing,
                    // JSONException is thrown and caught, and no dialog appears.
                    jsonObject.getInt("code");
                    jsonObject.getString("message");
                    // getBoolean also throws when data is absent or not a boolean, which ends in
                    // the same catch.
                    boolean data = jsonObject.getBoolean("data");
                    if (data) {
                        DialogHelper.showSpeechProgressDialog(MyWorkActivity.this, new BaseDialog2.OnTooFewWordsOptionListener() {
                            @Override
                            public void onSubmit() {

                            }
                        });
                    } else {
                        requestGenerateRemark(item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
                toast(result);
                dismissDialog();
            }
        });
    }

    /**
     * Asks for speech notes through request "1090" with traceId, userId and taskId from the work.
     * A reply code of 200 shows the submitted dialog; any other parsed reply toasts its message.
     */
    private void requestGenerateRemark(WorkItemBean pptInfoBean) {

        // The reply is parsed as a list bean of ListPptTemplateItemBean, but only its code and
        // message are read.
        Type listType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
        }.getType();
        Map<String, Object> map = new HashMap<>();
        map.put("traceId", pptInfoBean.getTraceId());
        map.put("userId", UserBizInfo.instance().userid);
        map.put("taskId", pptInfoBean.getTaskId());
        NetRequestUtil.pptRequest(this, "1090", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                KLog.d(GsonUtils.beanToJson(result));
                BaseNetListBean<ListPptTemplateItemBean> netBean = GsonUtils.buildGson().fromJson(result, listType);
                if (netBean != null && netBean.getCode() == 200) {
                    DialogHelper.showSpeechSubmittedDialog(MyWorkActivity.this, new BaseDialog2.OnTooFewWordsOptionListener() {
                        @Override
                        public void onSubmit() {
                            // Confirming the submitted dialog reloads page 1 so the work's new
                            // stage shows.
                            getBinding().mSrl.autoRefresh();
                        }
                    });
                } else {
                    if (netBean != null) {
                        toast(netBean.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(String result) {
                toast(result);
                dismissDialog();
            }

            @Override
            public void onFailed(String result, List<String> senWords) {
                dismissDialog();
                KLog.d(senWords.get(0));
                try {
                    // If building the message throws, the toast falls back to the plain text.
                    toast(String.format("请检查敏感词[%s]", senWords.get(0)));
                } catch (Exception e) {
                    toast("请检查敏感词");
                }
            }
        });
    }

    /**
     * Downloads a work file after two gates: membership, then storage permission. Either missing
     * gate ends the call, so the user must start the download again after granting it. On success
     * the file is added to the media store and a scan broadcast is sent.
     */
    private void downloadPpt(String fileUrl, String pptTitle) {
        // Non-members get a toast and are sent to VipCenterActivity; nothing is downloaded.
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        // Without MANAGE_EXTERNAL_STORAGE, Utils.goPermission shows the tip and asks for that
        // single permission, and the method returns.
        if (!PermissionUtils.checkPermission(MyWorkActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tipsList = new ArrayList<>();
            tipsList.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissionsList = new ArrayList<>();
            permissionsList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tipsList, permissionsList);
            return;
        }
        // The saved name is the title plus the URL's extension; if getExtensionName gives "pptx",
        // title "Report" becomes "Report.pptx".
        DialogHelper.showDownloadDialog(this, fileUrl, pptTitle + "." + FileUtil.getExtensionName(fileUrl), new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                String filePath = file.getAbsolutePath();
                try {
                    ContentResolver contentResolver = getContentResolver();
                    ContentValues values = new ContentValues();
                    // The row stores the absolute path, file name and the presentation MIME type.
                    values.put(MediaStore.MediaColumns.DATA, filePath);
                    values.put(MediaStore.MediaColumns.TITLE, file.getName());
                    // 设置文件的 MIME 类型
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                    // 设置文件的添加时间和修改时间
                    values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    // Media store times are in seconds, so milliseconds are divided by 1000: 5000
                    // ms becomes 5.
                    values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                    // 将文件添加到媒体数据库
                    contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                } catch (Exception e) {
                    // A failed insert is only logged; the scan broadcast and the success toast
                    // still follow.
                    e.printStackTrace();
                }
                // The scan broadcast is sent for the downloaded file itself.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                // The toast shows the full saved path after the fixed prefix.
                toastLong(getString(R.string.保存成功_路径_) + filePath);
            }

            @Override
            public void onDownloadFailed(String failMsg) {
                // The failure toast appends the downloader's message to the fixed prefix.
                toast(getString(R.string.导出失败_) + failMsg);
            }
        });
    }

    /**
     * Centered dialog for renaming the row at mMenuPosition. The edit box is pre-filled with its
     * current name before show. Submit sends the new name with flag "-1", so only pptName changes.
     */
    private void showRenameDialog() {
        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(this);
        builder.setContentView(R.layout.dialog_rename)
                // 设置 Dialog 重心
                .setGravity(Gravity.CENTER)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.IOSAnimStyle)
                // 设置 Dialog 是否可以取消
                .setCancelable(true)
                // 设置点击空白处是否可以取消
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv,
                        (dialog, view) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }).setOnClickListener(R.id.submit_tv,
                        (dialog, view) -> {
                            // The text is read when submit is tapped, not when the dialog opens.
                            EditText reTitle = (EditText) builder.findViewById(R.id.rename_et);
                            String title = reTitle.getText().toString();
                            // Empty input keeps the dialog open and shows a prompt; nothing is
                            // sent.
                            if (StringUtil.isEmpty(title)) {
                                toast(R.string.请输入ppt主题);
                                return;
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The row is fetched again by mMenuPosition, so the rename reply
                            // updates the same index.
                            requestEditPptInfo(myWorkAdapter.getItem(mMenuPosition), title, "-1");
                        });
        ((EditText) builder.findViewById(R.id.rename_et)).setText(myWorkAdapter.getItem(mMenuPosition).getPptName());
        builder.show();
    }


    @Override
    public void onDestroy() {
        // Matches the register in initView, so RxBus stops delivering refresh events to this
        // activity once it is destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
