/*
 * Shows a fixed-title page that publishes the algorithm filing notice, with a back button that
 * closes it.
 */
package com.velleria.czl.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.utils.Utils;

/**
 * 算法备案公示
 */
public class PublicityActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private View mMBackIv;
    private TextView mTitleTv;

    @Override
    protected int setLayout() {
        return R.layout.activity_publicity;
    }

    @Override
    protected void initView() {
        // Has to run first, because mRootLl and mTitleTv are only assigned inside bindView.
        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("算法备案公示");
    }


    /**
     * Finishes only when the view is the back button; any other view is ignored.
     */
    private void onViewClicked(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMBackIv.setOnClickListener(v -> {
            onViewClicked(mMBackIv);
        });
    }
}
