/*
 * Shows an editor where the user types, pastes or fills in an example Markdown-style outline,
 * picks one of two options through mNobodyTv and mBodyTv, and submits the text to
 * PPTOutlineStreamActivity. On submit the user must be logged in and a VIP, and the trimmed text
 * must be non-empty and start with '#'. The chosen option lives in hasContent and goes out as the
 * "HasContent" extra. A keyboard listener hides the tip row while the soft keyboard is open, and
 * the fragment is on RxBus from initView until onDestroy.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentMarkdownOutlineBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class MarkdownOutlineFragment extends BaseVBFragment<FragmentMarkdownOutlineBinding> {

    /**
     * A one-element array, so the click lambdas can change the flag in place. It starts false, the
     * same value showView(0) sets, and only showView changes it.
     */
    boolean[] hasContent = { false};

    @Override
    protected void initView() {
        RxBus.get().register(this);
        // The listener is bound to the host activity and shows the tip row again once the keyboard
        // closes.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), isOpen -> {
            if (isOpen) {
                //键盘弹出
                getBinding().mTipLl.setVisibility(View.GONE);
            } else {
                //键盘隐藏
                getBinding().mTipLl.setVisibility(View.VISIBLE);
            }
        });
        initClick();
    }

    private void initClick() {
        getBinding().mPasteTv.setOnClickListener(view -> mPasteTvClick());
        getBinding().mClearTv.setOnClickListener(view -> getBinding().mOutlinePptEdit.getText().clear());
        // Replaces whatever is in the editor with a fixed outline of #, ## and ### headings and
        // "-" items. Its first character is '#', so it passes the format check in mSubmitTvClick.
        getBinding().mExampleTv.setOnClickListener(view -> getBinding().mOutlinePptEdit.setText("# 大学生心理健康与压力管理\n" +
                "## 心理健康的重要性\n" +
                "### 心理健康与成长发展\n" +
                "- 对学业成就的影响\n" +
                "- 对人际关系的影响\n" +
                "- 对个人成长的影响\n" +
                "\n" +
                "### 心理健康的定义与标准\n" +
                "- 心理健康的定义\n" +
                "- 心理健康的标准\n" +
                "- 心理健康与心理疾病的区别\n" +
                "\n" +
                "### 大学生心理健康现状\n" +
                "- 当前大学生心理健康现状概述\n" +
                "- 大学生心理健康问题典型案例\n" +
                "- 心理健康问题对大学生的影响\n" +
                "\n" +
                "## 压力的来源与影响\n" +
                "### 大学生压力的来源\n" +
                "- 学业压力\n" +
                "- 人际关系压力\n" +
                "- 就业压力\n" +
                "- 自我期望压力\n" +
                "\n" +
                "### 压力对大学生的影响\n" +
                "- 生理健康的影响\n" +
                "- 心理健康的影响\n" +
                "\n" +
                "### 压力应对与自我调节\n" +
                "- 认知调整与压力应对\n" +
                "- 情绪调节与压力缓解\n" +
                "- 寻求支持与压力分担\n" +
                "\n" +
                "## 心理健康促进与压力管理策略\n" +
                "### 心理健康促进措施\n" +
                "- 开展心理健康教导活动\n" +
                "- 建立健全心理咨询服务体系\n" +
                "- 营造积极的校园心理氛围\n" +
                "\n" +
                "### 压力管理技巧与方法\n" +
                "- 放松训练与压力缓解\n" +
                "- 社交技巧与压力应对\n" +
                "- 寻求专业帮助与支持\n" +
                "\n" +
                "### 培养良好的生活习惯与心态\n" +
                "- 健康饮食与规律作息\n" +
                "- 积极心态与乐观情绪\n" +
                "- 自我认知与情绪管理\n" +
                "- 培养兴趣爱好与社交能力\n" +
                "\n" +
                "## 案例分析与实践经验\n" +
                "### 成功应对压力的案例\n" +
                "- 案例背景与问题描述\n" +
                "- 应对策略与方法\n" +
                "- 成果与收获\n" +
                "\n" +
                "### 心理健康促进活动案例\n" +
                "- 活动背景与目标\n" +
                "- 活动效果与反馈\n" +
                "- 经验总结与改进建议\n" +
                "\n" +
                "### 互动与讨论\n" +
                "- 分享个人压力管理经验\n" +
                "- 讨论如何在大学中建立健康的心理状态\n" +
                "- 提出对未来心理健康与压力管理的展望"));
        getBinding().mSubmitTv.setOnClickListener(view -> mSubmitTvClick());
        getBinding().mNobodyTv.setOnClickListener(view -> showView(0));
        getBinding().mBodyTv.setOnClickListener(view -> showView(1));
    }

    /**
     * Index 0 stores false and index 1 stores true. Any other value leaves the flag alone but
     * still styles both tabs as unselected, because neither ternary below matches.
     */
    private void showView(int index){
        if (index == 0){
            hasContent[0] = false;

        } else if (index == 1){
            hasContent[0] = true;
        }
        // The selected tab gets the blue background and white text. Passing 0 removes the other
        // tab's background, and its text is set back to title_color.
        getBinding().mNobodyTv.setBackgroundResource(index == 0? R.drawable.rect_blue_6 : 0);
        getBinding().mNobodyTv.setTextColor(ContextCompat.getColor(requireContext(), index == 0? R.color.white : R.color.title_color));
        getBinding().mBodyTv.setBackgroundResource(index == 1? R.drawable.rect_blue_6 : 0);
        getBinding().mBodyTv.setTextColor(ContextCompat.getColor(requireContext(), index == 1? R.color.white : R.color.title_color));
    }

    /**
     * The checks run in order (login, VIP, empty text, leading '#') and each failure returns
     * before anything else happens. For example, "  # Plan" trims to "# Plan" and passes, while
     * "Plan\n# A" fails the format check.
     */
    private void mSubmitTvClick() {
        if (!UserBizInfo.instance().isValid()){
            Utils.goLogin(requireActivity());
            return;
        }
        if (!ChargeManager.getInstance().isVip()){
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        // This must come before the charAt(0) check, which would throw on an empty trimmed string.
        if (getBinding().mOutlinePptEdit.getText().toString().trim().isEmpty()){
            toast("请输入文本!");
            return;
        }
        if (getBinding().mOutlinePptEdit.getText().toString().trim().charAt(0) != '#'){
            toast("大纲格式不正确！");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
        // The trimmed text is what gets sent, so leading and trailing blank lines never reach the
        // next screen.
        intent.putExtra("CustomOutline", getBinding().mOutlinePptEdit.getText().toString().trim());
        intent.putExtra("HasContent", hasContent[0]);
        startActivity(intent);
    }

    /**
     * The helper is first told to read the clipboard and is then asked for what it read. If that
     * content is empty, the editor is left unchanged instead of being cleared.
     */
    private void mPasteTvClick() {
        ClipboardHelper.getInstance().getContentFormClipBoard(requireActivity());
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getContent())){
            getBinding().mOutlinePptEdit.setText(ClipboardHelper.getInstance().getContent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        RxBus.get().unregister(this);
    }
}
