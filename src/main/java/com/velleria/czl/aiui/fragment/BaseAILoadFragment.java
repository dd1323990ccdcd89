package com.velleria.czl.aiui.fragment;

import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.KeyboardAction;
import com.velleria.czl.aiui.dialog.LoadingDialog2;

/**
 * Base fragment whose loading dialog can be shown or hidden from any thread, because both calls go
 * through post.
 */
public abstract class BaseAILoadFragment extends BaseFragment implements HandlerAction, KeyboardAction {
    protected LoadingDialog2 mLoadingDialog2;

    @Override
    public void showDialog(String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog2 == null) {
                    // The dialog is created once and reused. Each show restarts the fake progress
                    // from 0.
                    mLoadingDialog2 = new LoadingDialog2(requireActivity());
                }
                mLoadingDialog2.startFakeProgress(0);
                mLoadingDialog2.show();
            }
        });
    }

    @Override
    public void dismissDialog() {
        // Posted after any pending show, so the check sees the dialog that show created. Does
        // nothing if the dialog was never shown.
        post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog2 != null) {
                    mLoadingDialog2.dismiss();
                }
            }
        });
    }

}
