/*
 * Shows a "电脑版" page with the PC link taken from GrayControlManager and a button that copies the
 * shown link to the clipboard; the back icon closes it.
 */
package com.velleria.czl.aiui.activity;

import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.GrayControlManager;

/**
 * PC版页面
 */
public class PCActivity extends BaseActivity {

    TextView mLinkTv;
    TextView mPcNameTv;

    @Override
    protected int setLayout() {
        return R.layout.activity_pc;
    }

    @Override
    protected void initView() {
        hideStatusBar(findViewById(R.id.m_root_ll));
        findViewById(R.id.m_back_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.m_title_tv)).setText("电脑版");
        mPcNameTv = (TextView) findViewById(R.id.pc_name_tv);
        mLinkTv = (TextView) findViewById(R.id.link_tv);
        // Read once here; later config refreshes do not update the text.
        mLinkTv.setText(GrayControlManager.instance().getPcLink());
        mPcNameTv.setText("PC电脑端");
        mCopyLinkTv = (TextView) findViewById(R.id.copy_link_tv);
        mCopyLinkTv.setOnClickListener(v ->
                {
                    // Copies whatever text the link view holds at click time.
                    ClipboardHelper.getInstance().copyToClipBoard(this, mLinkTv.getText().toString());
                }
        );
    }

    /**
     * Assigned in initView along with the other views.
     */
    TextView mCopyLinkTv;
}
