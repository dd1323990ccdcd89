/*
 * Shares a record's text file with another app. export first makes sure the .txt file exists in
 * the works folder, writing it from the record's text when the name is empty or the file is
 * missing, then hands the full path to a share route picked by ExportType. Only ExportToWX and
 * ExportToOther have a route; the other types stop after the file step. On Android N and later
 * both routes share a FileProvider content URI; before N, the WeChat route sends a file object
 * through the WeChat SDK.
 */
package com.velleria.czl.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.quarolin.baseutils.utils.ToastUtil;
import com.velleria.czl.network.bean.RecordData;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ExportManager {
    private static final String TAG = "ExportManager";

    private Context mContext;

    private ExportType mExportType;

    public final static String EXPORT_WX_PPT = "export_wx_ppt";
    public final static String EXPORT_SD_PPT = "export_sd_ppt";

    public enum ExportType {
        /**
         * 导出到本地
         */
        ExportToSD,
        /**
         * 导出到QQ
         */
        ExportToQQ,
        /**
         * 导出到微信好友
         */
        ExportToWX,
        /**
         * 导出到U盘
         */
        ExportToUStorage,
        /**
         * 发到其他应用
         */
        ExportToOther
    }

    public ExportManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns a manager bound to the caller's context, so dialogs and activities start from
     * that caller's context.
     */
    public static synchronized ExportManager instance(Context mContext) {
        return new ExportManager(mContext);
    }

    private void sendToOther(String filePath) {
        File exportFile = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", exportFile);
        } else {
            uri = Uri.fromFile(exportFile);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The type is text/plain because only the .txt file reaches this route.
        intent.setType("text/plain");  //纯文本
        //Intent.EXTRA_STREAM指定了需要分享到数据
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooser = Intent.createChooser(intent, "分享到:");
        mContext.startActivity(chooser);
    }

    /**
     * 导出到微信
     */
    private void sendToWX(String filePath, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File shareFile = new File(filePath);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", shareFile));
            // The intent targets WeChat's share screen directly, so it throws
            // ActivityNotFoundException when that screen is absent; the catch turns this into a
            // toast.
            share.setComponent(new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI"));
            try {
                mContext.startActivity(share);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(mContext, "无法分享");
            }
        } else {
            String appid = "YOUR_WX_APP_ID";
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, appid, true);
            // The app must be registered with the SDK before sendReq is called.
            iwxapi.registerApp(appid);
            WXFileObject fileObj = new WXFileObject();
            fileObj.setFilePath(filePath);
            WXMediaMessage msg = new WXMediaMessage();
            msg.description = title;
            msg.mediaObject = fileObj;
            msg.mediaTagName = title;
            msg.title = title;
            // For example "notetxt" ends in "txt" but not ".txt", so it becomes "note" + ".txt" =
            // "note.txt"; "note.txt" stays as it is.
            if (!msg.title.endsWith(".txt") && msg.title.endsWith("txt")) {
                msg.title = title.substring(0, title.length() - 3) + ".txt";
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp gives each request its own transaction string.
            req.transaction = "file" + System.currentTimeMillis();
            // WXSceneSession sends the file to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            boolean success = iwxapi.sendReq(req);
            // sendReq returning false opens a dialog that offers to show a help page in a browser.
            if (!success) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("微信导出失败");
                builder.setMessage("导出文件大于过大，需要直接从微信应用里面导出，是否查看导出教程?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri contentUrl = Uri.parse("http://www.help.example/app/android/help/zh_hans/export_help.html?app=andczl");
                        intent.setData(contentUrl);
                        mContext.startActivity(intent);

                    }
                });
                // The dialog closes on its own when the button is clicked, so the listener has
                // nothing to do.
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        }
    }

    public void export(ExportType type, RecordData record) {
        KLog.d(new Gson().toJson(record));
        //开始导出
        if (StringUtil.isEmpty(record.getTxtFileName()) || !FileUtil.isExist(CommonConfig.getWorksPath() + record.getTxtFileName())) {
            // When the text is empty as well, nothing is written and export still goes on with the
            // same path.
            if (!StringUtil.isEmpty(record.getText())) {  //如果保存文件没了，临时生成
                // The name keeps its base and takes a .txt extension, and the record is updated so
                // the share step below uses this new name.
                record.setTxtFileName(FileUtil.getFileNameNoEx(record.getTxtFileName()) + ".txt");
                FileUtil.saveFile(CommonConfig.getWorksPath() + record.getTxtFileName(), record.getText(), true);
                // textLength is set to match the text just written.
                record.setTextLength(record.getText().length());
            }
        }
        KLog.d(CommonConfig.getWorksPath() + record.getTxtFileName());
        // With no default branch, ExportToSD, ExportToQQ and ExportToUStorage fall through
        // silently.
        switch (type) {
            case ExportToWX:
                sendToWX(CommonConfig.getWorksPath() + record.getTxtFileName(), record.getTxtFileName());
                break;
            case ExportToOther:
                sendToOther(CommonConfig.getWorksPath() + record.getTxtFileName());
                break;
        }
    }
}
