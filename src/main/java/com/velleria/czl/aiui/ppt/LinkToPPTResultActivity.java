/*
 * Shows the text extracted from a link and forwards it to PPTOutlineStreamActivity to build an
 * outline. The "content" and "type" extras from LinkToPPTActivity are read once in initData. On
 * submit, the text currently in mResultTv is sent as "LongText", and IsOriginal is true only when
 * type is "2".
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;
import android.view.WindowManager;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.databinding.ActivityLinkToPptResultBinding;
import com.velleria.czl.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;

public class LinkToPPTResultActivity extends BaseVBActivity<ActivityLinkToPptResultBinding> {

    private String mContent;
    private String mType;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        // Resize mode lets the layout shrink above the keyboard instead of being covered by it.
        ImmersionBar.with(this).titleBar(getBinding().includeTitle.mRootLl)//解决状态栏和布局重叠问题
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)//导航栏图标是深色，不写默认为亮色
                .keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        setTitle("提取结果");
        initData();
        initClick();
    }

    private void initData() {
        mContent = getIntent().getStringExtra("content");
        mType = getIntent().getStringExtra("type");
        getBinding().mResultTv.setText(mContent);
    }

    private void initClick() {
        getBinding().mSubmitTv.setOnClickListener(v -> {
            mSubmitTvClick();
        });
    }

    private void mSubmitTvClick() {
        // Reads the text from the view, not mContent, so an empty view blocks the jump.
        if (StringUtil.isEmpty(getBinding().mResultTv.getText().toString())) {
            toast("请输入您想要输入的内容");
            return;
        }
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("LongText", getBinding().mResultTv.getText().toString());
        // Type "2" (keep original) becomes true and "1" (summarize) becomes false.
        intent.putExtra("IsOriginal", mType.equals("2"));
        // Always false from this screen.
        intent.putExtra("isInputAll", false);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from RxBus before the base teardown, pairing with the register in initView.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

} // end class
