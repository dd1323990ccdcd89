/*
 * Turns a local photo into AI portrait images in three steps. First the image at the "key_2" path
 * is uploaded with UploadFileManager under a random UUID name. The returned URL and the "key_3"
 * template ids then go to DrawRequestManager.requestFaceReplace, which reports to mDrawListener
 * through an EventSource. Finally the comma-separated result URLs are saved with MediaDbManager
 * and shown in a ViewPager2. The page callback keeps mDownloadUrl on the visible image for the
 * download button. onDestroy cancels the stream and any download, and sets flags so the callbacks
 * that follow can tell a cancellation from a failure. Upload failure, request failure, stream
 * close and every non-zero result code finish the activity.
 */
package com.velleria.czl.aiui.activity.draw;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.adapter.draw.AIPortraitResultRVAdapter;
import com.velleria.czl.databinding.ActivityAiPortraitResultBinding;
import com.velleria.czl.manager.MediaDbManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DownloadManager;
import com.velleria.czl.manager.draw.DrawRequestManager;
import com.velleria.czl.network.bean.draw.PortraitResultBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.draw.DownloadCallback;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.TimeUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.sse.EventSource;

/**
 * ai生图结果界面
 */
public class AIPortraitResultActivity extends BaseVBActivity<ActivityAiPortraitResultBinding> {

    //模板ids列表
    private ArrayList<String> mTemplateIds = new ArrayList<>();
    /**
     * Category title from extra "key"; used as the screen title when present.
     */
    private String mTitle;
    /**
     * Local file path from extra "key_2"; this is what gets uploaded.
     */
    private String mImagePath;
    //是否已经取消请求
    private boolean isRequestCancelled = false;
    //当前下载的图片地址
    private String mDownloadUrl;
    //AI生图适配器
    private AIPortraitResultRVAdapter mAIPortraitResultRVAdapter = new AIPortraitResultRVAdapter();
    //用于跟踪下载状态
    private Disposable currentDownloadDisposable;
    /**
     * Set in onDestroy before the download is disposed, so onFailure reports a cancellation rather
     * than an error; each callback resets it.
     */
    private boolean isDownloadCancelled = false;
    //保存当前EventSource实例
    private EventSource currentEventSource;
    /**
     * Receives the face-replace result as a JSON string and decides between showing images, a
     * toast and finishing.
     */
    private final OnDrawListener mDrawListener = new OnDrawListener() {
        @Override
        public void onSuccess(String response) {
            PortraitResultBean mPortraitResultBean = GsonUtils.jsonToBean(response, PortraitResultBean.class);
            // Code "0" means success; any other code is handled in the else branch.
            if ("0".equals(mPortraitResultBean.getCode())) {
                //生成成功
                if (mPortraitResultBean.getData() != null && mPortraitResultBean.getData().getImgurl() != null) {
                    String picUrl = mPortraitResultBean.getData().getImgurl();
                    // A present but empty URL is treated as a failed face check: a toast is shown
                    // and the screen closes.
                    if (!TextUtils.isEmpty(picUrl)) {
                        getBinding().mTipLl.setVisibility(View.GONE);
                        getBinding().mDownloadTv.setVisibility(View.VISIBLE);
                        getBinding().mPictureNum.setVisibility(View.VISIBLE);
                        //展示AIGC生成的图片
                        showPicToViewPage(picUrl);
                    } else {
                        toast("图片生成异常:人脸检测不通过");
                        finish();
                    }
                }
            } else {
                //失败的话
                if (mPortraitResultBean.getCode().equals("200302")) {
                    toast(mPortraitResultBean.getMsg());
                    startActivity(new Intent(AIPortraitResultActivity.this, FuelBagActivity.class));
                    finish();
                } else {
                    toast(mPortraitResultBean.getMsg());
                    finish();
                }
            }
            // Runs after every branch above, so the dialog is dismissed and the flag is reset
            // whatever the result code.
            dismissDialog();
            isRequestCancelled = false; // 重置状态
        }

        @Override
        public void onFailed() {
            // When onDestroy has set the flag, the cancellation that follows produces no error
            // toast; the activity still finishes.
            if (!isRequestCancelled) {
                toast("请求失败，请稍后重试");
            }
            isRequestCancelled = false;
            dismissDialog();
            finish();
        }

        @Override
        public void onClose() {
            dismissDialog();
            finish();
        }
    };

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl);
        initData();
        initClick();
    }

    private void initData() {
        if (getIntent() != null) {
            mTitle = getIntent().getStringExtra("key");
            mImagePath = getIntent().getStringExtra("key_2");
            // getStringArrayListExtra returns null when the extra is missing, which replaces the
            // empty list set at declaration.
            mTemplateIds = getIntent().getStringArrayListExtra("key_3");
        }
        if (mTitle != null) {
            setTitle(mTitle);
        }
        //上传图片到OSS
        requestUpload();
    }

    private void initClick() {
        getBinding().mDownloadTv.setOnClickListener(view -> {
            mDownloadTvClick();
        });
    }

    private void mDownloadTvClick() {
        //存储权限检查
        boolean isPermissionSetting;
        // Without the storage permission, the user is sent to the permission flow with a reason
        // for each permission, and the download does not start; they must tap again afterwards.
        isPermissionSetting = PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (!isPermissionSetting) {
            ArrayList<String> contents = new ArrayList<>();
            contents.add("存储权限用于保存图片");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, contents, permissions);
            return;
        }
        //判断登录
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        showDialog("请稍后...");
        // 获取DownloadManager单例实例并开始下载
        DownloadManager downloadManager = DownloadManager.getInstance();

        String tempSavePath = CommonConfig.getWorksPath();
        // The timestamp from TimeUtil becomes the saved file's name under the works path.
        String fileName = String.valueOf(TimeUtil.getIntTimestamp());

        // Downloads whichever URL pageChangeCallback last stored; the disposable is kept so
        // onDestroy can stop the download.
        currentDownloadDisposable = downloadManager.downloadToGallery(
                this,
                mDownloadUrl,
                tempSavePath,
                fileName,
                new DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath, String message) {
                        KLog.d(message);
                        dismissDialog();
                        isDownloadCancelled = false;
                        toastLong("成功导出到相册");
                    }

                    @Override
                    public void onFailure(String filePath, String message) {
                        dismissDialog();
                        // Both a real failure and a cancellation from onDestroy arrive here; the
                        // flag picks the message.
                        if (isDownloadCancelled) {
                            KLog.d("下载已取消");
                            toast("下载已取消");
                        } else {
                            KLog.e("下载失败:" + "info = " + message);
                            toast("下载失败");
                        }
                        isDownloadCancelled = false;
                    }

                    @Override
                    public void onProgress(int progress) {
                        // 下载进度回调
                    }
                }
        );
    }

    private void requestAIPortrait(String imageUrl) {
        getBinding().mTipTv.setText("正在制作中...");
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("imageurl", imageUrl);
        // The whole template id list goes into one request, so one upload yields results for
        // several templates.
        requestMap.put("templateids", mTemplateIds);
        KLog.d(GsonUtils.beanToJson(requestMap));
        // Kept so onDestroy can cancel the stream if the user leaves while generation is running.
        currentEventSource = DrawRequestManager.getInstance().requestFaceReplace(requestMap, mDrawListener);
    }

    private void showPicToViewPage(String mPicUrls) {
        // A comma marks several results, e.g. "u1,u2,u3" becomes 3 pages with an offscreen limit
        // of 3 and one batch insert; split drops trailing empty parts, so "u1,u2," gives 2 pages.
        if (mPicUrls.contains(",")) {
            // 批量处理图片
            String[] urls = mPicUrls.split(",");
            if (urls.length > 0) {
                MediaDbManager.INSTANCE.insertImages(Arrays.asList(urls), "AI写真");
            }
            getBinding().mPictureVp.setOffscreenPageLimit(urls.length);
            for (String url : urls) {
                mAIPortraitResultRVAdapter.addData(url);
            }
        } else {
            // A single URL is saved with insertImage and shown as one page.
            MediaDbManager.INSTANCE.insertImage(mPicUrls, "AI写真");
            getBinding().mPictureVp.setOffscreenPageLimit(1);
            mAIPortraitResultRVAdapter.addData(mPicUrls);
        }
        // The adapter is attached only after all URLs are added; the registered callback then
        // tracks each page selection.
        getBinding().mPictureVp.setAdapter(mAIPortraitResultRVAdapter);
        getBinding().mPictureVp.setUserInputEnabled(true);
        getBinding().mPictureVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        getBinding().mPictureVp.registerOnPageChangeCallback(pageChangeCallback);
        //设置默认第一个为选中
        getBinding().mPictureVp.setCurrentItem(0);
    }

    private void requestUpload() {
        getBinding().mTipTv.setText("正在上传中...");
        // A random UUID is the remote file name, so repeated uploads of the same local file do not
        // share a name.
        UUID fileName = UUID.randomUUID();
        UploadFileManager.getInstance(this).uploadAIDrawToOSS(this, mImagePath, fileName.toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String imageUrl) {
                KLog.d(imageUrl);
                //请求服务器生成图片
                requestAIPortrait(imageUrl);
            }

            @Override
            public void onFailed(String msg) {
                // An upload failure is only logged; the screen closes without a message.
                KLog.d(msg);
                //销毁activity
                finish();
            }
        });
    }

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Keeps the download target on the visible page and shows a 1-based counter, e.g. the
            // second of three images shows "2/3".
            mDownloadUrl = mAIPortraitResultRVAdapter.getItem(position);
            getBinding().mPictureNum.setText((position + 1) + "/" + mAIPortraitResultRVAdapter.getItemCount());
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 标记请求已取消
        isRequestCancelled = true;
        // 取消EventSource请求
        if (currentEventSource != null) {
            // Cancelling stops the server stream, and clearing the reference keeps it from being
            // cancelled twice.
            currentEventSource.cancel();
            currentEventSource = null;
        }
        //停止下载
        isDownloadCancelled = true;
        if (currentDownloadDisposable != null && !currentDownloadDisposable.isDisposed()) {
            currentDownloadDisposable.dispose();
        }
    }
}
