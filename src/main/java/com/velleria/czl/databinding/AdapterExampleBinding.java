/*
 * Wraps a view tree from R.layout.adapter_example whose LinearLayout root contains a
 * ConstraintLayout named layout, a GradientView and two TextViews, each exposed as a final field.
 * Callers obtain it through inflate, which builds the tree and then binds it, or through bind on
 * an existing tree. bind resolves the four children in field order. At the first absent id it
 * throws a NullPointerException carrying that id's resource name, so no field of a returned
 * binding is null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class AdapterExampleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final GradientView mLabelTv;

    @NonNull
    public final TextView mSubtitleTv;

    @NonNull
    public final TextView mTitleTv;

    private AdapterExampleBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull GradientView mLabelTv,
            @NonNull TextView mSubtitleTv, @NonNull TextView mTitleTv) {
        this.rootView = rootView;
        this.layout = layout;
        this.mLabelTv = mLabelTv;
        this.mSubtitleTv = mSubtitleTv;
        this.mTitleTv = mTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterExampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the LinearLayout root as the returned view. Attaching is then
        // done by addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterExampleBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. A break leaves it at the child that was not found, and
        // that id is then turned into a readable name for the exception.
        int id;
        missingId: {
            id = R.id.layout;
            ConstraintLayout layout = (ConstraintLayout) rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.m_label_tv;
            GradientView mLabelTv = (GradientView) rootView.findViewById(id);
            if (mLabelTv == null) {
                break missingId;
            }

            id = R.id.m_subtitle_tv;
            TextView mSubtitleTv = (TextView) rootView.findViewById(id);
            if (mSubtitleTv == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView mTitleTv = (TextView) rootView.findViewById(id);
            if (mTitleTv == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout. Any other root class throws
            // ClassCastException here, even after all four lookups succeeded.
            return new AdapterExampleBinding((LinearLayout) rootView, layout, mLabelTv, mSubtitleTv,
                    mTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
