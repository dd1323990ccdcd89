/*
 * Binds a row view tree from R.layout.adapter_document_rv to two text views, a plain view
 * mSelectView and mRootLl. inflate builds the tree and hands the root to bind, and bind can also
 * be given a tree built elsewhere. Three children are found by id in the order mContentTv,
 * mNameTv, mSelectView. The first one missing stops binding with a NullPointerException that names
 * its resource.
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

public final class AdapterDocumentRvBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mContentTv;

    @NonNull
    public final TextView mNameTv;

    @NonNull
    public final LinearLayout mRootLl;

    @NonNull
    public final View mSelectView;

    private AdapterDocumentRvBinding(@NonNull LinearLayout rootView, @NonNull TextView mContentTv,
            @NonNull TextView mNameTv, @NonNull LinearLayout mRootLl, @NonNull View mSelectView) {
        this.rootView = rootView;
        this.mContentTv = mContentTv;
        this.mNameTv = mNameTv;
        this.mRootLl = mRootLl;
        this.mSelectView = mSelectView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDocumentRvBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated without layout parameters from any container
        // and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDocumentRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root, not the parent, is returned because false is passed here. The optional addView
        // below then attaches it, and it throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.adapter_document_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDocumentRvBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_content_tv;
            TextView mContentTv = (TextView) rootView.findViewById(id);
            if (mContentTv == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView mNameTv = (TextView) rootView.findViewById(id);
            if (mNameTv == null) {
                break missingId;
            }

            // mRootLl is not looked up by id: it is the root itself, so it and getRoot() return
            // the same object. A root that is not a LinearLayout fails here with
            // ClassCastException.
            LinearLayout mRootLl = (LinearLayout) rootView;

            id = R.id.m_select_view;
            View mSelectView = rootView.findViewById(id);
            if (mSelectView == null) {
                break missingId;
            }

            return new AdapterDocumentRvBinding((LinearLayout) rootView, mContentTv, mNameTv,
                    mRootLl, mSelectView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
