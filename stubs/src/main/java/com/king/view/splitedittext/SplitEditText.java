// Stand-in for SplitEditText (com.king.view.splitedittext): a fixed-length code input.
package com.king.view.splitedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A plain EditText limited to its configured length (attribute setMaxLength or android:maxLength,
 * 6 by default). Every change is reported; reaching the full length reports the completed input.
 */
public class SplitEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mMaxLength = 6;
    private OnTextInputListener mOnTextInputListener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, which draws a separate box for each character of the code, this stub
     * draws no boxes and shows the text as a plain EditText does.
     */
    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mMaxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", mMaxLength);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("setMaxLength".equals(attrs.getAttributeName(i))) {
                    mMaxLength = attrs.getAttributeIntValue(i, mMaxLength);
                }
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextInputListener == null) {
                    return;
                }
                String text = s.toString();
                mOnTextInputListener.onTextInputChanged(text, text.length());
                if (text.length() == mMaxLength) {
                    mOnTextInputListener.onTextInputCompleted(text);
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        mOnTextInputListener = listener;
    }

    public interface OnTextInputListener {
        /** @param length the number of characters entered so far */
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }
}
