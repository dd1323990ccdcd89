/*
 * Shows an agreement prompt whose text always links 《会员协议》 and, when isSubscribe is 1, also
 * 《续费协议》; each link opens HelpActivity on a fixed page. The text and spans are built once in
 * onCreate, so setIsSubscribe must be called before the first show to have any effect. The cancel
 * icon only dismisses. The confirm button calls the OnCallBackListener and then dismisses, so the
 * listener must be set before the user can confirm.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.HelpActivity;
import com.velleria.czl.network.interfaces.OnCallBackListener;

public class ShowVipXieyiDialog extends Dialog {

    int index;
    private TextView mTip;
    Context context;
    OnCallBackListener onCallBackListener;
    /**
     * Defaults to 0; only the value 1 adds the renewal agreement to the text.
     */
    private int isSubscribe = 0;


    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }


    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }


    public ShowVipXieyiDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        mTip = findViewById(R.id.m_xieyi_tv);
        String text = "请阅读并同意《会员协议》";
        if (isSubscribe == 1) {
            text = "请阅读并同意《会员协议》" + "和《续费协议》";
        }
        SpannableString spannable = new SpannableString(text);
        // The start comes from indexOf, not a fixed offset, so rewording the prefix keeps the link
        // aligned. The end is start + 6 because each bracketed title, brackets included, is six
        // characters.
        int index0 = text.indexOf("《会员协议》");
        int len0 = index0 + 6;
        ClickableSpan xyClick0 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // context is cast to Activity here, so the dialog must have been constructed with
                // an Activity or the tap fails.
                HelpActivity.startThis((Activity) context, "会员协议", "http://www.dubbing.example/app/default/vip-privacy/vendor/membership_agreement.html");
            }
        };
        spannable.setSpan(xyClick0, index0, len0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//参数：1-ClickableSpan 2-开始 3-结束 4-标志
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), index0, len0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        if (isSubscribe == 1) {
            // Searched only when the renewal text was appended, so indexOf finds it.
            int index1 = text.indexOf("《续费协议》");
            int len1 = index1 + 6;
            ClickableSpan xyClick1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    HelpActivity.startThis((Activity) context, "续费协议", "https://www.dubbing.example/newapp/default/#/pages/autoCost/andord?app=示例应用&c=示例科技有限公司&type=xz&abb=示例科技");
                }
            };
            spannable.setSpan(xyClick1, index1, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//参数：1-ClickableSpan  2-开始 3-结束  4-标志
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), index1, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTip.setText(spannable);
        // Without the movement method the ClickableSpans would not respond to taps.
        mTip.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the default background flash on the pressed link.
        mTip.setHighlightColor(Color.TRANSPARENT);
        initClick();
    }


    public void initClick() {
        findViewById(R.id.m_cancel_iv).setOnClickListener(view -> {
            dismiss();
        });

        findViewById(R.id.m_sure_tv).setOnClickListener(view -> {
            // The callback runs before dismiss; setOnCallBackListener must have been called before
            // the user confirms.
            onCallBackListener.callBack();
            dismiss();
        });

    }

}
