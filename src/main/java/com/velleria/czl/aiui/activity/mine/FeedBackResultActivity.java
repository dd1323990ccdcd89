/*
 * Shows the confirmation screen opened after a complaint is submitted, passing the title bar to
 * Utils.setStatusBar and setting a fixed title.
 */
package com.velleria.czl.aiui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.utils.Utils;

public class FeedBackResultActivity extends BaseActivity {

    LinearLayout mRootLl;
    TextView mTitleTv;
    @Override
    protected int setLayout() {
        return R.layout.activity_feedbak_result;
    }

    @Override
    protected void initView() {
        // The title bar views are bound here before the status bar call uses them.
        mRootLl = (LinearLayout) findViewById(R.id.include_title);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);

        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("我要投诉");
    }
}
