/*
 * Shows a centred, full-width dialog holding one picture and a close control. onCreate inflates
 * the layout, binds both views, sizes the window and then loads the picture. The picture address
 * comes from GrayControlManager and falls back to EQUITY_PIC when that address is empty. Tapping
 * the close view dismisses the dialog.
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

import com.velleria.czl.R;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class EquityDialog extends Dialog {

    /**
     * Fallback picture used by initData when the configured address is empty.
     */
    private static final String EQUITY_PIC = "http://media.example/images/equity/vip_power1.png";
    private static final String JLAD_EQUITY_PIC = "https://media.example/images/equity/vip_power2.png";

    private View mDialogEquityClose;
    private ImageView showEquityPic;

    public EquityDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        // bindView must run before initData, because initData loads into showEquityPic and
        // bindView is what assigns it.
        bindView(getWindow().getDecorView());
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        initView();
        initData();
    }

    private void initView() {
    }

    private void initData() {
        String equityShowPicUrl = GrayControlManager.instance().getEquityShowPicUrl();
        equityShowPicUrl = StringUtil.isEmpty(equityShowPicUrl) ? EQUITY_PIC : equityShowPicUrl;
        // SIZE_ORIGINAL on both axes makes Glide decode the picture at its own pixel size instead
        // of scaling it to the view's bounds.
        Glide.with(showEquityPic).load(equityShowPicUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(showEquityPic);
    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_equity_close) {
            dismiss();
        }
    }

    private void bindView(View root) {
        showEquityPic = root.findViewById(R.id.show_equity_pic);
        mDialogEquityClose = root.findViewById(R.id.dialog_equity_close);
        mDialogEquityClose.setOnClickListener(v -> onClick(v));
    }
}
