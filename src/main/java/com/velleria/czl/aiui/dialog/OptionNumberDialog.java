/*
 * Bottom-sheet for picking a number, returned as a string through OnChooseOptionListener. Four
 * preset buttons report fixed values and close at once. The confirm button reports the typed
 * number, or an empty string when nothing is typed. Typed values above 2500 are capped to 2500 as
 * they are entered. isShowDefault only controls how the default row looks; confirm never reads it.
 * The listener must be set before any button is tapped.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.utils.StringUtil;
import com.hjq.toast.Toaster;

public class OptionNumberDialog extends Dialog implements View.OnClickListener {

    ImageView mCloseIv;
    LinearLayout mDefaultLl;
    TextView mDefaultTv;
    EditText mCustomEt;

    TextView mS500Tv;
    TextView mS800Tv;
    TextView mS1500Tv;
    TextView mS3000Tv;

    TextView mSureTv;

    public OptionNumberDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Visual state only; it colours the default row and does not affect the reported value.
     */
    boolean isShowDefault = true;   // 是否显示默认
    String custom;

    public interface OnChooseOptionListener {
        void onChooseOption(String key);
    }
    OnChooseOptionListener onChooseOptionListener;

    public void setOnChooseOptionListener(OnChooseOptionListener onChooseOptionListener) {
        this.onChooseOptionListener = onChooseOptionListener;
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_number);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        mCloseIv = findViewById(R.id.m_close_iv);
        mDefaultLl = findViewById(R.id.m_default_ll);
        mDefaultTv = findViewById(R.id.m_default_tv);
        mCustomEt = findViewById(R.id.m_custom_et);
        mS500Tv = findViewById(R.id.m_s500_tv);
        mS800Tv = findViewById(R.id.m_s800_tv);
        mS1500Tv = findViewById(R.id.m_s1500_tv);
        mS3000Tv = findViewById(R.id.m_s3000_tv);
        mSureTv = findViewById(R.id.m_sure_tv);

        // Paints the default row highlighted before any input.
        showDefaultView();

        mCustomEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing anything removes the default highlight.
                if (s.toString().length() > 0) {

                    if(isShowDefault) {
                        isShowDefault = false;
                        showDefaultView();
                    }

                    try {
                        // Example: typing "2600" resets the text to "2500" and moves the cursor to
                        // the end. setText re-enters this watcher with "2500", which is not above
                        // the cap, so it stops. Non-numeric or too-long digit input throws
                        // NumberFormatException, which is logged and leaves the text unchanged.
                        if(Integer.parseInt(s.toString()) > 2500) {
                            mCustomEt.setText(2500 + "");
                            mCustomEt.setSelection(mCustomEt.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mCloseIv.setOnClickListener(this);

        mDefaultLl.setOnClickListener(this);
        mS500Tv.setOnClickListener(this);
        mS800Tv.setOnClickListener(this);
        mS1500Tv.setOnClickListener(this);
        mS3000Tv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_close_iv) {
            dismiss();
        } else if (id == R.id.m_default_ll) {
            // Only toggles the look; typed text is kept and still wins on confirm.
            if(isShowDefault) {
                isShowDefault = false;
            } else {
                isShowDefault = true;
            }
            showDefaultView();
        } else if (id == R.id.m_s500_tv) {
            isShowDefault = false;
            onChooseOptionListener.onChooseOption("500");
            dismiss();
        } else if (id == R.id.m_s800_tv) {
            isShowDefault = false;
            onChooseOptionListener.onChooseOption("800");
            dismiss();
        } else if (id == R.id.m_s1500_tv) {
            isShowDefault = false;
            onChooseOptionListener.onChooseOption("1500");
            dismiss();
        } else if (id == R.id.m_s3000_tv) {
            isShowDefault = false;
            // The m_s3000_tv button reports "2500", the same value as the input cap.
            onChooseOptionListener.onChooseOption("2500");
            dismiss();
        } else if (id == R.id.m_sure_tv) {
            custom = mCustomEt.getText().toString();
            // Empty text reports "" and closes.
            if(StringUtil.isEmpty(custom))
                onChooseOptionListener.onChooseOption("");
            else {
                try {
                    // Zero or negative shows a toast and returns without dismissing, so the user
                    // can correct it. A parse failure is only logged: no callback is made, but the
                    // dialog still closes.
                    if(Integer.parseInt(custom) <= 0) {
                        Toaster.show("请输入正确的数字");
                        return;
                    }
                    onChooseOptionListener.onChooseOption(custom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        }
    }

    private void showDefaultView() {
        mDefaultLl.setBackgroundResource(isShowDefault ? R.drawable.rect_theme_white_8 : R.drawable.rect_white_8);
        mDefaultTv.setTextColor(ContextCompat.getColor(context, isShowDefault ? R.color.theme_color : R.color.title_color));
    }
}
