/*
 * Pairs a view tree from R.layout.adapter_extract_copy_pics with its two ImageViews, mPicIv and
 * mSelectIv. Instances are made only by bind, reached directly or through inflate once the tree is
 * built. bind checks m_pic_iv and then m_select_iv, and if either is missing it throws a
 * NullPointerException naming that id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterExtractCopyPicsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView mPicIv;

    @NonNull
    public final ImageView mSelectIv;

    private AdapterExtractCopyPicsBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPicIv,
            @NonNull ImageView mSelectIv) {
        this.rootView = rootView;
        this.mPicIv = mPicIv;
        this.mSelectIv = mSelectIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterExtractCopyPicsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no container layout parameters and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterExtractCopyPicsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns this layout's root for bind. Attaching
        // afterwards with addView needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_extract_copy_pics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterExtractCopyPicsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_pic_iv;
            ImageView mPicIv = (ImageView) rootView.findViewById(id);
            if (mPicIv == null) {
                break missingId;
            }

            id = R.id.m_select_iv;
            ImageView mSelectIv = (ImageView) rootView.findViewById(id);
            if (mSelectIv == null) {
                break missingId;
            }

            // This line is reached only after both lookups returned non-null. A root that is not a
            // LinearLayout fails the cast with ClassCastException.
            return new AdapterExtractCopyPicsBinding((LinearLayout) rootView, mPicIv, mSelectIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
