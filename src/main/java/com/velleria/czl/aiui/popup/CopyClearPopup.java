package com.velleria.czl.aiui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.velleria.czl.R;

/**
 * Long-press menu of a chat or record row: delete, copy, clear all and collect. Built and shown
 * through its Builder; the row actions come in as click listeners on the menu's views.
 */
public class CopyClearPopup extends PopupWindow {

    private CopyClearPopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside touches to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public interface OnClickListener {
        void onClick(CopyClearPopup popup, View view);
    }

    public static final class Builder {

        private final CopyClearPopup mPopup;
        private int mGravity = Gravity.NO_GRAVITY;

        /**
         * Uses the popup_copy_clear menu.
         */
        public Builder(Context context) {
            this(context, R.layout.popup_copy_clear);
        }

        public Builder(Context context, @LayoutRes int layoutId) {
            mPopup = new CopyClearPopup(LayoutInflater.from(context).inflate(layoutId, null));
        }

        public Builder setAnimStyle(@StyleRes int id) {
            mPopup.setAnimationStyle(id);
            return this;
        }

        /**
         * A view id missing from the layout is ignored.
         */
        public Builder setOnClickListener(@IdRes int id, OnClickListener listener) {
            View view = mPopup.getContentView().findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(mPopup, v);
                    }
                });
            }
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /**
         * Shows the menu under the anchor, aligned by the gravity set before.
         */
        public CopyClearPopup showAsDropDown(View anchor) {
            mPopup.showAsDropDown(anchor, 0, 0, mGravity);
            return mPopup;
        }
    }
}
