/*
 * Pairs a view tree from R.layout.adapter_dur_record with its two text views, mDurTv and mTimeTv.
 * inflate builds the tree and then passes the root to bind. bind resolves both children by id and
 * throws a NullPointerException naming the missing id if either is absent, so a returned binding
 * never holds null fields.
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

public final class AdapterDurRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mDurTv;

    @NonNull
    public final TextView mTimeTv;

    private AdapterDurRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView mDurTv,
            @NonNull TextView mTimeTv) {
        this.rootView = rootView;
        this.mDurTv = mDurTv;
        this.mTimeTv = mTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDurRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDurRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so the row root, not the parent,
        // reaches bind. A true flag with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.adapter_dur_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDurRecordBinding bind(@NonNull View rootView) {
        // Worked case: if m_dur_tv exists but m_time_tv does not, id is left at R.id.m_time_tv
        // after the break, and the exception message ends with that id's resource name.
        int id;
        missingId: {
            id = R.id.m_dur_tv;
            TextView mDurTv = (TextView) rootView.findViewById(id);
            if (mDurTv == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView mTimeTv = (TextView) rootView.findViewById(id);
            if (mTimeTv == null) {
                break missingId;
            }

            return new AdapterDurRecordBinding((LinearLayout) rootView, mDurTv, mTimeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
