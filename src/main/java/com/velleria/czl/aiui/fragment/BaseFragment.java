/*
 * Base fragment that adds a reusable progress dialog, status-bar styling through ImmersionBar, and
 * a destroyed flag that async callers can check. Both visibility callbacks lead to loadDataIfNeed,
 * which runs loadData at most once while isDataLoaded stays true. showDialog and dismissDialog
 * post their work to the activity's UI thread, so background callbacks can call them. onDestroy
 * dismisses the dialog and marks the fragment destroyed.
 */
package com.velleria.czl.aiui.fragment;

import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.ResourcesAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.gyf.immersionbar.ImmersionBar;

public class BaseFragment extends Fragment implements ToastAction, ResourcesAction, HandlerAction {
    /**
     * Created on the first showDialog call and reused after that; onDestroy dismisses it and sets
     * it back to null.
     */
    protected ProgressDialog saveProgressDialog;
    protected boolean isViewCreated = false;
    protected boolean isDataLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadDataIfNeed();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadDataIfNeed();
        }
    }

    protected void loadDataIfNeed() {
        // All three conditions must hold. Once loadData has run, isDataLoaded blocks further calls
        // until a subclass clears it.
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            loadData();
            isDataLoaded = true;
        }
    }

    public void loadData() {

    }


    public void showDialog(final String title) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (saveProgressDialog == null) {
                    // The destroyed flag is cleared only on this creation path; reusing an
                    // existing dialog leaves the flag unchanged.
                    isDestroy = false;
                    saveProgressDialog = new ProgressDialog(getActivity(), title, new ProgressDialog.IDialogListener() {

                        @Override
                        public void onDialogConfirm() {

                        }

                        @Override
                        public void onBackClick() {
                        }
                    });
                } else {
                    // A reused dialog only gets a new title, so repeated calls show the same
                    // single instance.
                    saveProgressDialog.setTitle(title);
                }
                saveProgressDialog.show();

            }
        });
    }

    public void dismissDialog() {
        if (saveProgressDialog != null) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    saveProgressDialog.dismiss();
                }
            });

        }
    }

    protected void hideStatusBar(View titleBar) {
        hideStatusBar(titleBar, true);
    }

    protected void hideStatusBar(View titleBar, boolean isDarkFont) {
        hideStatusBar(titleBar, isDarkFont, true);
    }

    /**
     * isDarkFont sets both the status-bar text and the navigation-bar icons. keyboardEnable with
     * ADJUST_RESIZE resizes the window for the soft keyboard when isIncludeInput is true.
     */
    protected void hideStatusBar(View titleBar, boolean isDarkFont, boolean isIncludeInput) {
        ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(isDarkFont).navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(isIncludeInput).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    protected void hideStatusBarMarginTop(View titleBar, boolean isDarkFont){
        hideStatusBarMarginTop(titleBar, isDarkFont, true);
    }

    /**
     * Same styling as hideStatusBar, but the title bar is offset through titleBarMarginTop instead
     * of titleBar.
     */
    protected void hideStatusBarMarginTop(View titleBar, boolean isDarkFont, boolean isIncludeInput) {
        ImmersionBar.with(this).titleBarMarginTop(titleBar).statusBarDarkFont(isDarkFont).navigationBarDarkIcon(isDarkFont)
                .keyboardEnable(isIncludeInput).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
    }

    boolean isDestroy;

    public boolean isNotAvailable(){
        // True once the fragment is detached or after onDestroy; async callbacks should check it
        // before touching views or the activity.
        return isDetached() || isDestroy;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveProgressDialog != null) {
            saveProgressDialog.dismiss();
        }
        saveProgressDialog = null;
        isDestroy = true;
    }
}
