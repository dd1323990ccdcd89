/*
 * Shows a dialog from the dialog_camera_limit layout with a close control and a confirm control.
 * Close dismisses the dialog; confirm opens VipCenterActivity. Its width is the screen width less
 * Utils.dip2px of 80, and its height wraps the content. Views are bound in onCreate, so clicks
 * only work once the dialog has been shown. A Handler can turn a message into a toast.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.Utils;
import com.quarolin.baseutils.utils.ToastUtil;

public class CameraLimitDialog extends Dialog implements View.OnClickListener {

    private boolean mHasShowDownloadActive = false;
    Context context;

    public void setItemsClickListener(OnItemsClickListener itemsClickListener) {
        this.itemsClickListener = itemsClickListener;
    }

    OnItemsClickListener itemsClickListener;

    public CameraLimitDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context=context;
    }
    View mCloseIv;
    TextView mSureTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_limit);
        int width = ScreenUtil.getScreenWidth(context);
        int dialogWidth=width-Utils.dip2px(getContext(),80);
        // The width is computed from the constructor Context, and the height follows the layout.
        getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCloseIv=findViewById(R.id.m_close_iv);
        mSureTv=findViewById(R.id.m_sure_tv);
        mCloseIv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.m_close_iv:
                dismiss();
                break;
            // The activity is started from the constructor Context without dismissing, so the
            // dialog is still there when the user returns.
            case R.id.m_sure_tv:
                Intent intent=new Intent(context, VipCenterActivity.class);
                context.startActivity(intent);
                break;
        }
    }


    private static final int MSG_SHOW_REWARD_VIDEO = 2;
    private static final int MSG_SHOW_TOAST = 4;
    /**
     * A MSG_SHOW_TOAST message shows String.valueOf(msg.obj) as a toast, so a null obj shows the
     * text null. MSG_SHOW_REWARD_VIDEO and any other code do nothing. The no-argument Handler
     * binds to the Looper of the thread that builds the dialog.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_REWARD_VIDEO:
                    break;
                case MSG_SHOW_TOAST:
                    ToastUtil.show(context, String.valueOf(msg.obj));
                    break;
            }
        }
    };
    private static int mRewardTime = 0;


}
