/*
 * Shows a full-width sheet at the bottom of the screen with take-photo, album and cancel entries.
 * Take-photo reports index 0 and album reports index 1 to the listener set through
 * setOnItemsClickListener, and both then dismiss the dialog; cancel only dismisses.
 */
package com.velleria.czl.aiui.dialog.draw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.OnItemsClickListener;

public class ChoiceUploadDialog extends Dialog {

    private OnItemsClickListener onItemsClickListener;

    public ChoiceUploadDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_upload);

        // Window sizing, animation and gravity are applied after setContentView; if getWindow()
        // returns null the dialog keeps the defaults of its style.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        TextView mTakePhotoTv = findViewById(R.id.m_take_photo_tv);
        TextView mAlbumTv = findViewById(R.id.m_album_tv);
        ImageView mCancelIv = findViewById(R.id.m_cancel_iv);

        // The listener field is read at tap time, so it can be set any time before a tap; with
        // none set, the tap just closes the dialog.
        mTakePhotoTv.setOnClickListener(v -> {
            if (onItemsClickListener != null) {
                onItemsClickListener.onItemsClick(0);
            }
            dismiss();
        });
        mAlbumTv.setOnClickListener(v -> {
            if (onItemsClickListener != null) {
                onItemsClickListener.onItemsClick(1);
            }
            dismiss();
        });
        mCancelIv.setOnClickListener(v -> dismiss());
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

}
