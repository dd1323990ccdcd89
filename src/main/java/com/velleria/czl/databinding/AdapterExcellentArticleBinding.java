/*
 * Holds a view tree from R.layout.adapter_excellent_article, with typed references to two
 * TextViews and a nested LinearLayout, mExampleLl. inflate builds the tree and delegates to bind,
 * and bind may also be called on a tree inflated elsewhere. bind looks up m_content_tv,
 * m_example_ll and m_title_tv in that order. It throws a NullPointerException naming the first one
 * missing, so construction happens only when all three exist.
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

public final class AdapterExcellentArticleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mContentTv;

    @NonNull
    public final LinearLayout mExampleLl;

    @NonNull
    public final TextView mTitleTv;

    private AdapterExcellentArticleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mContentTv, @NonNull LinearLayout mExampleLl,
            @NonNull TextView mTitleTv) {
        this.rootView = rootView;
        this.mContentTv = mContentTv;
        this.mExampleLl = mExampleLl;
        this.mTitleTv = mTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterExcellentArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterExcellentArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag passed to the inflater stays false so the article root is returned for binding.
        // The explicit addView then attaches it and requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.adapter_excellent_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterExcellentArticleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the constructor call to the shared
        // error path, with id still set to the failing child.
        missingId: {
            id = R.id.m_content_tv;
            TextView mContentTv = (TextView) rootView.findViewById(id);
            if (mContentTv == null) {
                break missingId;
            }

            id = R.id.m_example_ll;
            LinearLayout mExampleLl = (LinearLayout) rootView.findViewById(id);
            if (mExampleLl == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView mTitleTv = (TextView) rootView.findViewById(id);
            if (mTitleTv == null) {
                break missingId;
            }

            return new AdapterExcellentArticleBinding((LinearLayout) rootView, mContentTv,
                    mExampleLl, mTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
