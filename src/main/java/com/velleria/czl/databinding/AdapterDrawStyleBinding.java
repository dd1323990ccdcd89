/*
 * Keeps a view tree built from R.layout.adapter_draw_style, with its two RoundImageView children
 * and one TextView held as typed fields. Creation goes through bind, either directly or via
 * inflate after the tree is built. bind checks bg_select_iv, then iv, then tv. If one is missing,
 * it throws a NullPointerException with that id's resource name.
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
import com.quarolin.baseutils.widget.RoundImageView;

public final class AdapterDrawStyleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView bgSelectIv;

    @NonNull
    public final RoundImageView iv;

    @NonNull
    public final TextView tv;

    private AdapterDrawStyleBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView bgSelectIv, @NonNull RoundImageView iv, @NonNull TextView tv) {
        this.rootView = rootView;
        this.bgSelectIv = bgSelectIv;
        this.iv = iv;
        this.tv = tv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDrawStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root gets no parent layout parameters
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDrawStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is this layout's ConstraintLayout
        // root. When attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.adapter_draw_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDrawStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bg_select_iv;
            // Each lookup searches the root and its descendants. A view with this id but of
            // another class fails the cast with ClassCastException rather than taking the
            // missing-id path.
            RoundImageView bgSelectIv = (RoundImageView) rootView.findViewById(id);
            if (bgSelectIv == null) {
                break missingId;
            }

            id = R.id.iv;
            RoundImageView iv = (RoundImageView) rootView.findViewById(id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = (TextView) rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            return new AdapterDrawStyleBinding((ConstraintLayout) rootView, bgSelectIv, iv, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
