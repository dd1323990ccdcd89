/*
 * Shows one generated picture and its prompt, taken from a PaintListBean.DataBean passed in the
 * "key" extra. The draw-same button opens TextToImageActivity with the same bean. The download
 * button passes a storage permission check, a login check and a VIP check, in that order, then
 * saves the picture to the gallery through DownloadManager while a progress dialog is shown.
 * onDestroy shares the download's Disposable and the isDownloadCancelled flag, so it can stop a
 * running download and mark it as cancelled for the failure callback.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.databinding.ActivityAiDrawInfoBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.MediaDbManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DownloadManager;
import com.velleria.czl.network.bean.PaintListBean;
import com.velleria.czl.network.interfaces.draw.DownloadCallback;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.TimeUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class AIDrawInfoActivity extends BaseVBActivity<ActivityAiDrawInfoBinding> {
    /**
     * Set only in initData from the "key" extra; loadBitmap and both click handlers read it.
     */
    private PaintListBean.DataBean paintListBean;

    private Disposable currentDownloadDisposable;
    /**
     * Set to true only by onDestroy just before it disposes a running download. onFailure reads it
     * to choose the cancel message, and both callbacks clear it.
     */
    private boolean isDownloadCancelled = false;

    @Override
    protected void initView() {
        bindView();

        hideStatusBar(getBinding().includeTitle.mRootLl);

        setTitle("图片详情");

        initData();

        initClick();
    }

    private void initData() {
        if (getIntent().hasExtra("key")) {
            paintListBean = (PaintListBean.DataBean) getIntent().getSerializableExtra("key");
        }

        // An id of "-999" hides the draw-same button and records the picture URL through
        // MediaDbManager with the label "AI绘画". Any other bean, or none, makes the download button
        // visible.
        if (paintListBean != null && "-999".equals(paintListBean.getId())) {
            getBinding().mSubmitTv.setVisibility(View.GONE);
            MediaDbManager.INSTANCE.insertImage(paintListBean.getPic_url(), "AI绘画");
        } else {
            getBinding().mDownloadTv.setVisibility(View.VISIBLE);
        }

        loadBitmap();
    }

    private void initClick() {

        getBinding().mDownloadTv.setOnClickListener(view -> {
            mDownloadTvClick();
        });

        getBinding().mSubmitTv.setOnClickListener(view -> mSubmitTvClick());

    }

    /**
     * Passes the whole bean to TextToImageActivity under the same "key" extra, then logs a Umeng
     * event that carries the prompt.
     */
    private void mSubmitTvClick() {
        Intent intent = new Intent(this, TextToImageActivity.class);
        intent.putExtra("key", paintListBean);
        startActivity(intent);
        // 友盟
        UmengUtil.exportEvent("画同款", paintListBean.getPrompt());
    }

    private void mDownloadTvClick() {
        // Each gate returns early after redirecting: a missing MANAGE_EXTERNAL_STORAGE permission
        // leads to the permission screen with a reason text, an invalid user to login, and a
        // non-VIP user to a toast and VipCenterActivity.
        if (!PermissionUtils.checkPermission(this, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> arrStr = new ArrayList<>();
            arrStr.add("存储权限用于保存图片");
            ArrayList<String> arrPermission = new ArrayList<>();
            arrPermission.add(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(AIDrawInfoActivity.this, arrStr, arrPermission);
            return;
        }

        UserBizInfo bizInfo = UserBizInfo.instance();
        if (!bizInfo.isValid()) {
            Utils.goLogin(this);
            return;
        }
        // vip
        boolean vip = ChargeManager.getInstance().isVip();
        if (!vip) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        // Both callbacks dismiss this dialog, so every finished download closes it, successful or
        // not.
        showDialog("请稍后...");
        DownloadManager downloadManager = DownloadManager.getInstance();
        String saveFilePath = CommonConfig.getWorksPath();
        // The file name is the current timestamp from TimeUtil, and the folder comes from
        // CommonConfig.getWorksPath.
        String saveFileName = String.valueOf(TimeUtil.getIntTimestamp());

        currentDownloadDisposable = downloadManager.downloadToGallery(this, paintListBean.getPic_url(), saveFilePath, saveFileName, new DownloadCallback() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess(String uri, String message) {
                KLog.d(message);
                dismissDialog();
                isDownloadCancelled = false;
                toastLong("成功导出到相册");
            }

            @Override
            public void onFailure(String uri, String message) {
                dismissDialog();
                // The flag is read before it is cleared, so only this failure gets the cancel
                // message and the next download starts clean.
                boolean cancelled = isDownloadCancelled;
                isDownloadCancelled = false;
                if (cancelled) {
                    // 下载被取消的情况
                    KLog.d("下载已取消");
                    toast("下载已取消");
                } else {
                    KLog.e("下载失败:info = " + message);
                    toast("下载失败");
                }
            }
        });

    }

    private void bindView() {
    }

    /**
     * Clears any earlier request on mResultIv, then loads the picture as a Bitmap into a custom
     * target. The default image shows when loading starts and when it fails; on success the view
     * is resized before the bitmap is set. DiskCacheStrategy.ALL keeps both the source and the
     * decoded result on disk.
     */
    private void loadBitmap() {
        // 创建 SimpleTarget
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // 图片加载完成后设置 Bitmap, 并调整图片尺寸
                adjustImageViewSize(bitmap);
                getBinding().mResultIv.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                showDefaultImage();
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                showDefaultImage();
            }
        };

        // 加载新图片
        Glide.with(this).clear(getBinding().mResultIv)
        ;

        Glide.with(this)
                .asBitmap()
                .load(paintListBean.getPic_url())
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);

        getBinding().mPromptTv.setText(paintListBean.getPrompt());
    }

    /**
     * Keeps the layout width and scales the height to the bitmap's aspect ratio: a width of 900
     * with a 1024 x 768 bitmap gives 900 * 768 / 1024 = 675. The width is read from the layout
     * parameters, not from the measured size.
     */
    private void adjustImageViewSize(Bitmap bitmap) {
        int imageHeight = bitmap.getHeight();
        int imageWidth = bitmap.getWidth();

        // 宽度无效时不调整
        if (imageWidth <= 0) {
            // Returning here also keeps the division below from dividing by zero.
            return;
        }

        // 获取 ImageView 的布局参数
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().mResultIv.getLayoutParams();
        // 设置新的高度
        layoutParams.height = (int) ((float) layoutParams.width * imageHeight / imageWidth); // 保持宽度不变，调整高度

        // 更新 ImageView 的布局参数
        getBinding().mResultIv.setLayoutParams(layoutParams);
    }

    private void showDefaultImage() {
        // 在这里设置占位图或加载默认图片
        getBinding().mResultIv.setImageResource(R.mipmap.default_image);
    }

    /**
     * Posts to the UI thread, so callers on any thread can use it. The dialog is built once with
     * empty listener callbacks; after that it is only retitled before each show.
     */
    @Override
    public void showDialog(String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(AIDrawInfoActivity.this, title, new ProgressDialog.IDialogListener() {
                        @Override
                        public void onDialogConfirm() {

                        }

                        @Override
                        public void onBackClick() {

                        }
                    });

                } else {
                    saveProgressDialog.setTitle(title);
                }
                saveProgressDialog.show();
            }
        });
    }

    /**
     * The flag is set before dispose, so a failure callback delivered during disposal reports a
     * cancellation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentDownloadDisposable != null && !currentDownloadDisposable.isDisposed()) {
            isDownloadCancelled = true;
            currentDownloadDisposable.dispose();
        }
        isDownloadCancelled = false; // 重置标志
    }
}
