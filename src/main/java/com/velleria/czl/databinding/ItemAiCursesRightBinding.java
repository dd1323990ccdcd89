/*
 * Binds the item_ai_curses_right layout, a LinearLayout root with a RecyclerView under child_rv
 * and a TextView under title_tv. inflate creates the views and passes the root to bind. bind looks
 * up child_rv and then title_tv, and builds the binding only if both exist.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * View Binding for com.velleria.czl.databinding.ItemAiCursesRightBinding
 */
public final class ItemAiCursesRightBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot hands back this same view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView childRv;
    @NonNull
    public final TextView titleTv;

    /**
     * Only bind calls this, after both lookups succeeded.
     */
    private ItemAiCursesRightBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView childRv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.childRv = childRv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiCursesRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiCursesRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation, so the returned view is this layout's root.
        // When attachToParent is true, addView requires a non-null parent.
        @NonNull View root = inflater.inflate(R.layout.item_ai_curses_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiCursesRightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.child_rv;
            RecyclerView childRv = rootView.findViewById(id);
            if (childRv == null) {
                break missingId;
            }

            // title_tv is also looked up by the other item bindings. Each search starts at its own
            // rootView, so the same id in another layout never picks up a view from that layout's
            // tree.
            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemAiCursesRightBinding((LinearLayout) rootView, childRv, titleTv);
        }
        // If child_rv is missing, title_tv is never checked and the message names child_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
