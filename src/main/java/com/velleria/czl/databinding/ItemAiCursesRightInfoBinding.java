/*
 * Binds the item_ai_curses_right_info layout, whose LinearLayout root has a single required
 * TextView, title_tv. inflate inflates the layout and calls bind, which returns the binding or
 * throws when title_tv is absent.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * View Binding for com.velleria.czl.databinding.ItemAiCursesRightInfoBinding
 */
public final class ItemAiCursesRightInfoBinding implements ViewBinding {
    /**
     * The root view from bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleTv;

    private ItemAiCursesRightInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiCursesRightInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the view is returned detached and the caller
        // decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiCursesRightInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that bind receives the layout root; attachToParent true
        // with a null parent throws NullPointerException.
        @NonNull View root = inflater.inflate(R.layout.item_ai_curses_right_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one id, the labelled block has two outcomes: when title_tv is found, control
     * reaches the constructor, and when it is missing, control reaches the exception.
     */
    @NonNull
    public static ItemAiCursesRightInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemAiCursesRightInfoBinding((LinearLayout) rootView, titleTv);
        }
        // The name comes from rootView's resources, so the message is "Missing required view with
        // ID: " followed by the package:id/title_tv resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
