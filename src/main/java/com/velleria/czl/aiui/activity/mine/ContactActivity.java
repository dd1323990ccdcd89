/*
 * Static contact screen: it passes the root layout to Utils.setStatusBar, sets the title, and
 * closes when the back icon is tapped.
 */
package com.velleria.czl.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.utils.Utils;

public class ContactActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private View mMBackIv;

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("联系我们");
    }

    private void onViewClicked(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    /**
     * The back icon is the only view given a click listener here.
     */
    private void bindView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMBackIv.setOnClickListener(view -> onViewClicked(view));

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_contact;
    }
}
