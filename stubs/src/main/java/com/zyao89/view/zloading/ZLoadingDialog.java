// Stand-in for ZLoading (com.zyao89.view.zloading): a loading dialog with a hint text.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builder-style wrapper around a Dialog showing a spinner above a hint text. The setters may be
 * called before or while the dialog is shown. A tap on the hint calls the cancel-click listener.
 */
public class ZLoadingDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mHintView;
    private ProgressBar mProgressBar;
    private LinearLayout mContent;

    private Z_TYPE mType;
    private int mLoadingColor = Color.WHITE;
    private String mHintText = "";
    private float mHintTextSize = 14f;
    private int mHintTextColor = Color.WHITE;
    private double mDurationTime = 1.0;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private int mBackgroundColor = Color.parseColor("#CC111111");
    private View.OnClickListener mOnCancelClickListener;

    public ZLoadingDialog(Context context) {
        mContext = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        // Only stored: the library builds its animation from this type, while this stub always
        // shows a plain indeterminate ProgressBar whatever type is given.
        mType = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        mLoadingColor = color;
        applyViews();
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText = text == null ? "" : text;
        applyViews();
        return this;
    }

    /** @param size in sp */
    public ZLoadingDialog setHintTextSize(float size) {
        mHintTextSize = size;
        applyViews();
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        mHintTextColor = color;
        applyViews();
        return this;
    }

    /** Speed factor of the animation; kept, as the plain spinner has a fixed speed. */
    public ZLoadingDialog setDurationTime(double percent) {
        mDurationTime = percent;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        mBackgroundColor = color;
        applyViews();
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return this;
    }

    public ZLoadingDialog setOnCancleClickListener(View.OnClickListener listener) {
        mOnCancelClickListener = listener;
        return this;
    }

    private Dialog create() {
        float density = mContext.getResources().getDisplayMetrics().density;
        mContent = new LinearLayout(mContext);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        mContent.setPadding(pad, pad, pad, pad);
        mProgressBar = new ProgressBar(mContext);
        mProgressBar.setIndeterminate(true);
        mContent.addView(mProgressBar, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        mHintView = new TextView(mContext);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });
        LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLp.topMargin = (int) (12 * density);
        mContent.addView(mHintView, hintLp);

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mContent);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return dialog;
    }

    private void applyViews() {
        if (mContent == null) {
            return;
        }
        mContent.setBackgroundColor(mBackgroundColor);
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(mLoadingColor));
        mHintView.setText(mHintText);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHintTextSize);
        mHintView.setTextColor(mHintTextColor);
        mHintView.setVisibility(mHintText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void show() {
        if (mDialog == null) {
            mDialog = create();
        }
        applyViews();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
