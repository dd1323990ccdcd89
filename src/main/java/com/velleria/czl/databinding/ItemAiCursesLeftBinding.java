/*
 * Binds the item_ai_curses_left layout, whose ConstraintLayout root holds a GradientView under
 * num_tv and a TextView under title_tv. The inflate methods and bind yield a binding only when
 * both views are present; otherwise bind throws with the name of the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

/**
 * View Binding for com.velleria.czl.databinding.ItemAiCursesLeftBinding
 */
public final class ItemAiCursesLeftBinding implements ViewBinding {
    /**
     * The root from bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as GradientView, so a view with id num_tv of another class fails in bind with
     * ClassCastException.
     */
    @NonNull
    public final GradientView numTv;
    @NonNull
    public final TextView titleTv;

    private ItemAiCursesLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull GradientView numTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.numTv = numTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiCursesLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiCursesLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back unattached so that bind sees it; with attachToParent true, parent
        // must not be null.
        @NonNull View root = inflater.inflate(R.layout.item_ai_curses_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiCursesLeftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.num_tv;
            GradientView numTv = rootView.findViewById(id);
            if (numTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // Both ids were found at this point, so only the cast of the root can still fail.
            return new ItemAiCursesLeftBinding((ConstraintLayout) rootView, numTv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
