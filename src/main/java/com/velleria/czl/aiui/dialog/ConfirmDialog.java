/*
 * Builds a confirmation dialog with an optional title, optional message and up to two buttons. The
 * chained setters only store text, colours, listeners and two flags, and onCreate reads them once
 * to fill and show or hide the views from the dialog_confirm layout. Because of that, every setter
 * must run before the dialog is first shown. Each button runs its listener, if there is one, and
 * then dismisses the dialog.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.utils.Utils;

public class ConfirmDialog extends Dialog {
    private RelativeLayout titleLayout;
    private RelativeLayout msgLayout;
    private TextView title;
    private TextView message;
    private TextView negative;
    private TextView positive;
    private View line;


    private Context context;
    private CharSequence titleStr;
    private CharSequence msgStr;
    private CharSequence positiveStr;
    private CharSequence negativeStr;
    /**
     * Applied to msgLayout only when a message is present; it defaults to centred.
     */
    int gravity = Gravity.CENTER;
    int background;
    /**
     * A colour resource id, not a colour value; 0 falls back to R.color.theme_color.
     */
    int textColor;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * Set by setPositiveButton and setNegativeButton; a button whose setter was never called is
     * hidden in onCreate.
     */
    private boolean bYes, bNo;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Runs once, on the first show, so setter calls made after that don't reach the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        getWindow().setLayout(Utils.getScreenW(context) - 30, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Taps outside the dialog don't close it.
        setCanceledOnTouchOutside(false);
        titleLayout = findViewById(R.id.titleLayout);
        msgLayout = findViewById(R.id.msgLayout);
        title = findViewById(R.id.title);
        // A null or empty title hides the title row and gives the message row top and bottom
        // margins of Utils.dip2px(context, 30.0F); the cast needs msgLayout's parent to be a
        // LinearLayout.
        if (titleStr != null && !TextUtils.isEmpty(titleStr.toString())) {
            title.setText(titleStr);
        } else {
            titleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msgLayout.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.topMargin = Utils.dip2px(context, 30.0F);
            params.bottomMargin = Utils.dip2px(context, 30.0F);
            msgLayout.setLayoutParams(params);
        }
        message = findViewById(R.id.message);
        if (msgStr != null && !TextUtils.isEmpty(msgStr.toString())) {
            msgLayout.setGravity(gravity);
            message.setText(msgStr);
        } else {
            msgLayout.setVisibility(View.GONE);
        }
        line = findViewById(R.id.line);
        negative = findViewById(R.id.negative);
        // Empty negative text hides the button and the divider even if setNegativeButton was
        // called.
        if (negativeStr != null && !TextUtils.isEmpty(negativeStr.toString())) {
            negative.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            negative.setText(negativeStr);
        } else {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // A null listener still dismisses.
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });
        positive = findViewById(R.id.positive);
        positive.setBackgroundResource(background != 0 ? background : 0);
        // With color 0, getColor(R.color.theme_color) is used.
        positive.setTextColor(ContextCompat.getColor(context, textColor == 0 ? R.color.theme_color : textColor));
        // Unlike the negative button, the positive button stays visible with empty text when bYes
        // is set.
        positive.setText(positiveStr == null ? "" : positiveStr);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        // The divider stays only when both buttons show: after setPositiveButton alone, bNo is
        // false, so the negative button and the line are hidden.
        if (!bYes) {
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if (!bNo) {
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public ConfirmDialog setCaption(CharSequence title) {
        this.titleStr = title;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        this.msgStr = message;
        return this;
    }

    /**
     * Sets bYes; background 0 leaves the button without a background resource, and color must be a
     * resource id.
     */
    public ConfirmDialog setPositiveButton(CharSequence text, int background, int color, View.OnClickListener listener) {
        bYes = true;
        this.positiveStr = text;
        this.background = background;
        this.textColor = color;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Sets bNo; the button still hides if text is null or empty.
     */
    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        bNo = true;
        this.negativeStr = text;
        this.negativeListener = listener;
        return this;
    }

}
