package com.velleria.czl.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that counts its text in characters as a reader sees them (one Chinese character, one
 * letter or one emoji each counts 1) and reports the count after every change, including setText.
 * setMaxLength caps the input at that many characters; longer pasted text is cut off.
 */
public class ChineseNumberEditText extends AppCompatEditText {

    private OnEditListener mOnEditListener;
    /**
     * 最大字数，0 表示不限制
     */
    private int mMaxLength = 0;

    public ChineseNumberEditText(Context context) {
        super(context);
        init();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnEditListener != null) {
                    mOnEditListener.onLength(countChars(s));
                }
            }
        });
    }

    /**
     * The listener is called on every later change; it replaces any earlier one.
     */
    public void setOnEditListener(OnEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    /**
     * 设置最大字数。The cap is an input filter added to the layout's filters (an earlier cap from
     * this method is replaced); text already longer than the cap is kept until it is edited.
     */
    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        InputFilter[] filters = getFilters();
        int count = 0;
        for (InputFilter filter : filters) {
            if (!(filter instanceof CharCountFilter)) {
                count++;
            }
        }
        InputFilter[] newFilters = new InputFilter[count + 1];
        int i = 0;
        for (InputFilter filter : filters) {
            if (!(filter instanceof CharCountFilter)) {
                newFilters[i++] = filter;
            }
        }
        newFilters[i] = new CharCountFilter();
        setFilters(newFilters);
    }

    /**
     * Characters in text, counting a surrogate pair (an emoji or a rare character) once.
     */
    private static int countChars(CharSequence text) {
        return Character.codePointCount(text, 0, text.length());
    }

    /**
     * Keeps the text at mMaxLength characters at most; an insertion that would pass it is cut to
     * what still fits, without splitting a surrogate pair.
     */
    private class CharCountFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (mMaxLength <= 0) {
                return null;
            }
            int kept = countChars(dest) - Character.codePointCount(dest, dstart, dend);
            int room = mMaxLength - kept;
            int incoming = Character.codePointCount(source, start, end);
            if (incoming <= room) {
                return null;
            }
            if (room <= 0) {
                return "";
            }
            int cut = Character.offsetByCodePoints(source, start, room);
            return source.subSequence(start, cut);
        }
    }

    public interface OnEditListener {
        /**
         * 当前字数
         */
        void onLength(int length);
    }
}
