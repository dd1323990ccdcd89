/*
 * Bottom-sheet share chooser with three options and a close icon. Tapping an option reports it as
 * a number to an OnItemsClickListener and then dismisses the dialog. setType and
 * setOnChooseListener need to be called before the dialog is first shown: type is read only in
 * onCreate, and the listener is used on every option tap.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.OnItemsClickListener;

public class ShareDialog extends Dialog implements View.OnClickListener {

    Context context;
    ImageView mCloseIv;
    LinearLayout mWxLl;
    LinearLayout mPosterLl;
    LinearLayout mLinkLl;
    int type;
    OnItemsClickListener onItemsClickListener;

    public void setOnChooseListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShareDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Slides in from the bottom and sits at the bottom edge at full width.
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);

        }
        mCloseIv = findViewById(R.id.m_close_iv);
        mWxLl = findViewById(R.id.m_wx_ll);
        mPosterLl = findViewById(R.id.m_poster_ll);
        mLinkLl = findViewById(R.id.m_link_ll);
        // Type 1 hides the poster option; every other value, including the default 0, shows it.
        if (type == 1) {
            mPosterLl.setVisibility(View.GONE);
        } else {
            mPosterLl.setVisibility(View.VISIBLE);
        }
        mCloseIv.setOnClickListener(this);
        mWxLl.setOnClickListener(this);
        mPosterLl.setOnClickListener(this);
        mLinkLl.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Codes sent: m_poster_ll 1, m_wx_ll 2, m_link_ll 3. The close icon only dismisses,
        // without notifying the listener.
        if (v.getId() == R.id.m_poster_ll) {
            onItemsClickListener.onItemsClick(1);
            dismiss();
        } else if (v.getId() == R.id.m_wx_ll) {
            onItemsClickListener.onItemsClick(2);
            dismiss();
        } else if (v.getId() == R.id.m_link_ll) {
            onItemsClickListener.onItemsClick(3);
            dismiss();
        } else if (v.getId() == R.id.m_close_iv) {
            dismiss();
        }
    }
}
