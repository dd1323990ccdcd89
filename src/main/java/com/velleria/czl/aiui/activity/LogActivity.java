/*
 * Screen that lets the user share or delete the two log files whose paths LogUtils holds.
 * setLayout supplies the layout, and initView binds the views and routes all four click listeners
 * to one private onClick, which picks an action by view id. Sharing goes through sendFile. On
 * Android N and later it builds a FileProvider content URI and a SEND intent aimed at one activity
 * in the com.tencent.mm package. On older versions it posts a file message through the WX open SDK
 * instead. Clearing deletes whichever of the two files exists and then shows a toast.
 */
package com.velleria.czl.aiui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velleria.czl.R;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.File;

public class LogActivity extends BaseActivity {


    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private View mMBackIv;
    private View mMAlLogLl;
    private View mMLogLl;
    private View mMClearLl;

    @Override
    protected int setLayout() {
        return R.layout.activity_log;
    }

    @Override
    protected void initView() {
        // Views must be bound first, because the title and status bar calls below use fields that
        // bindView sets.
        bindView();
        mTitleTv.setText("日志");
        hideStatusBar(mRootLl);

    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMAlLogLl = findViewById(R.id.m_al_log_ll);
        mMLogLl = findViewById(R.id.m_log_ll);
        mMClearLl = findViewById(R.id.m_clear_ll);

        mMBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogActivity.this.onClick(v);
            }
        });
        mMAlLogLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogActivity.this.onClick(v);
            }
        });
        mMLogLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogActivity.this.onClick(v);
            }
        });
        mMClearLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogActivity.this.onClick(v);
            }
        });

    }

    /**
     * Single dispatcher for the four listeners; an id that matches no branch does nothing.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_al_log_ll) {
            // The file name argument only becomes the message title in the pre-N path; the N+
            // intent does not use it.
            sendFile(LogUtils.alFilePath, "debug.txt");
        } else if (id == R.id.m_log_ll) {
            sendFile(LogUtils.sFilePath, "log.txt");
        } else if (id == R.id.m_clear_ll) {
            // Each file is checked before it is deleted, so clearing when one or both are already
            // gone still reaches the toast.
            if (FileUtil.isExist(LogUtils.alFilePath)) {
                FileUtil.delFile(LogUtils.alFilePath);
            }
            if (FileUtil.isExist(LogUtils.sFilePath)) {
                FileUtil.delFile(LogUtils.sFilePath);
            }
            ToastUtil.show(LogActivity.this, "日志已清除!");
        }
    }
    private void sendFile(String path, String fileName) {
        File file = new File(path);
        // A missing file stops here with a toast, so neither share path is tried.
        if (!file.exists()) {
            ToastUtil.show(this,"文件不存在");
            return;
        }

        String title = fileName;
        // From Android N a raw file path cannot be handed to another app in an intent, so a
        // content URI is used. The authority must match a provider declared as package name plus
        // .fileprovider, or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("text/plain");
            // setFlags replaces any flags already on the intent rather than adding to them.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addCategory("android.intent.category.DEFAULT");
            shareIntent.setPackage("com.tencent.mm");
            // The explicit component pins the target activity. If that app or activity is absent,
            // startActivity throws ActivityNotFoundException, which is caught below.
            shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.show(this, "无法分享");
            }
        } else {
            // Older devices register with the SDK and send a file object that carries the raw path
            // rather than a URI.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            iwxapi.registerApp("YOUR_WX_APP_ID");

            WXFileObject fileObject = new WXFileObject();
            fileObject.setFilePath(path);

            WXMediaMessage msg = new WXMediaMessage();
            msg.description = "日志";
            msg.mediaObject = fileObject;
            msg.mediaTagName = "日志";
            msg.title = title;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Appends the current millisecond count to "file", so each send gets a distinct
            // transaction string.
            req.transaction = "file" + System.currentTimeMillis();
            // WXSceneSession sends the file to a chat session.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            iwxapi.sendReq(req);
        }

    }

}
