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
import androidx.annotation.StyleRes;

import com.velleria.czl.R;

/**
 * Full-screen filter panel of the movie list (popup_movie_area): a backdrop (popup_cl) around a
 * grid of choices (recycler_view). The caller fills the grid through findViewById and keeps the
 * Builder to show the same panel again.
 */
public class MovieMorePopup extends PopupWindow {

    private MovieMorePopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public interface OnClickListener {
        void onClick(MovieMorePopup popup, View view);
    }

    public static final class Builder {

        private final MovieMorePopup mPopup;
        private int mGravity = Gravity.NO_GRAVITY;

        public Builder(Context context) {
            mPopup = new MovieMorePopup(LayoutInflater.from(context).inflate(R.layout.popup_movie_area, null));
        }

        public View findViewById(@IdRes int id) {
            return mPopup.getContentView().findViewById(id);
        }

        public Builder setAnimStyle(@StyleRes int id) {
            mPopup.setAnimationStyle(id);
            return this;
        }

        /**
         * Replaces any earlier listener on the same view.
         */
        public Builder setOnClickListener(@IdRes int id, OnClickListener listener) {
            View view = findViewById(id);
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
         * Shows the panel in the anchor's window at the gravity set before; does nothing while it
         * is already showing.
         */
        public void showAtLocation(View anchor) {
            if (!mPopup.isShowing()) {
                mPopup.showAtLocation(anchor, mGravity, 0, 0);
            }
        }
    }
}
