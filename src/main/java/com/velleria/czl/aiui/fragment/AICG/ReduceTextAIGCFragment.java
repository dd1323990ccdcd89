/*
 * Collects typed or pasted text, shows a live character count against a configured maximum and
 * sends the text for AIGC reduction. The constructor reads the maximum; onCreateView binds views
 * and click handlers, registers on RxBus and calls initView to set up the counter, the length cap
 * and touch scrolling. Apply checks for empty and blank input, then login (via a
 * LoginTipClickListener tip) and VIP, and requestCreate opens ResultShowActivity with the text as
 * the only condition.
 */
package com.velleria.czl.aiui.fragment.AICG;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;

public class ReduceTextAIGCFragment extends BaseFragment {

    private TextView textNumTv;
    private ChineseNumberEditText inputEt;
    private TextView delTv;
    private TextView copyTv;
    private TextView tvApply;
    /**
     * Read once in the constructor, so a changed configuration applies only to a newly created
     * fragment.
     */
    private int mMaxLength;

    public ReduceTextAIGCFragment() {
        //最大文本长度
        mMaxLength = GrayControlManager.instance().getAigcMaxTextSize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reduce_text_aigc, null);
        bindView(view);
        RxBus.get().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        // The counter starts at zero; with a maximum of 2000 it reads "0/2000".
        textNumTv.setText("0/" + mMaxLength);
        inputEt.setMaxLength(mMaxLength);
        // onTextChanged recounts after every edit, including the setText calls from clear and
        // paste.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initNum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // When the field can scroll vertically, the parent is told not to intercept touches so the
        // text scrolls instead of the outer container, and this is released on ACTION_UP.
        // Returning false lets the field still handle the touch itself.
        inputEt.setOnTouchListener((v, event) -> {
            if (Utils.canVerticalScroll(inputEt)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

    }

    private void initNum() {
        // Guards a callback that fires before the field is bound.
        if (inputEt == null) return;
        // Counts Java chars, so "你好" shows "2/max", while a character outside the Basic
        // Multilingual Plane counts as 2.
        int length = inputEt.getText().toString().length();
        textNumTv.setText(length + "/" + mMaxLength);
    }


    /**
     * Callers have already checked that the text is non-blank and that the user is a logged-in
     * VIP.
     */
    private void requestCreate() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.promptId = "11483";
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.conditions.add(inputEt.getText().toString());

        UmengUtil.useEvent("", "降AIGC,开始生成");
        Intent intent = new Intent(requireContext(), ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "降AIGC");
        startActivity(intent);


    }


    private void bindView(View view) {
        textNumTv = view.findViewById(R.id.tv_text_num);
        inputEt = view.findViewById(R.id.et);
        delTv = view.findViewById(R.id.del_tv);
        copyTv = view.findViewById(R.id.copy_tv);
        tvApply = view.findViewById(R.id.tv_apply);

        // Clearing fires the text watcher, which resets the counter to 0.
        delTv.setOnClickListener(view1 -> inputEt.setText(""));
        copyTv.setOnClickListener(view12 -> {
            // Pastes only when the clipboard content is non-null; the content is fetched again for
            // setText.
            if (ClipboardHelper.getInstance().getClipBoardContent() != null) {
                inputEt.setText(ClipboardHelper.getInstance().getClipBoardContent());
            }
        });
        tvApply.setOnClickListener(view13 -> {
            Editable text = inputEt.getText();
            // The first check rejects empty input; the trimmed check below rejects whitespace-only
            // input such as "   ", which passes the first.
            if (StringUtil.isEmpty(text.toString())) {
                toast("请输入文案");
                return;
            }
            if (TextUtils.isEmpty(text.toString().trim())) {
                Toaster.show("请勿使用空白内容");
                return;
            }

            // The text checks come first, so a logged-out user with empty input gets the input
            // toast, not the login tip.
            if (!UserBizInfo.instance().isValid()) {
                // The fragment is passed so the listener can use its context to open login.
                Utils.showTip(requireContext(), "您尚未登录，请先登录!", "取消", "登录", new LoginTipClickListener(this));
                return;
            }
            //操作权限
            if (!ChargeManager.getInstance().isVip()) {
                toast("当前功能需要开通会员使用");
                startActivity(new Intent(requireContext(), VipCenterActivity.class));
                return;
            }

            requestCreate();
        });
    }


    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {

    }

}
