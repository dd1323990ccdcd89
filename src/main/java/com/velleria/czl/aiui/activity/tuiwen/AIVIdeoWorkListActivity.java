/*
 * Hosts a MyWorkFragment: initView adds a new instance to the content_fl container of the layout
 * in one committed fragment transaction.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.fragment.MyWorkFragment;

public class AIVIdeoWorkListActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_ai_video_work_list;
    }

    @Override
    protected void initView() {
        MyWorkFragment mFragment = new MyWorkFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl,mFragment).commit();
    }
}
