/*
 * View-binding screen showing an explanation: it hides the status bar through the shared title's
 * root, sets the title, and closes on the back icon.
 */
package com.velleria.czl.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.databinding.ActivityEquityExplanationBinding;

public class EquityExplanationActivity extends BaseVBActivity<ActivityEquityExplanationBinding> {

    @Override
    protected void initView() {
        hideStatusBar(getBinding().commonTitle.mRootLl);
        getBinding().commonTitle.mBackIv.setOnClickListener((view) -> {
            finish();
        });
        getBinding().commonTitle.mTitleTv.setText("权益调整说明");
    }

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity that) {
        Intent intent = new Intent(that, EquityExplanationActivity.class);
        that.startActivity(intent);
    }
}
