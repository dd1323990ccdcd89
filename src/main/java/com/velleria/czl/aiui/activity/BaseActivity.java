/*
 * Provides a base activity built from a layout resource id. onCreate sets the setLayout() layout,
 * makes the status bar transparent with dark icons, then runs initView() followed by the
 * back-button wiring. One ProgressDialog is created lazily, reused, shown and dismissed on the UI
 * thread, and dismissed again in onDestroy. Touch dispatch hides the keyboard, and state
 * restoration checks the MySdk singleton first.
 */
package com.velleria.czl.aiui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.KeyboardAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvero.common.MySdk;

public abstract class BaseActivity extends AppCompatActivity  implements ToastAction, HandlerAction, KeyboardAction {

    /**
     * Created by the first showDialog call, so its title stays whatever was passed that first
     * time.
     */
    protected ProgressDialog saveProgressDialog;
    protected String mTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = setLayout();
        setContentView(layout);
        Utils.setStatusBarFullTransparent(this);
        // The light-status-bar flag exists only from API 23, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Runs after setContentView so initView and goBack can find views in the inflated layout.
        init();
    }

    private void init() {
        initView();
        goBack();
    }

    protected abstract int setLayout();

    protected abstract void initView();

    public void showDialog(String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Later calls reuse the existing dialog, so a different title passed afterwards is
                // not applied.
                if (saveProgressDialog == null) {
                    saveProgressDialog = new ProgressDialog(BaseActivity.this, title, new ProgressDialog.IDialogListener() {
                        @Override
                        public void onDialogConfirm() {

                        }

                        @Override
                        public void onBackClick() {


                        }
                    });
                }
                saveProgressDialog.show();
            }
        });

    }

    public void dismissDialog() {
        // Nothing is posted if no dialog was ever shown.
        if (null != saveProgressDialog) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveProgressDialog.dismiss();
                }
            });

        }
    }

    /**
     * Only layouts containing an m_back_iv view get a back action, and tapping it finishes the
     * activity.
     */
    protected void goBack() {
        View view = findViewById(R.id.m_back_iv);
        if (view != null) {
            view.setOnClickListener(view1 -> finish());
        }
    }

    /**
     * mTitle is stored even when the layout has no m_title_tv view.
     */
    protected void setTitle(String title) {
        this.mTitle = title;
        TextView mTitleTv = findViewById(R.id.m_title_tv);
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * 沉浸式状态栏
     */
    protected void hideStatusBar() {
        // Defaults to dark status-bar font, keyboard handling off and no title bar view.
        hideStatusBar(null, true, false);
    }

    protected void hideStatusBar(@Nullable View view) {
        hideStatusBar(view, true, false);
    }

    /**
     * 设置 View 的 marginTop 的值为状态栏高度
     *
     * @param view titleBar
     */
    protected void titleBarMarginTop(@Nullable View view) {
        hideStatusBarMarginTop(view, false, false);
    }

    protected void hideStatusBar(@Nullable View view, boolean darkFont, boolean keyboardEnable) {
        ImmersionBar.with(this)
                .titleBar(view)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    protected void hideStatusBarMarginTop(@Nullable View view, boolean darkFont, boolean keyboardEnable) {
        ImmersionBar.with(this)
                .titleBarMarginTop(view)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

    }


    /**
     * 点击隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, and the event is always passed on to super, so hiding the
        // keyboard never consumes the tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // After recreation, a missing MySdk base config restarts the whole app. If the config
            // survived but the SDK lost its application reference, BaseApplication is reattached
            // instead. Any exception from these checks also restarts the app.
            if (MySdk.getInstance().getBaseConfig() == null) {
                BaseApplication.getInstance().restartApp();
            } else {
                if (MySdk.getInstance().getApplication() == null) {
                    MySdk.getInstance().setApplication(BaseApplication.getInstance());
                }
            }

        } catch (Exception e) {
            BaseApplication.getInstance().restartApp();
        }

    }

    /**
     * True once finish() has been called or the activity is destroyed, letting callers skip UI
     * work on it.
     */
    public boolean isNotAvailable() {
        return this.isFinishing() || this.isDestroyed();
    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity that owns
        // it.
        if (saveProgressDialog != null) {
            saveProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected boolean closeVerticalScreen() {
        return true;
    }


}
