/*
 * Provides a ViewBinding-based base activity. onCreate inflates the binding from the VB type
 * argument, sets its root as content, makes the status bar transparent, optionally locks portrait,
 * then runs initView() and the back-button wiring. The activity itself listens to a lazily
 * created, reused ProgressDialog whose show and dismiss run on the UI thread. Main-thread resource
 * lookups are rescaled by AutoSize to a 414dp design width, and override configurations keep only
 * their uiMode.
 */
package com.velleria.czl.aiui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.KeyboardAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.utils.Utils;
import com.dylanc.viewbinding.ViewBindingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvero.common.MySdk;
import com.socks.library.KLog;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity implements ToastAction, HandlerAction,
        KeyboardAction, ProgressDialog.IDialogListener {

    protected VB mBinding;
    protected ProgressDialog saveProgressDialog;
    protected String mTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set layout
        try {
            // The binding class comes from the concrete subclass's VB type argument. If inflation
            // throws, the error is logged, no content view is set and mBinding stays null.
            mBinding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
            setContentView(mBinding.getRoot());
        } catch (Exception e) {
            KLog.e(e.getMessage());
        }
        Utils.setStatusBarFullTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Subclasses return false from closeVerticalScreen to allow rotation; otherwise the screen
        // is locked to portrait.
        if (closeVerticalScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        init();
    }


    private void init() {
        initView();
        goBack();
    }

    protected abstract void initView();

    public void showDialog(String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (saveProgressDialog == null) {
                    // The activity is the listener, so the empty onDialogConfirm and onBackClick
                    // below run unless overridden. Later calls reuse this dialog with its first
                    // title.
                    saveProgressDialog = new ProgressDialog(BaseVBActivity.this, title, BaseVBActivity.this);
                }
                saveProgressDialog.show();
            }
        });

    }

    public void dismissDialog() {
        if (null != saveProgressDialog) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveProgressDialog.dismiss();
                }
            });

        }
    }

    @Override
    public void onDialogConfirm() {

    }

    @Override
    public void onBackClick() {

    }

    protected void goBack() {
        // Only layouts with an m_back_iv view get a back action, which finishes the activity.
        View view = findViewById(R.id.m_back_iv);
        if (view != null) {
            view.setOnClickListener(view1 -> finish());
        }
    }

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


    /**保留 uiMode，其余配置沿用基础上下文的配置*/
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // uiMode is saved first because setTo overwrites every field with the base context's
            // configuration. For example, an override asking for night mode and a larger font
            // scale ends up with night mode but the base font scale.
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * 点击隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Taps are checked only on ACTION_DOWN and always forwarded to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public VB getBinding() {
        return mBinding;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // A missing MySdk base config restarts the app, and a missing application reference is
            // restored from BaseApplication. Any exception during the check also restarts the app.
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


    @Override
    public Resources getResources() {
        // 仅在主线程中按 414 的设计宽度进行适配
        if (AutoSize.checkInit() && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            // Re-applied on every main-thread lookup once AutoSize is initialised, with width as
            // the base. On a 1080px-wide screen the density becomes 1080/414 ≈ 2.61, so 414dp
            // fills the width. Other threads get the resources unchanged.
            AutoSizeCompat.autoConvertDensity(super.getResources(), 414, true);
        }
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横屏时重新适配
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only a switch to landscape forces a fresh conversion here; other orientations are
            // left to getResources.
            AutoSize.autoConvertDensity(this, 414, true);
        }

    }


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its activity.
        if (saveProgressDialog != null) {
            saveProgressDialog.dismiss();
        }
        super.onDestroy();
        // Cleared after super.onDestroy, so getBinding returns null from then on.
        mBinding = null;

    }

    public boolean isNotAvailable() {
        return this.isFinishing() || this.isDestroyed();
    }

    /**
     * Default true locks portrait in onCreate.
     */
    protected boolean closeVerticalScreen() {
        return true;
    }


}
