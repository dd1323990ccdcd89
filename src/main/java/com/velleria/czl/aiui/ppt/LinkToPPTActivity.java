/*
 * Takes a web link typed or pasted by the user, has the server extract its text, and opens
 * LinkToPPTResultActivity with that text. Before any request the link must be non-empty after
 * trimming, the user logged in and a member. The chosen mode, original text or summary, is kept in
 * mType and passed on as the "type" extra.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;
import android.view.View;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.databinding.ActivityLinkToPptBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class LinkToPPTActivity extends BaseVBActivity<ActivityLinkToPptBinding> {

    /**
     * "1" is summarize (the default), "2" keep original; the result screen turns "2" into
     * IsOriginal.
     */
    private String mType = "1";

    @Override
    protected void initView() {
        RxBus.get().register(this);
        hideStatusBar(getBinding().mTitleLayout, true, true);

        // Hides the empty placeholder view while the soft keyboard is open and shows it again when
        // it closes.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                getBinding().mEmptyView.setVisibility(View.GONE);
            } else {
                getBinding().mEmptyView.setVisibility(View.VISIBLE);
            }
        });

        initClick();
    }

    private void initClick() {
        getBinding().mOriginalLl.setOnClickListener(v -> {
            mType = "2";
            getBinding().mSelectOriginalIv.setImageResource(R.mipmap.ic_lang_select);
            getBinding().mSelectSummarizeIv.setImageResource(R.mipmap.ic_lang_unselect);
        });
        getBinding().mSummarizeLl.setOnClickListener(v -> {
            mType = "1";
            getBinding().mSelectOriginalIv.setImageResource(R.mipmap.ic_lang_unselect);
            getBinding().mSelectSummarizeIv.setImageResource(R.mipmap.ic_lang_select);
        });
        getBinding().mPasteTv.setOnClickListener(v -> {
            mPasteTvClick();
        });
        getBinding().mClearTv.setOnClickListener(v -> {
            getBinding().mLinkPptEdit.getText().clear();
        });
        getBinding().mSubmitTv.setOnClickListener(v -> {
            mSubmitTvClick();
        });
    }

    /**
     * Checks run in order: empty link, then login, then membership; the first failure returns
     * without a request.
     */
    private void mSubmitTvClick() {
        String link = getBinding().mLinkPptEdit.getText().toString().trim();
        if (link.isEmpty()) {
            toast("请输入文本!");
            return;
        }

        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(LinkToPPTActivity.this);
            return;
        }

        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        extractText();
    }

    private void extractText() {
        // The request body is a JSON object with a single "url" key.
        HashMap<String, Object> param = new HashMap<>();
        // Sends the trimmed field text, matching the emptiness check above.
        param.put("url", getBinding().mLinkPptEdit.getText().toString().trim());
        // The progress dialog is dismissed in both callbacks, so it closes on success and on
        // failure.
        showDialog("提取中");
        // "1100" is passed through as given to NetRequestUtil.extractRequest together with the
        // JSON body.
        NetRequestUtil.extractRequest(this, "1100", GsonUtils.beanToJson(param), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String json) {
                dismissDialog();
                Data data = GsonUtils.jsonToBean(json, Data.class);
                // Only a code of 200 with non-empty content opens the result screen; any other
                // reply shows "提取失败".
                if (data.code == 200) {
                    if (StringUtil.isNotEmpty(data.data.content)) {
                        Intent intent = new Intent(LinkToPPTActivity.this, LinkToPPTResultActivity.class);
                        intent.putExtra("content", data.data.content);
                        // mType is read when the reply arrives, so a mode change during the
                        // request is what gets sent.
                        intent.putExtra("type", mType);
                        startActivity(intent);
                    } else {
                        toast("提取失败");
                    }
                } else {
                    toast("提取失败");
                }
            }

            @Override
            public void onFailed(String failDesc) {
                dismissDialog();
                KLog.d(failDesc);
                toast(failDesc);
            }
        });
    }

    private void mPasteTvClick() {
        // Loads the clipboard into the helper first; getContent then returns what was read, and
        // empty content leaves the field untouched.
        ClipboardHelper.getInstance().getContentFormClipBoard(this);
        if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getContent())) {
            getBinding().mLinkPptEdit.setText(ClipboardHelper.getInstance().getContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus after the base class teardown, pairing with the register in
        // initView.
        RxBus.get().unregister(this);
    }

} // end class
