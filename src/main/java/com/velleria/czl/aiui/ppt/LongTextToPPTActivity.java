/*
 * Screen that turns up to 10000 characters of pasted or typed text into a presentation, in either
 * original-structure mode (tab 0) or summary mode (tab 1). The text can arrive through the "key"
 * intent extra, typing or the clipboard, and a live counter tracks its length. The summary tab
 * reveals a switch that sets isInputAll. On submit, the text is validated, login and membership
 * are checked, and PPTOutlineStreamActivity is launched with the text, the mode and, for tab 1
 * only, that flag. RxBus registration spans initView to onDestroy.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.databinding.ActivityLongTextToPptBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.suke.widget.SwitchButton;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class LongTextToPPTActivity extends BaseVBActivity<ActivityLongTextToPptBinding> {
    private String mContent;

    //是否全文输出，仅在总结生成时传递
    boolean isInputAll = false;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        hideStatusBar(getBinding().mTitleLayout, true, true);
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                getBinding().mTipLl.setVisibility(View.GONE);
            } else {
                getBinding().mTipLl.setVisibility(View.VISIBLE);
            }
        });
        initData();
        initClick();
    }

    private void initData() {
        //限制输入内容长度
        InputFilter[] filters = {new InputFilter.LengthFilter(10000)};
        getBinding().mInputEt.setFilters(filters);
        getBinding().mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the cap; for example, 250 characters gives
                // "250/10000". Setting the text from the intent extra also triggers this update.
                getBinding().mSizeTv.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When the extra is missing, the editor keeps its layout default.
        mContent = getIntent().getStringExtra("key");
        if (mContent != null)
            getBinding().mInputEt.setText(mContent);
        getBinding().mInputBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isInputAll = isChecked;
            }
        });
        // Captured by the tab listener below, which shows this row only for tab 1.
        LinearLayout mInputLl = (LinearLayout) findViewById(R.id.m_input_ll);

        String[] mTitles = {"原文结构", "总结生成"};

        getBinding().mUploadSl.setTabData(mTitles);
        getBinding().mUploadSl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    getBinding().mInputEt.setHint("粘贴或输入你的文本内容，最高支持10000字");
                    mInputLl.setVisibility(View.GONE);
                } else {
                    getBinding().mInputEt.setHint("1. 长文本生成PPT增加生成方式：原文结构，总结生成。默认选择原文结构，功能逻辑与文档生成PPT一致\n" +
                            "2. 原文结构没有全文输出功能，只有总结生成有");
                    mInputLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // While the editor can still scroll, the parent is asked not to intercept touches so the
        // editor scrolls itself. The request is released on ACTION_UP. Returning false lets the
        // EditText keep normal cursor and focus handling.
        getBinding().mInputEt.setOnTouchListener((view, event) -> {
            // 解决scrollView嵌套处理滑动事件
            if (Utils.canVerticalScroll(getBinding().mInputEt)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // 抬起的时候 该父容器不再干涉
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    //定义监听
    private void initClick() {
        getBinding().mBackIv.setOnClickListener(view -> finish());
        getBinding().mClearTv.setOnClickListener(view -> getBinding().mInputEt.getText().clear());
        getBinding().mPasteTv.setOnClickListener(view -> mPasteTvClick());
        getBinding().mSubmitGv.setOnClickListener(view -> mSubmitGvClick());
    }

    /**
     * 点击确定按钮
     */
    private void mSubmitGvClick() {
        // Unlike the fragment, this check does not trim, so whitespace-only text passes. The empty
        // check also runs before the login and membership checks.
        if (getBinding().mInputEt.getText().toString().isEmpty()) {
            toast("请输入文本!");
            return;
        }
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("LongText", getBinding().mInputEt.getText().toString());
        // isInputAll keeps its last switch value even after returning to tab 0, but it is attached
        // only while tab 1 is selected.
        if (getBinding().mUploadSl.getCurrentTab() == 1)
            intent.putExtra("isInputAll", isInputAll);
        intent.putExtra("IsOriginal", getBinding().mUploadSl.getCurrentTab() == 0);
        startActivity(intent);
    }

    /**
     * 从剪切中获取内容
     */
    private void mPasteTvClick() {
        //第一步读取剪切板内容
        ClipboardHelper.getInstance().getContentFormClipBoard(this);
        //第二步判断文字是否为空
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getContent())) {
            getBinding().mInputEt.setText(ClipboardHelper.getInstance().getContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
