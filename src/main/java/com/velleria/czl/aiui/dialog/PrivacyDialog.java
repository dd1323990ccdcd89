/*
 * Shows a centered consent dialog whose body text has two tappable, blue agreement titles, each
 * opening HelpActivity with a title and a URL from Utils. onCreate inflates the layout, sizes the
 * window, builds the spanned text and wires the two buttons. The Activity given to the constructor
 * serves both the app-name lookup and the HelpActivity launches. Agree or refuse posts a
 * RefreshEvent on the RxBus "refresh" tag, carrying "agree_xieyi" or "refuse_xieyi", then
 * dismisses; the subscribers to that tag decide what happens next.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.HelpActivity;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    TextView mTitleTv;
    TextView mContentTv;
    TextView agreement;
    TextView disagreement;
    /**
     * Kept as an Activity, not a plain Context, because the span click handlers pass it straight
     * to HelpActivity.startThis.
     */
    Activity context;

    public PrivacyDialog(Activity context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        Window window = getWindow();
        if (window != null) {
            // Full width with height fitted to content; this runs after setContentView so it
            // applies to the inflated layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }

        mTitleTv = findViewById(R.id.m_title_tv);
        mContentTv = findViewById(R.id.content);
        agreement = findViewById(R.id.agreement);
        disagreement = findViewById(R.id.disagreement);

        mTitleTv.setText("欢迎使用" + context.getString(R.string.app_name));

        String desc = "感谢您选择并信赖我们的产品！为保障您的隐私与个人信息安全，我们将始终采用互联网行业通用的技术手段及数据安全防护措施。关于具体的保护细则，您可通过查阅完整的《用户协议》和《隐私协议》进行深入了解。若您认可上述内容，请点击 “同意并继续”，开启我们的服务体验。";
        SpannableStringBuilder spanString = new SpannableStringBuilder(desc);
        // Two separate color spans are needed because setting one span object twice on a Spannable
        // only moves it, leaving just the last range colored.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#5490FF"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#5490FF"));
        // 《用户协议》与《隐私协议》在文本中的位置
        spanString.setSpan(xyClick0, 77, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(xyClick1, 84, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // All four ranges are fixed character offsets into desc, so any edit to the wording before
        // or inside the two titles must update both the click and color ranges together.
        spanString.setSpan(foregroundColorSpan, 77, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(foregroundColorSpan1, 84, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the ClickableSpans to their onClick; without it the
        // titles are colored but do nothing.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTv.setText(spanString);

        agreement.setOnClickListener(this);
        disagreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.agreement) {
            // Delivered only to subscribers registered for the exact "refresh" tag; the event
            // string tells them which choice was made.
            RxBus.get().post("refresh", new RefreshEvent("agree_xieyi"));
            dismiss();
        } else if (v.getId() == R.id.disagreement) {
            RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
            dismiss();
        }
    }

    /**
     * Field initializers run before the constructor body, but these handlers read context only
     * when tapped, by which time it has been assigned.
     */
    ClickableSpan xyClick0 = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            HelpActivity.startThis(context, "用户协议", Utils.getUserStatementUrl());
        }
    };

    ClickableSpan xyClick1 = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            HelpActivity.startThis(context, "隐私协议", Utils.getPricacyUrl());
        }
    };

}
