/*
 * Full-screen form of the agreement prompt. It shows the app name, a sentence linking to the
 * privacy policy and the user agreement, and a numbered list of permission uses whose last words
 * link to the privacy policy. Confirming posts an agree_xieyi "refresh" event over RxBus, while
 * cancelling or pressing back posts refuse_xieyi. Each choice then finishes the activity, and
 * SplashActivity.onRefresh is the subscriber shown for these events. The links open HelpActivity
 * with the page title and URL from Utils.
 */
package com.velleria.czl.aiui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.HelpActivity;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;

public class StatementActivity extends BaseActivity implements View.OnClickListener{
    TextView mNameTv;
    TextView mXieyiTv;
    TextView mCancleTv;
    TextView mSureTv;
    TextView mContentTv;
    @Override
    protected int setLayout() {
        return R.layout.activity_statement;
    }

    @Override
    protected void initView() {
        mNameTv = findViewById(R.id.m_name_tv);
        mXieyiTv = findViewById(R.id.m_xieyi_tv);
        mCancleTv = findViewById(R.id.m_cancle_tv);
        mSureTv = findViewById(R.id.m_sure_tv);
        mContentTv = findViewById(R.id.m_content_tv);
        mNameTv.setText("感谢您使用"+getString(R.string.app_name));
        String strXieyi = new String("您可通过阅读完整的《隐私政策》及《用户协议》了解详情。");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strXieyi);
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // Offsets are fixed positions in strXieyi. 9..15 covers 《隐私政策》 and 16..22 covers 《用户协议》,
        // brackets included, so any edit to the sentence means recomputing them. Each link also
        // gets a matching colour span over the same range.
        spannableStringBuilder.setSpan(privatyClick,9,15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyColorSpan,9,15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan userColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableStringBuilder.setSpan(userClick,16,22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(userColorSpan,16,22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        mXieyiTv.setText(spannableStringBuilder);
        String strContent = new String("" +
                "     1.存储-用于缓存发音人、作品、示例等数据，获取本地音频相关信息用于添加作品背景音乐。\n" +
                "    2.设备信息-用于获取IP地址、Wi-Fi、MAC地址、国际移动设备识别码(IMEI)、国际移动用户识别码(IMSI)、唯一设备识别码（Android ID/IDFA/OPENUDID/GUID/ICCID）、设备序列号（MEID）、产品序列号（SN码）、SIM卡信息等设备识别符以判断用户身份、用于帮助app统计线上崩溃和机型信息。\n" +
                "    3.相机-用于作品导出到电脑/U盘，及拍照朗读等功能。\n" +
                "    4.获取手机软件安装列表-使用第三方登录或进行作品分享，支付时，需识别是否安装相应软件，以调起该软件进行登录授权、分享、支付。\n" +
                "    5.其它权限请查看隐私政策详情。");
        SpannableStringBuilder builder = new SpannableStringBuilder(strContent);
        ForegroundColorSpan contentPrivacyColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // Offsets count back from the end of the text, which ends with 隐私政策详情。. So length-7 up to
        // length-3 covers exactly 隐私政策. For a 300-character text the span would be 293..297.
        builder.setSpan(privatyClick,strContent.length() - 7,strContent.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(contentPrivacyColorSpan,strContent.length() - 7,strContent.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needed for taps on the privacy span in this text to reach its onClick.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTv.setText(builder);
        // Both buttons go to onClick, which switches on the view id.
        mSureTv.setOnClickListener(this::onClick);
        mCancleTv.setOnClickListener(this::onClick);
    }

    /**
     * Field initialisers run when the activity is constructed, so both spans exist by the time
     * initView attaches them.
     */
    ClickableSpan privatyClick = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            HelpActivity.startThis(StatementActivity.this,getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
        }
    };
    ClickableSpan userClick = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            HelpActivity.startThis(StatementActivity.this,"用户服务条款", Utils.getUserStatementUrl());

        }
    };

    @Override
    public void onBackPressed() {
        RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any other view id does nothing, and the activity stays open.
        switch (v.getId()){
            case R.id.m_cancle_tv:
                RxBus.get().post("refresh", new RefreshEvent("refuse_xieyi"));
                finish();
                break;
            case R.id.m_sure_tv:
                RxBus.get().post("refresh", new RefreshEvent("agree_xieyi"));
                finish();
                break;
        }
    }
}
