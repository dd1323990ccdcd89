/*
 * Shows a template's preview images and lets the user download the template file. initView reads
 * an OfficeDTO from the intent, fills the header and hands the preview URLs to a vertical list
 * whose items open a full-screen photo viewer. A tap on the submit view passes through gates in a
 * fixed order: login, storage permission, VIP status, then a download counter in SharedPreferences
 * checked against a limit from GrayControlManager. It then requests download details with request
 * code "1120" and downloads the first returned file into the works directory behind a progress
 * dialog. On success it increments the counter and asks the media scanner to index the file.
 */
package com.velleria.czl.aiui.ppt;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.ImageRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.databinding.ActivityMaterialTemplaterInfoBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.OfficeDTO;
import com.velleria.czl.network.bean.OfficeDownBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.quarolin.baseutils.glide.GlideLoader;
import com.quarolin.baseutils.utils.TimeUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class MaterialTemplateInfoActivity extends BaseVBActivity<ActivityMaterialTemplaterInfoBinding> {
    OfficeDTO mOfficeDTO;
    ImageRVAdapter mImageRVAdapter;
    /**
     * Built lazily on the first VIP download and reused on later taps. mProgressBar and
     * mProgressTv are looked up from it once, so they stay null until that first build.
     */
    private BaseDialog2.Builder<BaseDialog2.Builder<?>> mDownLoading;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl);
        // The caller must supply an OfficeDTO under the key "TITLE". Everything below dereferences
        // mOfficeDTO without a null check.
        mOfficeDTO = (OfficeDTO) getIntent().getSerializableExtra("TITLE");
        setTitle(mOfficeDTO.getFiletitle());
        initData();
        initClick();
    }

    /**
     * The adapter and the photo viewer both use this list, so a clicked position indexes the same
     * URL in each.
     */
    private ArrayList<String> mList = new ArrayList<>();

    private void initData() {
        getBinding().mTitleTv.setText(mOfficeDTO.getFiletitle());
        // Shows today's date, formatted when the screen opens, not a date taken from the DTO.
        getBinding().mTimeTv.setText(TimeUtil.getCurrentTimeLable("yyyy-MM-dd"));
        mList.addAll(mOfficeDTO.getPreviewList());
        mImageRVAdapter = new ImageRVAdapter(this);
        mImageRVAdapter.setData(mList);
        mImageRVAdapter.setOnItemClickListener((view, itemView, position) -> {
            // The viewer gets the same list and the clicked index. Tapping the third preview
            // (position 2) opens the viewer on that image.
            PhotoViewer.INSTANCE.setData(mList)//传入图片集合
                    .setCurrentPage(position)//当前页 （点击那个图片打开就显示第几个）
                    .setImgContainer(view)//传入父控件容器
                    .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {//图片加载
                        @Override
                        public void show(ImageView imageView, String url) {
                            // Each viewer page loads through Glide, showing bg_loading while
                            // loading and bg_load_err if loading fails.
                            GlideLoader.init(BaseApplication.getInstance())
                                    .applyDefault(R.mipmap.bg_loading, R.mipmap.bg_load_err, "")
                                    .load(url)
                                    .into(imageView);
                        }
                    }).start(this);
        });
        getBinding().mInfoRv.setAdapter(mImageRVAdapter);
        getBinding().mInfoRv.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initClick() {
        getBinding().mSubmitGv.setOnClickListener(view -> mSubmitGvClick());
    }

    /**
     * Each failed gate returns early without any download, so the user must tap again after
     * logging in or granting permission.
     */
    private void mSubmitGvClick() {
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        //判断是否有存储权限
        if (!PermissionUtils.checkPermission(MaterialTemplateInfoActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于保存模版文档");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(MaterialTemplateInfoActivity.this, tips, permissions);
            return;
        }
        //该用户已同意授权
        SPUtils.put("refuse_sdcard", false);
        if (ChargeManager.getInstance().isVip()) {
            Integer materialDownloadsLimit = (Integer) SPUtils.get("material_downloads_limit", 0);
            // The counter defaults to 0. With a limit of 3, a counter of 3 blocks the download and
            // a counter of 2 lets it proceed. A limit of 0 or less blocks every download.
            if (GrayControlManager.instance().getMaterialDownloadLimit() <= materialDownloadsLimit) {
                toast("今日下载次数已达上限");
                return;
            }
            // The dialog cannot be cancelled by back press or an outside touch, so it stays up
            // until a download callback or the request failure dismisses it.
            if (mDownLoading == null) {
                mDownLoading = new BaseDialog2.Builder(this);
                mDownLoading.setContentView(R.layout.dialog_loading2)
                        .setGravity(Gravity.CENTER)
                        .setAnimStyle(R.style.IOSAnimStyle)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                mProgressBar = mDownLoading.findViewById(R.id.progress_bar);
                mProgressTv = mDownLoading.findViewById(R.id.progress_tv);
            }
            mDownLoading.show();
            // The server identifies the file by its type and resource id taken from the intent's
            // DTO.
            HashMap<String, Object> param = new HashMap<>();
            param.put("filetype", mOfficeDTO.getFileType());
            param.put("fileid", mOfficeDTO.getResourceid());
            // On success the dialog stays open; downLoad takes over and its callbacks close it.
            NetRequestUtil.httpRequest(this, "1120", GsonUtils.beanToJson(param), new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    OfficeDownBean downBean = GsonUtils.jsonToBean(result, OfficeDownBean.class);
                    downLoad(downBean);
                }

                @Override
                public void onFailed(String errorMsg) {
                    toast(R.string.download_failed);
                    if (mDownLoading != null) {
                        mDownLoading.dismiss();
                    }
                }
            });
        } else {
            // Non-VIP users get a new dismissible prompt on each tap. Only a click on R.id.iv
            // closes it and opens the VIP center.
            BaseDialog2.Builder mTipDialog2 = new BaseDialog2.Builder(this);
            mTipDialog2.setContentView(R.layout.dialog_material)
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(R.style.IOSAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.iv, (dialog, view) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        startActivity(new Intent(MaterialTemplateInfoActivity.this, VipCenterActivity.class));
                    });
            mTipDialog2.show();
        }
    }

    private void downLoad(OfficeDownBean downBean) {
        try {
            // Only the first file in the response is downloaded, even if the server returns more.
            OfficeDTO officeDTO = downBean.getFile().get(0);
            String saveDir = CommonConfig.getWorksPath();//下载
            KLog.d(officeDTO.getDownUrl());
            // The saved name is the title plus the extension, e.g. "Report" and "pptx" give
            // "Report.pptx" inside the works directory.
            DownloadUtil.get().download(new URL(officeDTO.getDownUrl()), saveDir, officeDTO.getFiletitle() + "." + officeDTO.getExtension(),
                    new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            toastLong("文件下载成功" + file.getAbsolutePath());
                            // The counter grows only on a successful download, so failed or
                            // malformed-URL attempts do not use up the limit.
                            SPUtils.put("material_downloads_limit", ((Integer) SPUtils.get("material_downloads_limit", 0)) + 1);
                            if (mDownLoading != null) {
                                mDownLoading.dismiss();
                            }
                            // On KitKat and later the file is handed to the media scanner so it
                            // becomes visible to other apps; the completion callback does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                //通知相册更新
                                MediaScannerConnection.scanFile(MaterialTemplateInfoActivity.this,
                                        new String[]{file.getAbsolutePath()}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                            }
                                        });
                            } else {
                                // Older versions fall back to a media-mounted broadcast for the
                                // file's URI.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
                            }
                        }

                        @Override
                        public void onDownloading(int progress) {
                            //这里回调下载进度
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress views exist only after the dialog has been
                                    // built; a value of 45 sets the bar to 45 and shows "45%".
                                    if (mProgressBar != null) {
                                        mProgressBar.setProgress(progress);
                                        mProgressTv.setText(progress + "%");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            //下载异常进行相关提示操作
                            if (mDownLoading != null) {
                                // Dismissed before the toast, matching the request-failure path.
                                mDownLoading.dismiss();
                            }
                            toast(R.string.download_failed);
                        }
                    });
        } catch (MalformedURLException e) {
            // Thrown when the server's download URL cannot be parsed; the dialog is closed here
            // because no download callback will ever run.
            toast(R.string.download_failed);
            if (mDownLoading != null) {
                mDownLoading.dismiss();
            }
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
