/*
 * Binds each movie text entry to one TextView whose text ends in a tappable icon. Tapping the icon
 * passes the row's bound position to the OnItemsClickListener. Entries whose isEdit() is true are
 * drawn in a fixed blue, and the rest use the title color. The listener is read at tap time, so it
 * can be set before or after rows are bound.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.action.ResourcesAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.network.bean.MovieContentBean;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MovieInfoRVAdapter extends BaseQuickAdapter<MovieContentBean, MovieInfoRVAdapter.Holder> implements ToastAction, ResourcesAction {

    static class Holder extends BaseViewHolder {

        private final TextView mContentTv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            mContentTv = findView(R.id.content_tv);
        }
    }


    /**
     * Text color for entries whose isEdit() is true, parsed once per adapter.
     */
    private int color = Color.parseColor("#3B95FF");

    public MovieInfoRVAdapter() {
        super(R.layout.item_movie_info);
    }

    private OnItemsClickListener mOnItemsClickListener = null;

    @Override
    protected void convert(@NonNull Holder holder, MovieContentBean item) {
        if (item.isEdit()) {
            holder.mContentTv.setTextColor(color);
        } else {
            holder.mContentTv.setTextColor(getColor(R.color.title_color));
        }

        // The position is read once per bind and captured by the icon's click span below.
        int itemPosition = getItemPosition(item);
        String content = item.getContent();
        // A trailing space is added so the icon replaces a character of its own and covers no
        // content. For "abc" the spannable is "abc " with length 4, and both spans cover index 3
        // to 4.
        SpannableString spannable = new SpannableString(content + " ");
        int length = spannable.length();

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_intelligent_rewriting);
        // An ImageSpan sizes and draws itself from the drawable's bounds, so the bounds are set to
        // the intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        spannable.setSpan(imageSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (mOnItemsClickListener != null) {
                    mOnItemsClickListener.onItemsClick(itemPosition);
                }
            }
        };
        spannable.setSpan(clickableSpan, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.mContentTv.setText(spannable);
        // A ClickableSpan only receives taps while the TextView uses LinkMovementMethod.
        holder.mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint that would otherwise flash over the tapped span.
        holder.mContentTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    public OnItemsClickListener getOnItemsClickListener() {
        return mOnItemsClickListener;
    }

    /**
     * May be null, in which case icon taps are ignored.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        mOnItemsClickListener = onItemsClickListener;
    }
}
