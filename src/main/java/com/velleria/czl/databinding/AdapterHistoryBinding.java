/*
 * Pairs a view tree from R.layout.adapter_history with a nested LinearLayout named layout and two
 * TextViews, mContentTv and mTimeTv. Callers get an instance from inflate, which builds the tree
 * and delegates to bind, or from bind on an existing tree. bind looks up layout, m_content_tv and
 * m_time_tv in order. It throws a NullPointerException naming the first missing id, so a returned
 * binding has all three set.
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

public final class AdapterHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView mContentTv;

    @NonNull
    public final TextView mTimeTv;

    private AdapterHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull TextView mContentTv, @NonNull TextView mTimeTv) {
        this.rootView = rootView;
        this.layout = layout;
        this.mContentTv = mContentTv;
        this.mTimeTv = mTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with false so the returned view is the row root passed to bind.
        // The later addView attaches it and fails when parent is null.
        View root = inflater.inflate(R.layout.adapter_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHistoryBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check skips the constructor and falls through to the error path, with
        // id still holding the child that was not found.
        missingId: {
            id = R.id.layout;
            LinearLayout layout = (LinearLayout) rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.m_content_tv;
            TextView mContentTv = (TextView) rootView.findViewById(id);
            if (mContentTv == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView mTimeTv = (TextView) rootView.findViewById(id);
            if (mTimeTv == null) {
                break missingId;
            }

            return new AdapterHistoryBinding((LinearLayout) rootView, layout, mContentTv, mTimeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
