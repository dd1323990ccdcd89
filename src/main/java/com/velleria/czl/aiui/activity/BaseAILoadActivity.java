/*
 * Swaps the inherited progress dialog for a LoadingDialog2 that is created on the first showDialog
 * call and then reused. Showing and dismissing are posted to the UI thread, and the title argument
 * is not used.
 */
package com.velleria.czl.aiui.activity;

import com.velleria.czl.action.KeyboardAction;
import com.velleria.czl.aiui.dialog.LoadingDialog2;

public abstract class BaseAILoadActivity extends BaseActivity implements KeyboardAction {


    protected LoadingDialog2 mLoadingDialog2;


    @Override
    public void showDialog(String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog2 == null) {
                    mLoadingDialog2 = new LoadingDialog2(BaseAILoadActivity.this);
                }
                // Called with 0 before every show, because the same dialog instance is reused
                // across calls.
                mLoadingDialog2.startFakeProgress(0);
                mLoadingDialog2.show();
            }
        });
    }

    @Override
    public void dismissDialog() {
        if (null != mLoadingDialog2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog2.dismiss();
                }
            });

        }
    }


}
