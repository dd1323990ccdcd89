/*
 * Wraps a ZLoadingDialog set up as a non-cancellable circle-clock spinner with white hint text on
 * a dark translucent background, and forwards show, dismiss, isShowing and hint-text changes to
 * it. changePercent and resetLoading cast the context to Activity and post work through
 * runOnUiThread, so the context must be an Activity. This lets a worker thread, such as the one in
 * startPercentMockThread, update the hint text.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class ProgressDialog {

    private Context mContext;
    private Dialog mDialog;
    private ZLoadingDialog dialog;

    private IDialogListener mListener;

    public ProgressDialog(Context context, String hintText, IDialogListener listener) {
        this.mContext = context;
        this.mListener = listener;

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)//设置类型
                .setLoadingColor(Color.parseColor("#3A9FFB"))//颜色
                .setHintText(hintText)
                .setHintTextSize(16) // 设置字体大小 dp
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setCancelable(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111")) // 设置背景色
                .setOnCancleClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        // Touch-outside and back-key cancelling are both off, so the dialog closes only through
        // dismiss(), which the cancel-click listener above also calls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setHintTextColor(Color.parseColor("#ffffff"));
    }


    public void setTitle(String title) {
        dialog.setHintText(title);
    }


    private void startPercentMockThread() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // An initial 1500 ms pause, then 101 steps of 65 ms each, about 6.6 s more,
                    // feeding 0 through 100 to changePercent.
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65);
                        changePercent(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Callable from a worker thread because the text change is posted to the UI thread. Values
     * below 99 show the percentage, for example 42 gives 处理中42%, while 99 and 100 switch to the
     * finishing message.
     */
    public void changePercent(final int percent) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (percent < 99) {
                    dialog.setHintText("处理中" + percent + "%");
                } else {
                    dialog.setHintText("即将完成。。。");
                }

            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void resetLoading() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Callback type for back and confirm actions; the instance passed to the constructor is stored
     * in mListener.
     */
    public interface IDialogListener {
        void onBackClick();

        void onDialogConfirm();
    }
}
