/*
 * Hosts a DrawWorksFragment in the content_fl container of the work-list layout.
 */
package com.velleria.czl.aiui.activity.draw;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.fragment.draw.DrawWorksFragment;

/**
 * DrawWorkListActivity 是一个继承自 BaseActivity 的活动类，
 * 用于展示用户的绘图作品。
 */
public class DrawWorkListActivity extends BaseActivity {

    @Override
    protected void initView() {
        DrawWorksFragment drawWorksFragment = new DrawWorksFragment();
        // Added on every initView call, so each new activity instance gets its own fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl, drawWorksFragment).commit();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_draw_work_list;
    }
}
