/*
 * Shows a full-width bottom-sheet dialog with two upload choices and a close button. Tapping a
 * choice reports code 1 (local upload) or 2 (mini-program upload) to the listener and then
 * dismisses the dialog. Tapping close only dismisses it.
 */
package com.velleria.czl.aiui.ppt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.OnItemsClickListener;

/**
 * PPT上传文件弹窗
 */
public class UploadDialog extends Dialog {

    LinearLayout mLocalUploadLl, mWxUploadLl;
    ImageView mCloseIv;
    /**
     * Must be set through setOnChooseListener before either option is tapped, because the click
     * handlers call it without a null check.
     */
    OnItemsClickListener onItemsClickListener;
    Context context;

    public void setOnChooseListener(OnItemsClickListener listener) {
        this.onItemsClickListener = listener;
    }

    public UploadDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload);
        Window window = getWindow();
        if (window != null) {
            // Width matches the parent and height wraps the content; with bottom gravity the
            // dialog docks to the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        mLocalUploadLl = findViewById(R.id.m_local_upload_ll);
        mWxUploadLl = findViewById(R.id.m_wx_upload_ll);
        mCloseIv = findViewById(R.id.m_close_iv);
        // The codes 1 and 2 are what SummaryGenerationFragment.selectFile tests for; changing them
        // breaks that dispatch.
        mLocalUploadLl.setOnClickListener(v -> {
            onItemsClickListener.onItemsClick(1);
            dismiss();
        });
        mWxUploadLl.setOnClickListener(v -> {
            onItemsClickListener.onItemsClick(2);
            dismiss();
        });
        // Closing reports nothing to the listener, so the caller gets no callback on cancel.
        mCloseIv.setOnClickListener(v->{
            dismiss();
        });
    }

}
