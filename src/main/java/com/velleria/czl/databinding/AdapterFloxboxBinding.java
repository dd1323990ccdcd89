/*
 * Wraps a view tree from R.layout.adapter_floxbox and its single TextView, mNameTv. inflate builds
 * the tree and passes it to bind, which can also take an existing tree. bind throws a
 * NullPointerException naming m_name_tv when that child is absent.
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

public final class AdapterFloxboxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mNameTv;

    private AdapterFloxboxBinding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv) {
        this.rootView = rootView;
        this.mNameTv = mNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterFloxboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterFloxboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflated root as the returned view. When attachToParent is true, parent
        // must be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.adapter_floxbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterFloxboxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_name_tv;
            TextView mNameTv = (TextView) rootView.findViewById(id);
            if (mNameTv == null) {
                break missingId;
            }

            // With one child, the only possible missing id is m_name_tv. The root must also be a
            // LinearLayout, or the cast throws ClassCastException.
            return new AdapterFloxboxBinding((LinearLayout) rootView, mNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
