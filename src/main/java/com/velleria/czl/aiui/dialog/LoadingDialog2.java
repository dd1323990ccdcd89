/*
 * A non-cancellable loading dialog that can show a simulated progress bar stepping through three
 * stage titles. onCreate puts the layout into the window and sets the initial text.
 * startFakeProgress then schedules ticks on its own Handler, each adding one percent. When the bar
 * reaches its maximum, it moves to the next title, resets to zero and restarts with a longer
 * delay. dismiss resets the title, bar and percentage and drops pending ticks, so the next run
 * starts from the first stage.
 */
package com.velleria.czl.aiui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;

public class LoadingDialog2 extends AlertDialog implements HandlerAction {
    private static final int PROGRESS_INCREMENT = 1;
    private ProgressBar mProgressView;
    private TextView mTitleTv;
    private TextView mProgressTv;
    private int mCurrentProgress = 0;
    private int mTitleIndex = 0;
    private String mText = "生成中,请稍后";
    /**
     * Delay between ticks in milliseconds. It is static, so every instance shares it. Each
     * startFakeProgress call rewrites it: 60 for stage 0, 600 for stage 1 and 1000 for stage 2,
     * with any other index leaving it unchanged.
     */
    private static int DELAY_TIME = 60;
    private String[] mTitles = {"生成中,请稍后", "优化中,请稍后", "合并中,请稍后"};
    private Handler mProgressHandler;

    /**
     * Only read in onCreate, so setTextGone has to be called before the dialog is first shown for
     * the title to be hidden.
     */
    private boolean isShowText = true;

    Context context;

    public LoadingDialog2(Context context) {
        super(context, R.style.Loading_Layout);
        this.context = context;
    }

    public LoadingDialog2(Context context, String text) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        this.mText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // 设置宽高
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置动画
            window.setWindowAnimations(R.style.IOSAnimStyle);
            // 设置重心
            window.setGravity(Gravity.CENTER);
            //设置对话框布局
            window.setContentView(R.layout.dialog_loading2);
            mTitleTv = window.findViewById(R.id.txt_info);
            mProgressTv = window.findViewById(R.id.progress_tv);
            mProgressView = window.findViewById(R.id.progress_bar);
            if (!isShowText) mTitleTv.setVisibility(View.GONE);
            mTitleTv.setText(mText);
        }
        // The back key and outside touches cannot close the dialog until setCancelable(true) is
        // called, which the last progress stage does at 99 percent.
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // After dismissing, it restores the first title, zero progress and "0%", then drops queued
        // ticks on mProgressHandler and through HandlerAction. This stops later ticks from
        // updating the views. It writes to views found in onCreate, so it expects onCreate to have
        // run.
        super.dismiss();
        mTitleIndex = 0;
        mCurrentProgress = 0;
        mTitleTv.setText(mTitles[0]);
        mProgressView.setProgress(mCurrentProgress);
        mProgressTv.setText(String.format("%d%%", mCurrentProgress));
        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }
        removeCallbacks();
    }

    // 启动假进度
    public void startFakeProgress(final int titleIndex) {
        if (mProgressHandler == null)
            mProgressHandler = new Handler();
        // With a bar maximum of 100, stage 0 fills in about 6 seconds, stage 1 in about 60 and
        // stage 2 would take about 100.
        switch (titleIndex) {
            case 0:
                DELAY_TIME = 60;
                break;
            case 1:
                DELAY_TIME = 600;
                break;
            case 2:
                DELAY_TIME = 1000;
                break;
        }

        mProgressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentProgress += PROGRESS_INCREMENT; // 更新进度
                // In the last stage the bar is clamped at 99 and the dialog becomes cancellable.
                // With a maximum above 99, each later tick re-clamps to 99 and reschedules itself
                // every second until dismiss clears the handler.
                if (titleIndex == 2 && mCurrentProgress >= 99) {
                    mCurrentProgress = 99;
                    setCancelable(true);
                }
                mProgressView.setProgress(mCurrentProgress);
                mProgressTv.setText(String.format("%d%%", mCurrentProgress));
                // Below the maximum, the same stage continues. At the maximum of stage 0 or 1, the
                // next title is shown and its slower stage begins.
                if (mCurrentProgress < mProgressView.getMax()) {
                    startFakeProgress(titleIndex);
                } else {
                    if (titleIndex < mTitles.length - 1) {
                        // mTitleIndex counts stages finished since the last dismiss, and it picks
                        // both the next title and the next delay.
                        mTitleIndex++;
                        mTitleTv.setText(mTitles[mTitleIndex]); // 更新标题
                        mCurrentProgress = 0; // 重置进度
                        mProgressView.setProgress(mCurrentProgress);
                        startFakeProgress(mTitleIndex); // 重新开始进度条
                    }
                }
            }
        }, DELAY_TIME);
    }

    /**
     * Before the dialog is created, the text is only stored for onCreate to apply. Once the title
     * view exists, it is set directly.
     */
    public void showDialogWithText(String text) {
        mText = text;
        if (mTitleTv != null) {
            mTitleTv.setText(text);
        }
        if (!isShowing()) {
            show();
        }
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            // Ten seconds after showing, this marks the dialog non-cancellable again, undoing any
            // setCancelable(true) made in the meantime.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCancelable(false);
                }
            }, 10 * 1000);
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setTextGone() {
        isShowText = false;
    }

    private void hideDialogDelay() {
    }

}
