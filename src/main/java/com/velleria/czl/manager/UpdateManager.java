/*
 * Checks for a newer app build, downloads its APK and starts the system installer. Version data
 * comes from GrayControlManager and is compared with the installed versionCode. checkUpdate opens
 * a notice dialog; its update button opens a progress dialog and starts a background download
 * thread. That thread writes Download/tmp.apk under external storage and reports through mHandler,
 * which moves the progress bar and, once the stream ends, runs installApk on the handler's thread.
 */
package com.velleria.czl.manager;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.manager.providers.UpdateFileProvider;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateManager {
    private Context mContext;
    private Dialog mDownloadDialog;
    private String mSavePath;
    /**
     * Written by the download thread and read on the handler's thread when a DOWNLOAD message
     * arrives.
     */
    private int progress;
    /**
     * Set by the cancel button or by cancelling the dialog; the download loop checks it after each
     * chunk.
     */
    private boolean cancelUpdate = false;
    private ProgressBar mProgress;
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Created with no Looper argument, so it binds to the thread that constructs UpdateManager,
     * and that thread must have a Looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    installApk();
                    break;
            }
        }
    };

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * A status of 2 also shows a toast when no newer version exists; other values stay silent.
     */
    public void checkUpdate(int statu) {
        if (isUpdate()) {
            showNoticeDialog();
        } else {
            if (statu == 2)
                ToastUtil.show(mContext, "已经是最新版本");
        }
    }

    /**
     * Returns false only when a non-zero next version code is below the installed one and the new
     * version code is positive. For example, next 3, installed 5 and new 6 give false, while a
     * next code of 0 gives true at once.
     */
    public boolean checkAppAvailable() {
        if (Integer.valueOf(GrayControlManager.instance().getNextVersionCode()) == 0) {
            return true;
        }
        boolean ok = true;
        int appVersion = getVersionCode(mContext);
        if (Integer.valueOf(GrayControlManager.instance().getNextVersionCode()) < appVersion) {
            if (Integer.valueOf(GrayControlManager.instance().getNewVersionCode()) > 0) {
                ok = false;
            }
        }
        return ok;
    }

    private boolean isUpdate() {
        int versionCode = getVersionCode(mContext);
        boolean flag;
        String v = GrayControlManager.instance().getNewVersionCode();
        // The comparison is strict, so equal codes mean no update.
        if (Integer.valueOf(v) > versionCode) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Looks up a fixed package name; if it is not found the result is 0, so any positive
            // new version code then counts as an update.
            versionCode = context.getPackageManager().getPackageInfo("com.velleria.czl", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);
        AlertDialog create = builder.setTitle("").setMessage("").create();
        final AlertDialog noticeDialog = create;
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        noticeDialog.setView(inflate);
        // Showing the dialog first lets the window be sized to the full screen width (factor 1.0).
        // setContentView then replaces the view set above, so the buttons are looked up through
        // the window.
        noticeDialog.show();
        Window window = noticeDialog.getWindow();
        int screenW = Utils.getScreenW(mContext);
        double d = 1.0d;
        window.setLayout((int) (((double) screenW) * d), ViewGroup.LayoutParams.MATCH_PARENT);
        noticeDialog.getWindow().setContentView(R.layout.dialog_update);
        TextView textView = (TextView) noticeDialog.getWindow().findViewById(R.id.desc);
        // An empty description falls back to a fixed text.
        if (StringUtil.isEmpty(GrayControlManager.instance().getNewVersionDesc())) {
            textView.setText("修复若干bug");
        } else {
            textView.setText(GrayControlManager.instance().getNewVersionDesc());
        }
        noticeDialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        noticeDialog.getWindow().findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                noticeDialog.dismiss();
                showDownloadDialog();
            }
        });
    }

    /**
     * Both the negative button and any other cancel set cancelUpdate, which ends the download loop
     * before the finish message, so no install starts.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在更新");
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
        View v = inflate;
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                dialoginterface.dismiss();
                cancelUpdate = true;
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancelUpdate = true;
            }
        });

        mDownloadDialog.show();
        downloadApk();
    }

    /**
     * Like showDownloadDialog but with the styled dialog and no cancel handling, so the download
     * runs to its end.
     */
    public void showDownloadDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        downloadApk();
    }

    private void downloadApk() {
        new downloadApkThread().start();
    }

    private class downloadApkThread extends Thread {
        private downloadApkThread() {
        }

        public void run() {
            HttpURLConnection heart = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // Without this permission nothing is fetched and the thread goes straight to
                // dismissing the dialog.
                if (PermissionUtils.checkPermission(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "Download";
                    heart = (HttpURLConnection) new URL(GrayControlManager.instance().getNewVersionUrl()).openConnection();
                    heart.connect();
                    int length = heart.getContentLength();
                    is = heart.getInputStream();
                    File file = new File(mSavePath);
                    // mkdir creates only the last directory level.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    fos = new FileOutputStream(new File(mSavePath, "tmp.apk"));
                    byte[] buf = new byte[1024];
                    int total = 0;
                    // Each pass reads up to 1024 bytes, recomputes progress from the running total
                    // and posts DOWNLOAD; with a length of 2048, the first full read gives 50. A
                    // read of 0 or -1 posts DOWNLOAD_FINISH and leaves the loop without writing.
                    do {
                        int numread = is.read(buf);
                        total += numread;
                        progress = (int) ((((float) total) / ((float) length)) * 100.0f);
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        if (numread <= 0) {
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        } else {
                            fos.write(buf, 0, numread);
                        }
                    }
                    while (!cancelUpdate);
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                try {
                    if (is != null) is.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                if (heart != null) heart.disconnect();
            }
            // Reached on every path, including permission denial and caught exceptions.
            mDownloadDialog.dismiss();
        }
    }

    private void installApk() {
        File apkfile = new File(mSavePath, "tmp.apk");
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent("android.intent.action.VIEW");
        // From Android N on, a file URI cannot be handed to another app, so the APK is shared
        // through the provider with a read grant; older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = UpdateFileProvider.getUriForFile(mContext, mContext.getPackageName() + ".updatefileprovider", apkfile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(i);
    }
}
