/*
 * Shows one AI drawing result, meaning an image loaded from a URL passed in the launching Intent
 * together with its prompt text, and saves that image into the device gallery on request. The save
 * button first checks storage permission and, if it is missing, routes the user to the permission
 * flow. Otherwise it reports the URL through requestBehavior, downloads the image to a temporary
 * file, writes it to the gallery by a route that depends on the API level, and deletes the
 * temporary copy. bindView must run before any view field is used, which initView ensures by
 * calling it first.
 */
package com.velleria.czl.aiui.activity.draw;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.network.AIDrawRequest;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：绘画结果
 */
public class AIDrawResultActivity extends BaseActivity {


    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("绘画结果");
        // The image URL arrives under the extra key "TITLE" and the prompt under "TEXT". Either
        // may be null if the caller omitted it, and pic_url is reused later by the save button.
        String pic_url = getIntent().getStringExtra("TITLE");
        String callWord = getIntent().getStringExtra("TEXT");
        mCallWordTv.setText(callWord);

        GlideLoader.init(this).applyDefault().load(pic_url).into(mImageView);

        findViewById(R.id.m_back_iv).setOnClickListener(view -> finish());
        findViewById(R.id.submit_gv).setOnClickListener(v -> {
            // Without the permission nothing is downloaded. The user is sent to the permission
            // flow with one explanation message paired with one permission, index by index, and
            // must tap the button again after granting it.
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> messages = new ArrayList<>();
                messages.add("存储权限用于保存无水印图片到本地sd卡");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, messages, permissions);

            } else {
                toast("下载中");
                // The behavior record is sent before the download starts, so it is reported even
                // when the download later fails.
                requestBehavior(pic_url);
                try {
                    // Prefixing the current time in milliseconds gives each save a distinct
                    // temporary name of the form <millis>play.png, so repeated taps do not reuse
                    // one file name.
                    String tmpImageName = System.currentTimeMillis() + "play.png";
                    // A malformed pic_url throws before any download begins and is only printed by
                    // the catch below, so the user sees the downloading toast but no result.
                    DownloadUtil.get().download(new URL(pic_url), CommonConfig.getTmpPath(), tmpImageName, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File imageFile) {
                            // Above Android 10 the file is decoded to a Bitmap and handed to
                            // FileUtil.saveImageToGallery2. On Android 10 and lower it is inserted
                            // through MediaStore, and a media-scan broadcast is sent for the file
                            // path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                                FileUtil.saveImageToGallery2(AIDrawResultActivity.this, bitmap);
                            } else {
                                try {
                                    MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(), imageFile.getAbsolutePath(), tmpImageName, null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile.getAbsolutePath())));
                            }
                            // The temporary file is removed after either branch, using a path
                            // rebuilt from the same directory and name that were used for the
                            // download.
                            FileUtil.delFile(CommonConfig.getTmpPath() + tmpImageName);
                            toast("文件已添加到相册！");
                        }

                        @Override
                        public void onDownloading(int progress) {
                            KLog.d("progress = " + progress);
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            // Only a toast reports the failure, and no retry is attempted.
                            toast(R.string.download_failed);
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reports the given picture URL to the server as a behavior record under the key picUrl. Only
     * onSuccess is overridden, and its message is just logged.
     */
    public void requestBehavior(String url){
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("picUrl", url);
        AIDrawRequest aiDrawRequest = new AIDrawRequest();
        aiDrawRequest.requestBehaviorRecord(requestParams, new BizCallBackListener() {
            @Override
            public void onSuccess(String message) {
                KLog.d(message);
            }
        });
    }

    private ImageView mImageView;
    private LinearLayout mRootLl;
    private TextView mTitleTv, mCallWordTv;

    /**
     * Looks up the views in the layout returned by setLayout. initView calls it first, before any
     * of these fields is read.
     */
    private void bindView() {
        mImageView = findViewById(R.id.imageView);
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mCallWordTv = findViewById(R.id.call_word_tv);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_draw_result;
    }
}
