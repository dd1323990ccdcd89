/*
 * Takes a short-video link, asks a parse request for a watermark-free address, downloads that
 * video to a temporary file and saves it to the media store. A tap on play_layout checks the
 * storage permission before calling removeWatermark. That method checks login and a usage limit,
 * fills the link from the clipboard if the field is blank, and sends the request only for VIP
 * users. A parsed reply with type 1 and a play address increments a stored counter, downloads the
 * video and saves it on the UI thread.
 */
package com.velleria.czl.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizRemoveWatermarkRequest;
import com.velleria.czl.network.bean.ExtractCopyDataInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

/**
 * 去水印
 */
public class RemoveWatermarkActivity extends BaseActivity {
    private static final String TAG = "RemoveWatermarkActivity";
    private TextView mTvCopyUrl;
    /**
     * Base name of the current download: "mark_" plus the current time in whole seconds.
     */
    String markName;
    /**
     * Read from SPUtils under the key TAG in initData, defaulting to 0.
     */
    private int freeTime = 0;

    private void initData() {
        freeTime = (int) SPUtils.get(TAG, 0);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.m_title_tv)).setText("去水印");
        hideStatusBar(findViewById(R.id.m_root_ll), true, true);
        findViewById(R.id.m_back_iv).setOnClickListener(v -> onBackPressed());
        mTvCopyUrl = findViewById(R.id.tv_copy_url);
        findViewById(R.id.play_layout).setOnClickListener(v -> {
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> explains = new ArrayList<>();
                explains.add("存储权限用于保存下载去水印后的视频!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, explains, permissions);
            } else {
                removeWatermark();
            }
        });
        // Tapping the link field replaces its text with the clipboard contents.
        mTvCopyUrl.setOnClickListener(v -> mTvCopyUrl.setText(ClipboardHelper.getInstance().getClipBoardContent()));
        findViewById(R.id.m_delete_ll).setOnClickListener(v -> {
            // The placeholder text counts as empty, so the reset and its toast happen only when a
            // real link is present.
            if (!TextUtils.isEmpty(mTvCopyUrl.getText().toString()) && !"粘贴复制短视频链接".equals(mTvCopyUrl.getText().toString())) {
                //点击重置
                mTvCopyUrl.setText("粘贴复制短视频链接");
                toast("清空成功");
            }

        });
        initData();
    }

    public void removeWatermark() {
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        // A true result from the limit check stops here, before the progress dialog is shown.
        if (Utils.limitToRemoveWatermark(this)) return;
        showDialog("解析中...");

        // If the field is blank or still shows the placeholder, the clipboard is tried. When that
        // also gives empty text, the dialog is closed and the user is asked to set a link.
        if (TextUtils.isEmpty(mTvCopyUrl.getText().toString()) || "粘贴复制短视频链接".equals(mTvCopyUrl.getText().toString())) {
            mTvCopyUrl.setText(ClipboardHelper.getInstance().getClipBoardContent());
            if (TextUtils.isEmpty(mTvCopyUrl.getText())) {
                dismissDialog();
                Toast.makeText(this, "请先设置视频地址", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Non-VIP users get no request; the dialog closes and the VIP center opens.
        if (ChargeManager.getInstance().isVip()) {
            new BizRemoveWatermarkRequest(this).start2(mTvCopyUrl.getText().toString(), new BizCallBackListener() {
                @Override
                public void onSuccess(String data) {
                    if (TextUtils.isEmpty(data)) {
                        dismissDialog();
                        toast("去水印失败");
                        return;
                    }
                    ExtractCopyDataInfo dataInfo = new Gson().fromJson(data, ExtractCopyDataInfo.class);
                    if (dataInfo == null || dataInfo.getData() == null) {
                        dismissDialog();
                        toast("去水印失败");
                        return;
                    }
                    if (dataInfo != null) {
                        // Only type 1 counts as a result; any other type ends in the failure
                        // toast.
                        if (dataInfo.getData().getType() != 1) {
                            dismissDialog();
                            toast("去水印失败");
                            return;
                        }
                        // The "RemoveWatermark" counter is raised once the parse succeeds, before
                        // the download, so a later download failure still counts.
                        SPUtils.put("RemoveWatermark", (int) SPUtils.get("RemoveWatermark", 0) + 1);
                        try {

                            // For example, currentTimeMillis 12345678 gives "mark_12345" and then
                            // "mark_12345.mp4". Two downloads in the same second share one name.
                            markName = "mark_" + (System.currentTimeMillis() / 1000);
                            String writeFileName = markName + ".mp4";
                            if (dataInfo != null && dataInfo.getData() != null && !TextUtils.isEmpty(dataInfo.getData().getPlayAddr())) {
                                // The play address goes to DownloadUtil as the source URL, with
                                // the temp path and file name as the destination. A malformed
                                // address makes new URL throw, which the catch below reports as a
                                // failure.
                                DownloadUtil.get().download(new URL(dataInfo.getData().getPlayAddr()), CommonConfig.getTmpPath(), writeFileName, new DownloadUtil.OnDownloadListener() {
                                            @Override
                                            public void onDownloadSuccess(File file) {
                                                // The dialog and media-store work run on the UI
                                                // thread. The save reads the file from the same temp
                                                // path and name the download was given.
                                                RemoveWatermarkActivity.this.runOnUiThread(() -> {
                                                    dismissDialog();

                                                    FileUtil.saveVideoToMediaStore(new File(CommonConfig.getTmpPath() + writeFileName), RemoveWatermarkActivity.this);

                                                });

                                            }

                                            @Override
                                            public void onDownloading(int progress) {
                                            }

                                            @Override
                                            public void onDownloadFailed(Exception e) {
                                                // On a failed download, the dialog closes, a failure
                                                // toast appears and the exception message is logged.
                                                dismissDialog();
                                                toast("下载失败");
                                                KLog.e(e.getMessage());
                                            }
                                        });
                            } else {
                                toast("去水印失败");
                                dismissDialog();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("去水印失败");
                            dismissDialog();
                        }
                    }

                }

                @Override
                public void onFailed(String error) {
                    dismissDialog();
                    KLog.d("解析失败:" + error);
                    toast("解析失败:暂不支持此平台");
                }
            });
        } else {
            dismissDialog();
            startActivity(new Intent(this, VipCenterActivity.class));
        }

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_remove_watermark;
    }
}
