/*
 * Hosts an AIVideoFragment: initView adds a new instance to the content_fl container of the layout
 * in one committed transaction.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.fragment.AIVideoFragment;

public class AIVIdeoActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_aivideo;
    }

    @Override
    protected void initView() {
        AIVideoFragment fragment = new AIVideoFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl,fragment).commit();
    }
}
