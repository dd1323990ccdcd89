/*
 * Shows a modal notice whose content depends on type. Type 1 gives a conduct-rules notice with a
 * plain confirm button. Any other type gives an account-violation warning with a contact-support
 * button. onCreate reads type and number once, so setType and setNumber must be called before the
 * dialog is first shown; later changes are not reflected. Both buttons dismiss the dialog.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.utils.Utils;

public class NoticeDialog extends Dialog implements View.OnClickListener {

    ImageView mCloseIv;
    ImageView mSpeakIv;
    ImageView mNoticeIv;
    TextView mTipTv;
    TextView mSureTv;
    LinearLayout mSureLl;

    /**
     * Chooses the layout branch in onCreate; the default 0 falls into the warning branch, not the
     * notice branch.
     */
    int type;
    /**
     * Violation count compared against GrayControlManager's ban threshold to pick one of the two
     * warning texts.
     */
    int number;

    public void setType(int type) {
        this.type = type;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    Context context;

    public NoticeDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);

        mCloseIv = findViewById(R.id.m_close_iv);
        mSpeakIv = findViewById(R.id.m_speak_iv);
        mNoticeIv = findViewById(R.id.m_notice_iv);
        mTipTv = findViewById(R.id.m_tip_tv);
        mSureTv = findViewById(R.id.m_sure_tv);
        mSureLl = findViewById(R.id.m_sure_ll);

        if(type == 1) {
            mSpeakIv.setVisibility(View.GONE);
            mNoticeIv.setImageResource(R.mipmap.icon_notice);
            mTipTv.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，" +
                    "立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后" +
                    "采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            mSureTv.setText("确定");
        } else {
            mSpeakIv.setVisibility(View.VISIBLE);
            mNoticeIv.setImageResource(R.mipmap.icon_speak_tip);
            // Example: with getBanNum() returning 3 and number 1, the text says the account will
            // be banned after 3 violations; with number 3 or more it tells the user to contact
            // support instead. The threshold itself is shown, not the remaining count.
            if(number < GrayControlManager.instance().getBanNum())
                mTipTv.setText("您的账号存在违规，请注意违规" + GrayControlManager.instance().getBanNum() + "次后账号即将封禁。");
            else
                mTipTv.setText("您的账号存在违规，请联系客服解封");
            mSureTv.setText("联系客服");
        }

        mSureLl.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_close_iv) {
            dismiss();
        } else if (id == R.id.m_sure_ll) {
            // Only type 2 opens support through Utils.goService; other warning types just close.
            if(type == 2)
                Utils.goService(0, context);
            dismiss();
        }
    }
}
