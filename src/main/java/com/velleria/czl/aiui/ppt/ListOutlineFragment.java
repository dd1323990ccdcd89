/*
 * Lets the user type, paste or load a sample outline for a presentation, choose between
 * body-content and no-body-content output, and submit it to PPTOutlineStreamActivity. newInstance
 * stores the starting text under the "key" argument. initView copies that text into the editor,
 * ties the tip row to keyboard visibility and wires every button through initClick. The two mode
 * buttons flip the shared hasContent flag through showView. mSubmitTvClick reads that flag and
 * sends it with the trimmed outline. RxBus registration in initView is paired with unregistration
 * in onDestroy.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentListOutlineBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class ListOutlineFragment extends BaseVBFragment<FragmentListOutlineBinding> {

    /**
     * Starting outline text; it stays null only when the fragment was created without an arguments
     * bundle.
     */
    private String mContent;
    /**
     * Single-element array used as a mutable flag; it is false until the user taps mBodyTv and is
     * sent as "HasContent" on submit.
     */
    boolean[] hasContent = {false};

    @Override
    protected void initView() {
        // Must be balanced by the unregister call in onDestroy so the bus does not keep this
        // fragment registered.
        RxBus.get().register(this);
        //收集传过来的文本
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "" default also covers a null stored under "key", so newInstance(null) leaves
            // mContent as "" rather than null.
            mContent = bundle.getString("key", "");
        }
        if (mContent != null)
            getBinding().mOutlinePptEdit.setText(mContent);
        // The tip row is hidden while the soft keyboard is open and shown again once it closes.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), isOpen -> {
            if (isOpen) {
                getBinding().mTipLl.setVisibility(View.GONE);
            } else {
                getBinding().mTipLl.setVisibility(View.VISIBLE);
            }
        });
        initClick();
    }

    //监听事件
    private void initClick() {
        getBinding().mPasteTv.setOnClickListener(view -> mPasteTvClick());
        // Clears the existing Editable in place instead of replacing it, so the editor keeps its
        // current text object.
        getBinding().mClearTv.setOnClickListener(view -> getBinding().mOutlinePptEdit.getText().clear());
        getBinding().mExampleTv.setOnClickListener(view -> {
            // Overwrites whatever is in the editor with a fixed sample showing the expected
            // numbering depth (1, 1.1, 1.1.1) and blank lines between second-level sections.
            getBinding().mOutlinePptEdit.setText("大学生心理健康与压力管理\n" +
                    "1 心理健康的重要性\n" +
                    "1.1 心理健康与成长发展\n" +
                    "1.1.1 对学业成就的影响\n" +
                    "1.1.2 对人际关系的影响\n" +
                    "1.1.3 对个人成长的影响\n\n" +
                    "1.2 心理健康的定义与标准\n" +
                    "1.2.1 心理健康的定义\n" +
                    "1.2.2 心理健康的标准\n" +
                    "1.2.3 心理健康与心理疾病的区别\n\n" +
                    "1.3 大学生心理健康现状\n" +
                    "1.3.1 当前大学生心理健康现状概述\n" +
                    "1.3.2大学生心理健康问题典型案例\n" +
                    "1.3.3 心理健康问题对大学生的影响\n\n" +
                    "2 压力的来源与影响\n" +
                    "2.1 大学生压力的来源\n" +
                    "2.1.1 学业压力\n" +
                    "2.1.2 人际关系压力\n" +
                    "2.1.3 就业压力\n" +
                    "2.1.4 自我期望压力\n\n" +
                    "2.2 压力对大学生的影响\n" +
                    "2.2.1 生理健康的影响\n" +
                    "2.2.2 心理健康的影响\n\n" +
                    "2.3 压力应对与自我调节\n" +
                    "2.3.1 认知调整与压力应对\n" +
                    "2.3.2 情绪调节与压力缓解\n" +
                    "2.3.3 寻求支持与压力分担\n\n" +
                    "3 心理健康促进与压力管理策略\n" +
                    "3.1 心理健康促进措施\n" +
                    "3.1.1 开展心理健康教导活动\n" +
                    "3.1.2 建立健全心理咨询服务体系\n" +
                    "3.1.3 营造积极的校园心理氛围\n\n" +
                    "3.2 压力管理技巧与方法\n" +
                    "3.2.1 放松训练与压力缓解\n" +
                    "3.2.2 社交技巧与压力应对\n" +
                    "3.2.3 寻求专业帮助与支持\n\n" +
                    "3.3 培养良好的生活习惯与心态\n" +
                    "3.3.1 健康饮食与规律作息\n" +
                    "3.3.2 积极心态与乐观情绪\n" +
                    "3.3.3 自我认知与情绪管理\n" +
                    "3.3.4 培养兴趣爱好与社交能力\n\n" +
                    "4 案例分析与实践经验\n" +
                    "4.1 成功应对压力的案例\n" +
                    "4.1.1 案例背景与问题描述\n" +
                    "4.1.2 应对策略与方法\n" +
                    "4.1.3 成果与收获\n\n" +
                    "4.2 心理健康促进活动案例\n" +
                    "4.2.1 活动背景与目标\n" +
                    "4.2.2 活动效果与反馈\n" +
                    "4.2.3 经验总结与改进建议\n\n" +
                    "4.3 互动与讨论\n" +
                    "4.3.1 分享个人压力管理经验\n" +
                    "4.3.2 讨论如何在大学中建立健康的心理状态\n" +
                    "4.3.3 提出对未来心理健康与压力管理的展望");
        });
        getBinding().mSubmitTv.setOnClickListener(view -> mSubmitTvClick());
        getBinding().mNobodyTv.setOnClickListener(view -> showView(0));
        getBinding().mBodyTv.setOnClickListener(view -> showView(1));
    }

    /**
     * Index 0 selects no-body mode and index 1 selects body mode. For example, showView(1) sets
     * the flag true and gives mBodyTv the blue background and white text, while mNobodyTv gets
     * background 0 and the title colour. Any other index leaves the flag unchanged and
     * un-highlights both buttons.
     */
    private void showView(int index) {
        if (index == 0) {
            hasContent[0] = false;
        } else if (index == 1) {
            hasContent[0] = true;
        }
        getBinding().mNobodyTv.setBackgroundResource(index == 0 ? R.drawable.rect_blue_6 : 0);
        getBinding().mNobodyTv.setTextColor(ContextCompat.getColor(requireContext(), index == 0 ? R.color.white : R.color.title_color));
        getBinding().mBodyTv.setBackgroundResource(index == 1 ? R.drawable.rect_blue_6 : 0);
        getBinding().mBodyTv.setTextColor(ContextCompat.getColor(requireContext(), index == 1 ? R.color.white : R.color.title_color));
    }

    private void mSubmitTvClick() {
        // Checks run in a fixed order: login, then membership, then text. A logged-out user with
        // an empty editor is therefore sent to login rather than shown the empty-text toast.
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        // Trimming makes whitespace-only input count as empty; the same trimmed text is what gets
        // sent.
        if (getBinding().mOutlinePptEdit.getText().toString().trim().isEmpty()) {
            toast("请输入文本!");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
        intent.putExtra("CustomOutline", getBinding().mOutlinePptEdit.getText().toString().trim());
        intent.putExtra("HasContent", hasContent[0]);
        startActivity(intent);
    }

    /**
     * 从剪切中获取内容
     */
    private void mPasteTvClick() {
        //第一步读取剪切板内容
        ClipboardHelper.getInstance().getContentFormClipBoard(requireActivity());
        //第二步判断文字是否为空
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getContent())) {
            getBinding().mOutlinePptEdit.setText(ClipboardHelper.getInstance().getContent());
        }
    }


    /**
     * Preferred constructor path, because initView reads the starting text back from this "key"
     * argument.
     */
    public static ListOutlineFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("key", content);
        ListOutlineFragment fragment = new ListOutlineFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
