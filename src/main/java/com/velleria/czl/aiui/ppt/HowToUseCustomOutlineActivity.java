/*
 * Shows a help screen titled "如何使用"; it only sets up the status bar and title, and any content
 * comes from the bound layout.
 */
package com.velleria.czl.aiui.ppt;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.databinding.ActivityHowToUseCustomOutlineBinding;

/**
 * 如何使用
 */

public class HowToUseCustomOutlineActivity extends BaseVBActivity<ActivityHowToUseCustomOutlineBinding> {

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl,true,false);
        setTitle("如何使用");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
